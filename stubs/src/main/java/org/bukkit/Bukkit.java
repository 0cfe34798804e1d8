// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, there is no setServer; only code in this package assigns server.
 */
public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static World getWorld(String name) { return server.worlds.get(name); }

	public static List<Player> getOnlinePlayers() { return server.players.values().stream().filter(player -> player.online).toList(); }

	public static BukkitScheduler getScheduler() { return server.scheduler; }
}
