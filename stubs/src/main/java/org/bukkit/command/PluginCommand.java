// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class PluginCommand extends Command {
	public final String usage;
	public CommandExecutor executor;

	/**
	 * A plugin.yml command without a usage leaves null here; Bukkit uses /name.
	 */
	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
