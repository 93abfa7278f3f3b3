// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class Inventory {
	final String title;

	public Inventory(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
