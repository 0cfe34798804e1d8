// Bukkit server stand-in: loads plugins/*.jar as the host does and takes console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File plugins;
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, World> worlds = new HashMap<>(Map.of("world", new World("world")));
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, JavaPlugin> commands = new HashMap<>();
	final List<JavaPlugin> enabled = new ArrayList<>();

	/**
	 * Every new Server takes over Bukkit.server, whereas Bukkit.setServer throws once a server is
	 * set.
	 */
	public Server(File plugins) {
		this.plugins = plugins;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (File jar : Objects.requireNonNullElse(server.plugins.listFiles((dir, name) -> name.endsWith(".jar")), new File[0]))
			server.load(jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; !line.equals("stop"); server.console(line))
			line = Objects.requireNonNullElse(in.readLine(), "stop").trim();
	}

	/**
	 * Reads only main, name and commands from plugin.yml and enables at once, with no onLoad step
	 * and no version check, which Bukkit requires.
	 */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.loader = loader;
		((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, plugin));
		plugin.onEnable();
		enabled.add(plugin);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public void quit(Player player) {
		player.online = false;
		System.out.println(player.name + " left");
		pluginManager.callEvent(new PlayerQuitEvent(player));
	}

	void interact(Player player, Action action, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action, block, player.getInventory().getContents()[0]));
	}

	public void console(String line) {
		String[] words = line.split(" +");
		Player player = players.get(words[words.length > 1 ? 1 : 0]);
		try {
			switch (words[0]) {
				case "join" -> {
					player = players.computeIfAbsent(words[1], Player::new);
					player.location = new Location(worlds.get("world"), 0, 64, 0);
					player.online = true;
					pluginManager.callEvent(new PlayerJoinEvent(player));
				}
				case "op" -> player.op = true;
				case "perm" -> player.permissions.add(words[2]);
				case "move" -> {
					Location to = new Location(worlds.computeIfAbsent(words[2], World::new), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
					to.setYaw(Float.parseFloat(words[6]));
					to.setPitch(Float.parseFloat(words[7]));
					player.location = to;
				}
				case "hold" -> player.getInventory().setItem(0, words[2].equals("none") ? null : new ItemStack(Material.valueOf(words[2])));
				case "click" -> interact(player, Action.valueOf(words[2].toUpperCase() + "_CLICK_" + words[3].toUpperCase()), words[3].equals("block") ? new Block() : null);
				case "sign" -> interact(player, Action.RIGHT_CLICK_BLOCK, new Sign(Arrays.copyOf((line.split(" +", 3)[2] + "|||").split("\\|", -1), 4)));
				case "inv" -> {
					ItemStack[] items = player.getInventory().getContents();
					for (int i = 0; i < items.length; i++)
						if (items[i] != null)
							System.out.println(words[1] + " slot " + i + ": " + items[i].getType() + " " + items[i].getItemMeta().getDisplayName());
				}
				case "leave" -> quit(player);
				case "wait" -> scheduler.passTicks(Long.parseLong(words[1]) * 20);
				case "stop" -> enabled.forEach(JavaPlugin::onDisable);
				default -> {
					int slash = line.indexOf('/');
					String[] command = line.substring(slash + 1).split(" +");
					// The boolean from onCommand is dropped and no plugin.yml permission is
					// tested, whereas Bukkit tests it first and sends the usage text on false.
					commands.get(command[0]).onCommand(slash > 0 ? players.get(words[0]) : System.out::println, new Command(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
