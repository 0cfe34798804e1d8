// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URLClassLoader;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	public File dataFolder;
	public URLClassLoader loader;
	FileConfiguration config;

	public Server getServer() { return Bukkit.getServer(); }

	public void onEnable() { }

	public void onDisable() { }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Throws when the jar has no config.yml; Bukkit then just skips defaults.
	 */
	public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml"), loader.findResource("config.yml")); }

	public void saveConfig() { getConfig().save(); }
}
