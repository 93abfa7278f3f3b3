// Stand-in for the Bukkit server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	public EntityDamageByEntityEvent(Entity entity, DamageCause cause) {
		super(entity, cause);
	}
}
