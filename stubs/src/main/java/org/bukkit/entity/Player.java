// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	final String name;
	public final Set<String> permissions = new HashSet<>();
	public boolean op, onGround, teleported;
	public Inventory open;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public void teleport(Entity to) {
		x = to.x;
		teleported = true;
	}

	/**
	 * Bukkit fires an open event and first closes any inventory already shown, with its close
	 * event; this only swaps it.
	 */
	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opens " + inventory.getTitle());
	}

	public void closeInventory() {
		if (open != null) {
			System.out.println(name + " closes " + open.getTitle());
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
			open = null;
		}
	}
}
