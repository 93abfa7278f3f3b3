// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	String message;

	public PlayerQuitEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getQuitMessage() {
		return message;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
