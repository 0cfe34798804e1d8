// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.inventory.meta;

public class ItemMeta {
	String displayName;

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }
}
