// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	final Map<Runnable, Long> due = new LinkedHashMap<>();
	long tick;

	/**
	 * One Runnable scheduled twice keeps one time; Bukkit runs both.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { due.put(task, tick + delay); }

	public void passTicks(long ticks) {
		tick += ticks;
		List<Runnable> tasks = due.keySet().stream().filter(task -> due.get(task) <= tick).sorted(Comparator.comparing(due::get)).toList();
		tasks.forEach(due::remove);
		tasks.forEach(Runnable::run);
	}
}
