/*
 * Runs the HubTeleport plugin compiled into target/classes inside the stub Bukkit server and
 * checks what it prints and what it writes to its config.yml. JUnit makes a new instance for each
 * test, so each test gets its own plugins folder under target and starts with no config. run
 * creates and loads the server on its first call, feeds it console lines and returns what they
 * printed; setting server back to null makes the next run load the plugin again, which rereads the
 * file. Most tests first replay HUB: Bob becomes op, sets the hub at nether 1 2 3 with yaw 4 and
 * pitch 5, moves back to world, and then Ann joins with no permissions.
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class HubBukkitTest {
	/**
	 * Ann joins after the hub exists, so her join output already ends with a teleport to it, as
	 * joinGoesToTheHubAndGetsTheItem checks.
	 */
	static final String[] HUB = {"join Bob", "op Bob", "move Bob nether 1 2 3 4 5", "Bob /sethub", "move Bob world 5 64 5 0 0", "join Ann"};
	/**
	 * The stub Player prints coordinates as doubles and yaw and pitch as floats, so the hub set
	 * from "1 2 3 4 5" reads back as 1.0 2.0 3.0 4.0 5.0.
	 */
	static final String AT_HUB = " teleported to nether 1.0 2.0 3.0 4.0 5.0\n";
	final File plugins = new File("target/plugins-" + System.nanoTime());
	final Path config = plugins.toPath().resolve("HubTeleport/config.yml");
	Server server;

	/**
	 * Expected line for a message to a player: the stub prints "to name: " and the plugin adds its
	 * coloured [HubTeleport] prefix.
	 */
	static String to(String name, String message) {
		return "to " + name + ": §1[§6HubTeleport§1]" + message + "\n";
	}

	/**
	 * System.out is swapped for a buffer only while these lines run, so output from earlier calls
	 * is not in the result.
	 */
	String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			if (server == null) {
				server = new Server(plugins);
				// The compiled classes folder stands in for the plugin jar, so plugin.yml and the
				// default config.yml are read from target/classes.
				server.load(new File("target/classes"));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		for (String line : lines)
			server.console(line);
		System.setOut(out);
		return printed.toString();
	}

	@Test
	public void enableWritesTheDefaultsAndKeepsEdits() throws IOException {
		// "stop" only calls onDisable, so both the activation and deactivation messages appear and
		// the server object stays usable.
		assertTrue(run("stop").matches("(?s).*now activated!.*now deactivated!\n"));
		String text = Files.readString(config);
		assertEquals("TeleportItem: COMPASS\nItemTeleportDelay: 3\nQuitCommandMessage: You left the server.\n", text);
		// Changes the delay from 3 to 5, then loads a new server, which must keep the edit rather
		// than write the defaults over it.
		Files.writeString(config, text.replace("3", "5"));
		server = null;
		run();
		assertTrue(Files.readString(config).contains("ItemTeleportDelay: 5"));
	}

	@Test
	public void setHub() throws IOException {
		assertTrue(run(HUB).contains(to("Bob", "§bSuccessfully set the hub in the world §6nether§b!")));
		assertTrue(Files.readString(config).endsWith("hub:\n  world: nether\n  x: 1.0\n  y: 2.0\n  z: 3.0\n  yaw: 4.0\n  pitch: 5.0\n"));
	}

	@Test
	public void hub() {
		run(HUB);
		assertEquals("Bob" + AT_HUB, run("Bob /hub"));
	}

	@Test
	public void reloadReadsAHandEdit() throws IOException {
		run(HUB);
		Files.writeString(config, Files.readString(config).replace("x: 1.0", "x: 8"));
		// The hand-written "x: 8" is an integer in the file but comes back as 8.0 because the
		// teleport prints a double.
		assertEquals(to("Bob", "§aConfig reloadet!") + "Bob teleported to nether 8.0 2.0 3.0 4.0 5.0\n", run("Bob /hub reload", "Bob /hub"));
	}

	@Test
	public void hubAll() {
		run(HUB);
		assertEquals("Bob" + AT_HUB + "Ann" + AT_HUB + to("Bob", "§bSuccessfully teleported everyone to the hub!"), run("Bob /huball"));
	}

	@Test
	public void quit() {
		run(HUB);
		assertEquals("Bob kicked: You left the server.\nBob left\n", run("Bob /quit"));
	}

	@Test
	public void hubHelp() {
		run(HUB);
		assertTrue(run("Bob /hubhelp").endsWith(to("Bob", "§b/quit") + to("Bob", "§b/hubhelp")));
	}

	@Test
	public void commandsCheckTheSenderAndThePermission() {
		run(HUB);
		// With no player name before the slash, the stub passes a sender that prints plain lines,
		// which is why this reply has no "to" prefix.
		assertEquals("[HubTeleport] Only a player can set the hub!\n", run("/sethub"));
		for (String command : new String[] {"sethub", "hub", "huball", "quit", "hubhelp"})
			assertEquals(to("Ann", "§cYou don't have permissions!"), run("Ann /" + command));
		// Holding only serverhub.hub, Ann's /hub reload prints nothing at all, neither the reload
		// message nor a refusal.
		assertEquals("", run("perm Ann serverhub.hub", "Ann /hub reload"));
	}

	@Test
	public void hubSign() {
		run(HUB);
		// Sign text is split on "|", so this sign's first line is empty and its second line is
		// §c[Hub].
		assertEquals("Bob" + AT_HUB, run("hold Bob none", "sign Bob |§c[Hub]"));
	}

	@Test
	public void joinGoesToTheHubAndGetsTheItem() {
		run();
		assertEquals("Ann slot 0: COMPASS §aBack to hub\n", run("join Ann", "inv Ann"));
		assertTrue(run(HUB).endsWith("Ann" + AT_HUB));
	}

	@Test
	public void hubItemWaitsForTheDelay() {
		run(HUB);
		// Each "wait" second is 20 ticks; with the default delay of 3, two seconds give only the
		// notice and the third runs the teleport.
		assertEquals(to("Bob", "§6Teleporting ..."), run("click Bob right air", "wait 2"));
		assertEquals("Bob" + AT_HUB, run("wait 1"));
	}

	@Test
	public void leaveClearsTheInventory() {
		run(HUB);
		// "inv" printing nothing shows the quit emptied Bob's inventory.
		assertEquals("Bob left\n", run("leave Bob", "inv Bob"));
	}

	@Test
	public void eventsCheckTheClickAndThePermission() {
		run(HUB);
		// Left clicks, clicks holding dirt or an empty hand, and a sign whose first line is an
		// uncoloured [Hub] give no output, even after waiting past the delay.
		assertEquals("", run("click Bob left block", "hold Bob DIRT", "click Bob right block", "hold Bob none", "click Bob right air", "sign Bob |[Hub]", "wait 5"));
		// Ann is refused both for the upper-case §C[HUB] sign and for right-clicking air with the
		// compass.
		assertEquals(to("Ann", "§cYou don't have the permission!").repeat(2), run("hold Ann none", "sign Ann |§C[HUB]", "hold Ann COMPASS", "click Ann right air"));
	}
}
