// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	long tick;
	/** Each the tick a task is due in, and the task. */
	final List<Object[]> tasks = new ArrayList<>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] { tick + delay, task });
	}

	/** Ends the current tick: runs the tasks due in it. */
	public void tick() {
		for (Object[] t : new ArrayList<>(tasks)) {
			if ((long) t[0] <= tick) {
				tasks.remove(t);
				((Runnable) t[1]).run();
			}
		}
		tick++;
	}
}
