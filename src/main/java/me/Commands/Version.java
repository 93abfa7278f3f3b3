/*
 * Players get Main.prefix, green text and the version from getDescription. The console is turned
 * away with Main.onlyPlayers before anything else.
 */
package me.Commands;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /vfreeze: shows the version from plugin.yml.
 */
public class Version implements CommandExecutor{

 Main plugin;

 public Version(Main instance)
 {
   this.plugin = instance;
 }

public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
	if (!(sender instanceof Player)) {
		sender.sendMessage(Main.onlyPlayers);
		return true;
	}
   sender.sendMessage(Main.prefix + ChatColor.GREEN + "Version " + this.plugin.getDescription().getVersion());
   // Returning true keeps Bukkit from sending the usage line.
   return true;
 }
}
