// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() { return contents; }

	public void setItem(int index, ItemStack item) { contents[index] = item; }

	public void clear() { Arrays.fill(contents, null); }
}
