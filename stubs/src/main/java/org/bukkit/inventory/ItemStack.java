// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }

	/**
	 * Live meta here; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta; }

	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
