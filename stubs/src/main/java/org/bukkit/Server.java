// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and plays the console lines
// read from standard input, one line a tick (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final Map<String, Player> players = new LinkedHashMap<>();
	JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = Bukkit.server = new Server();
		// Loads only the one plug-in that plugin.yml names; Bukkit loads every plug-in jar in its
		// plugins folder.
		server.plugin = JavaPlugin.load(new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")));
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Ticks once per console line; Bukkit ticks on its own, about twenty times a second.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); server.scheduler.tick()) {
			server.play(line.trim().split(" +"));
		}
		server.plugin.onDisable();
	}

	void play(String... a) {
		Player p = players.get(a.length > 1 ? a[1] : "");
		switch (a[0]) {
		case "join":
			p = new Player(a[1]);
			p.op = a.length > 2 && a[2].equals("op");
			p.permissions.addAll(Arrays.asList(a).subList(p.op ? 3 : 2, a.length));
			players.put(a[1], p);
			broadcast(call(new PlayerJoinEvent(p, a[1] + " joined the game")).getJoinMessage());
			break;
		case "quit":
			broadcast(call(new PlayerQuitEvent(p, a[1] + " left the game")).getQuitMessage());
			players.remove(a[1]);
			break;
		case "move":
			p.onGround = a.length < 3;
			p.teleported = false;
			call(new PlayerMoveEvent(p));
			if (!p.teleported) {
				p.x++;
			}
			System.out.println(a[1] + (p.teleported ? " held" : " moved"));
			break;
		case "place":
			System.out.println(call(new BlockPlaceEvent(p)).isCancelled() ? "block not placed" : "block placed");
			break;
		case "break":
			System.out.println(call(new BlockBreakEvent(p)).isCancelled() ? "block not broken" : "block broken");
			break;
		case "damage":
			EntityDamageEvent.DamageCause cause = EntityDamageEvent.DamageCause.valueOf(a[2]);
			EntityDamageEvent hurt = a.length > 3 ? new EntityDamageByEntityEvent(p, cause) : new EntityDamageEvent(p, cause);
			System.out.println(a[1] + (call(hurt).isCancelled() ? " unhurt" : " hurt"));
			break;
		case "click":
			if (p.open != null) {
				System.out.println(call(new InventoryClickEvent(p, p.open)).isCancelled() ? "click cancelled" : "click taken");
			}
			break;
		case "close":
			p.closeInventory();
			break;
		default:
			if (a[0].startsWith("/")) {
				dispatch(console, a);
			} else if ((p = players.get(a[0])) != null && a.length > 1 && a[1].startsWith("/") && !call(new PlayerCommandPreprocessEvent(p)).isCancelled()) {
				dispatch(p, Arrays.copyOfRange(a, 1, a.length));
			}
		}
	}

	<T extends Event> T call(T event) {
		return pluginManager.callEvent(event);
	}

	/**
	 * Prints a broadcast once; Bukkit sends it to every online player and the console.
	 */
	void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			System.out.println("[broadcast] " + message);
		}
	}

	/**
	 * Bukkit first checks any permission plugin.yml gives the command; this does not.
	 */
	void dispatch(CommandSender sender, String[] a) {
		String label = a[0].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(a, 1, a.length))) {
			// Bukkit replaces <command> with the label and skips an empty usage; this sends the
			// usage verbatim.
			sender.sendMessage(command.usage);
		}
	}
}
