// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	public final String name;
	final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<>();
	public Location location;
	public boolean op, online;

	public Player(String name) { this.name = name; }

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	public PlayerInventory getInventory() { return inventory; }

	public boolean hasPermission(String node) { return op || permissions.contains(node); }

	@Override
	public void sendMessage(String message) { System.out.println("to " + name + ": " + message); }

	/**
	 * Fires no PlayerTeleportEvent and returns nothing, unlike Bukkit, where listeners may cancel
	 * a teleport.
	 */
	public void teleport(Location to) {
		Objects.requireNonNull(to.getWorld());
		location = to;
		System.out.println(name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + " " + to.getYaw() + " " + to.getPitch());
	}

	public void kickPlayer(String reason) {
		System.out.println(name + " kicked: " + reason);
		Bukkit.getServer().quit(this);
	}
}
