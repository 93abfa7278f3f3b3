// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	/**
	 * Always true; Bukkit's console lacks permissions whose default is false.
	 */
	public boolean hasPermission(String permission) {
		return true;
	}

	public boolean isOp() {
		return true;
	}
}
