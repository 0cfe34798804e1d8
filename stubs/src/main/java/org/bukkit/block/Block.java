// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.block;

public class Block {
	public Block getState() { return this; }
}
