// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit;

public enum ChatColor {
	AQUA, GOLD, RED, GREEN;

	@Override
	public String toString() { return "\u00a7" + "b6ca".charAt(ordinal()); }
}
