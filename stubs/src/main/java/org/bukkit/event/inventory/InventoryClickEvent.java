// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	final Inventory inventory;

	/**
	 * No slot or click type, unlike Bukkit's.
	 */
	public InventoryClickEvent(Player player, Inventory inventory) {
		super(player);
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
