// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		super(entity);
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}

	/**
	 * Only some of Bukkit's damage causes exist here.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, FALL, DROWNING, LAVA, FIRE, STARVATION, FIRE_TICK, SUFFOCATION, POISON, BLOCK_EXPLOSION,
		ENTITY_EXPLOSION, WITHER, THORNS
	}
}
