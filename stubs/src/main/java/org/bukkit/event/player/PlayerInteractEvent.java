// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled, unlike Bukkit's event.
 */
public class PlayerInteractEvent extends PlayerEvent {
	final Action action;
	final Block clickedBlock;
	final ItemStack item;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock, ItemStack item) {
		super(player);
		this.action = action;
		this.clickedBlock = clickedBlock;
		this.item = item;
	}

	public Action getAction() { return action; }

	public Block getClickedBlock() { return clickedBlock; }

	public ItemStack getItem() { return item; }
}
