// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	PluginDescriptionFile description;
	final Map<String, PluginCommand> commands = new HashMap<>();
	File configFile;
	FileConfiguration config;

	/** Creates the main class that plugin.yml names, its data folder plugins/NAME. */
	public static JavaPlugin load(PluginDescriptionFile description) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.configFile = new File(new File("plugins", description.getName()), "config.yml");
		description.getCommands().forEach((name, c) -> plugin.commands.put(name, new PluginCommand(name, (String) c.get("usage"))));
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** Only commands that plugin.yml declares; null for any other. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the bundled config.yml as defaults. */
	public void reloadConfig() {
		config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
