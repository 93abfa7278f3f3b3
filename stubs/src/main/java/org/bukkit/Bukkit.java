// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	/** Online players only; null when none has that name. */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * Owner and size are ignored; Bukkit's inventory has size slots.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(title);
	}
}
