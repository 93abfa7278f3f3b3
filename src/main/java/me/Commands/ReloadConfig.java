/*
 * Lets a player holding freeze.freeze or freeze.*, or an op, reload the plug-in's config and be
 * told so. Other players get the configured Staff.WrongPermission text with & codes translated.
 * The console gets only Main.onlyPlayers, before any permission check.
 */
package me.Commands;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /ezfreezereload: reads config.yml again from the data folder.
 */
public class ReloadConfig implements CommandExecutor{

 Main plugin;

 public ReloadConfig(Main instance)
 {
   this.plugin = instance;
 }

public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
	if (!(sender instanceof Player)) {
		sender.sendMessage(Main.onlyPlayers);
		return true;
	}
   if ((sender.hasPermission("freeze.freeze")) || (sender.isOp()) || (sender.hasPermission("freeze.*"))) {
     this.plugin.reloadConfig();
     sender.sendMessage(Main.prefix + ChatColor.GREEN + "The config has been reloaded!");
   } else {
     sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.WrongPermission")));
   }
   // Always true, so Bukkit never follows up with the usage line.
   return true;
 }
}
