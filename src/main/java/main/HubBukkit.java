/*
 * A Bukkit plugin that keeps one hub location in its config and moves players there. /sethub
 * writes the sender's world name, coordinates, yaw and pitch under the hub keys. /hub, /huball,
 * joining, clicking a hub sign and clicking the teleport item all read those keys back, build a
 * Location and teleport, returning early while hub.world is unset. Joining also puts a named item
 * of the TeleportItem material in the first hotbar slot, and quitting empties the inventory.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HubBukkit extends JavaPlugin implements Listener{

	@Override
	public void onDisable()  {
		System.out.println("[HubTeleport]The plugin is now deactivated!");
	}
	
	@Override
	public void onEnable() {
		// Defaults are merged into the config before the listeners are registered, so no handler
		// reads a config that lacks the bundled keys.
		loadConfig();
		System.out.println("[HubTeleport]The plugin is now activated!");
		this.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// p is null for a console sender. Each command branch returns before touching p when the
		// sender is not a Player.
		Player p = sender instanceof Player ? (Player) sender : null;
		
		// The command checks are separate ifs rather than else-ifs, but only one name can match.
		// Returning true in every case means Bukkit never prints the command's usage text.
		if(cmd.getName().equalsIgnoreCase("sethub")) {
			if(!(sender instanceof Player)) {
				System.out.println("[HubTeleport] Only a player can set the hub!");
				return true;
			}
			if(sender instanceof Player) {
				if(p.hasPermission("serverhub.sethub")) {
					// With any arguments, /sethub does nothing and sends no reply.
					if(args.length == 0) {
						
						FileConfiguration cfg = getConfig();
						String n = p.getLocation().getWorld().getName();
						double x = p.getLocation().getX();
						double y = p.getLocation().getY();
						double z = p.getLocation().getZ();
						// Yaw and pitch are floats widened to double for storage. The readers
						// fetch them with getDouble and cast them back to float.
						double yaw = p.getLocation().getYaw();
						double pitch = p.getLocation().getPitch();
						cfg.set("hub.world", n);
						cfg.set("hub.x", x);
						cfg.set("hub.y", y);
						cfg.set("hub.z", z);
						cfg.set("hub.yaw", yaw);
						cfg.set("hub.pitch", pitch);
						// Writes the file, so the hub survives a restart and a later /hub reload.
						saveConfig();
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "Successfully set the hub in the world " + ChatColor.GOLD + p.getWorld().getName() + ChatColor.AQUA + "!");
					}
				} else {
					p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have permissions!");
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("hub")) {
			if(!(sender instanceof Player)) {
				System.out.println("[HubTeleport] Only a player can b teleported to the hub!");
				return true;
			}
			if(sender instanceof Player) {
				if(p.hasPermission("serverhub.hub")) {
					if(args.length == 0) {
						FileConfiguration cfg = this.getConfig();
						double x = cfg.getDouble("hub.x");
						double y = cfg.getDouble("hub.y");
						double z = cfg.getDouble("hub.z");
						double yaw = cfg.getDouble("hub.yaw");
						double pitch = cfg.getDouble("hub.pitch");
						String n = cfg.getString("hub.world");
						// With no hub set yet the command returns silently. A missing coordinate
						// key reads as 0 from getDouble.
						if(n == null) return true;
						World world = Bukkit.getWorld(n);
						Location spawn = new Location(world, x, y, z);
						spawn.setYaw((float) yaw);
						spawn.setPitch((float) pitch);
						p.teleport(spawn);
					} else if(args.length == 1) {
						// Because the check is nested, reload needs serverhub.hub as well as
						// serverhub.reload. The match is case-sensitive, and a player without the
						// reload permission gets no reply.
						if(args[0].equals("reload")) {
							if(p.hasPermission("serverhub.reload")) {
							// Re-reads config.yml from disk, replacing the values held in memory.
							reloadConfig();
								p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.GREEN + "Config reloadet!");
							}
						}
						
					}
				} else {
					p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have permissions!");
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("huball")) {
			if(!(sender instanceof Player)) {
				System.out.println("[HubTeleport] Only a player can teleport all players to the hub!");
				return true;
			}
			if(sender instanceof Player) {
				if(args.length == 0) {
					if(p.hasPermission("serverhub.huball")) {
					// The sender is one of the online players, so they are moved too. The config
					// is read and the Location rebuilt for each player.
					for(Player online : Bukkit.getOnlinePlayers()) {
						FileConfiguration cfg = this.getConfig();
						double x = cfg.getDouble("hub.x");
						double y = cfg.getDouble("hub.y");
						double z = cfg.getDouble("hub.z");
						double yaw = cfg.getDouble("hub.yaw");
						double pitch = cfg.getDouble("hub.pitch");
						String n = cfg.getString("hub.world");
						// When no hub is set, this returns on the first player, so nobody moves
						// and no confirmation is sent.
						if(n == null) return true;
						World world = Bukkit.getWorld(n);
						Location spawn = new Location(world, x, y, z);
					    spawn.setYaw((float) yaw);
					    spawn.setPitch((float) pitch);
						online.teleport(spawn);
						}
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "Successfully teleported everyone to the hub!");
					} else {
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have permissions!");
					}
						
				}	
			}
		}
		if(cmd.getName().equalsIgnoreCase("quit")) {
			if(!(sender instanceof Player)) {
				System.out.println("[HubTeleport] Only a player can quit the server!");
				return true;
			}
			if(sender instanceof Player) {
				if(args.length == 0) {
					if(p.hasPermission("serverhub.quit")) {
						// The kick reason shown to the player is the configured QuitCommandMessage
						// text.
						p.kickPlayer(getConfig().getString("QuitCommandMessage"));
					} else {
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have permissions!");
					}
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("hubhelp")) {
			if(!(sender instanceof Player)) {
				System.out.println("[HubTeleport] Only a player can execute this command!");
				return true;
			}
			if(sender instanceof Player) {
				if(args.length == 0) {
					if(p.hasPermission("serverhub.hubhelp")) {
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "Here is a list of available commands:");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/sethub");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/hub");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/huball");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/hub reload");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/hub");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/quit");
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.AQUA + "/hubhelp");
					} else {
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have permissions!");
					}
				} 
			}
		}
		return true;
	}
	
	/**
	 * This handler and useHubItem both receive the same click, so a hub sign clicked while
	 * holding the teleport item triggers both teleports.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
	
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// For RIGHT_CLICK_BLOCK the clicked block is present, so getClickedBlock is not null
			// here.
			if(e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				// getLine is zero-based, so this reads the sign's second line. The text must
				// include the leading colour code, and letter case is ignored.
				if(s.getLine(1).equalsIgnoreCase("§c[Hub]")) {
					if(p.hasPermission("serverhub.signtp")) {
					FileConfiguration cfg = getConfig();
					double x = cfg.getDouble("hub.x");
					double y = cfg.getDouble("hub.y");
					double z = cfg.getDouble("hub.z");
					double yaw = cfg.getDouble("hub.yaw");
					double pitch = cfg.getDouble("hub.pitch");
					String n = cfg.getString("hub.world");
					if(n == null) return;
					World world = Bukkit.getWorld(n);
					Location spawn = new Location(world, x, y, z);
					spawn.setYaw((float) yaw);
					spawn.setPitch((float) pitch);
					p.teleport(spawn);
					} else {
						p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have the permission!");
					}
				}
			}
			
			
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		FileConfiguration cfg = getConfig();
		double x = cfg.getDouble("hub.x");
		double y = cfg.getDouble("hub.y");
		double z = cfg.getDouble("hub.z");
		double yaw = cfg.getDouble("hub.yaw");
		double pitch = cfg.getDouble("hub.pitch");
		String n = cfg.getString("hub.world");
		if(n == null) return;
		World world = Bukkit.getWorld(n);
		Location spawn = new Location(world, x, y, z);
	    spawn.setYaw((float) yaw);
	    spawn.setPitch((float) pitch);
		p.teleport(spawn);
	}
	
	/**
	 * HIGHEST runs after the NORMAL-priority onPlayerJoin for the same join event, so the item is
	 * given after the teleport.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void giveHubItem(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String mat = this.getConfig().getString("TeleportItem");
		// getMaterial expects the exact Material name, such as DIAMOND, as written in
		// TeleportItem.
		ItemStack item = new ItemStack(Material.getMaterial(mat));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§aBack to hub");
		item.setItemMeta(meta);
		// Slot 0 is the first hotbar slot, and whatever was there is replaced.
		p.getInventory().setItem(0, item);
	}
	
	@EventHandler
	public void useHubItem(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		String material = this.getConfig().getString("TeleportItem");
		// A missing key reads as 0, which schedules the teleport for the next tick. For example, a
		// value of 3 becomes 3 × 20 = 60 ticks.
		int d = this.getConfig().getInt("ItemTeleportDelay");
		// The non-short-circuit | evaluates both comparisons, but the result equals ||.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Only the item type is compared, so any stack of the configured material works,
			// whether or not it carries the hub display name.
			if(e.getItem() != null && e.getItem().getType().equals(Material.getMaterial(material))) {
				if(p.hasPermission("serverhub.itemtp")) {
					FileConfiguration cfg = this.getConfig();
					double x = cfg.getDouble("hub.x");
					double y = cfg.getDouble("hub.y");
					double z = cfg.getDouble("hub.z");
					double yaw = cfg.getDouble("hub.yaw");
					double pitch = cfg.getDouble("hub.pitch");
					String n = cfg.getString("hub.world");
					if(n == null) return;
					World world = Bukkit.getWorld(n);
					// The target is fixed at click time, so a reload or /sethub during the delay
					// does not change where this player lands.
					Location spawn = new Location(world, x, y, z);
					spawn.setYaw((float) yaw);
					spawn.setPitch((float) pitch);
					p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.GOLD + "Teleporting ...");
					// delay is configured in seconds, the scheduler counts ticks
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						@Override
						public void run() {
							// Runs later on the main server thread, using the player and location
							// captured when the item was clicked.
							p.teleport(spawn);
						}
					}, d * 20L);
				} else {
					p.sendMessage("§1[§6HubTeleport§1]" + ChatColor.RED + "You don't have the permission!");
				}
				
			}
		}
	}	
 	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// The inventory is emptied on quit. giveHubItem puts the hub item back on the next join.
		p.getInventory().clear();
	}	
	
	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		// copyDefaults(true) fills in any keys missing from config.yml using the defaults bundled
		// with the plugin, and saveConfig writes them to the file.
		cfg.options().copyDefaults(true);
		saveConfig();
		}
	
}
