// Stand-in for the Bukkit server API.
package org.bukkit.event;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Event {
	final Entity entity;
	boolean cancelled;

	public Event(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public Player getPlayer() {
		return (Player) entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Every event here can be cancelled; in Bukkit only Cancellable events can.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
