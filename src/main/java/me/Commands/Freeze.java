/*
 * Toggles whether an online player is frozen, in response to /freeze with one player name. The
 * player's name is added to or removed from the shared list that Main's event handlers check.
 * Every reply is a config string with '&' colour codes translated, so the wording can change
 * without code changes.
 */
package me.Commands;

import java.util.ArrayList;

import me.Main;
import me.Menus.FrozenGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor{
	/**
	 * Refers to the same list object as Main.frozen, so adding or removing a name here is seen at
	 * once by every listener in Main; membership is tested by player name.
	 */
	ArrayList<String> frozen = Main.frozen;
ArrayList<String> frozenSender = Main.frozenSender;


 Main plugin;

 /**
  * The plugin is kept so each command reads the current config through getConfig() rather than
  * caching message strings.
  */
 public Freeze(Main instance)
 {
   this.plugin = instance;
 }

 @SuppressWarnings("deprecation")
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
	// Console and other non-player senders are turned away before the command name or permission
	// is checked.
	if (!(sender instanceof Player)) {
		sender.sendMessage(ChatColor.RED + "Only players are allowed to perform this command!");
		return true;
	}

   if (cmd.getName().equalsIgnoreCase("freeze")) {
     // Any one of the two permissions or op status is enough.
     if ((sender.hasPermission("freeze.freeze")) || (sender.isOp()) || (sender.hasPermission("freeze.*"))) {
       // With no arguments the command only prints the help block, between two struck-through
       // divider lines.
       if (args.length == 0) {
   	    String line = "------------------------------";
         sender.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + line);
         sender.sendMessage(ChatColor.RED + "/freeze <Player>" + ChatColor.GRAY + " (Freezes a Player)");
         sender.sendMessage(ChatColor.RED + "/ezfreezereload" + ChatColor.GRAY + " (Reloads the Plugin)");
         sender.sendMessage(ChatColor.RED + "/vfreeze" + ChatColor.GRAY + " (Display Plugin Version)");
         sender.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.STRIKETHROUGH + line);
       } else {
         // Only a single argument is handled; with two or more arguments nothing is sent, and
         // control falls through to the final return.
         switch (args.length)
         {
         case 1:
        	
           Player p = Bukkit.getPlayer(args[0]);
           // The self-check comes before the null check, so a sender naming themselves gets the
           // FreezeYourself message rather than the offline one.
           if (p == sender) {
             sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.FreezeYourself")));

             return true;
           }
           if (p == null) {
             sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.FreezePlayerOffline")));

             return true;
           }

           // Bypass holders cannot be frozen; a frozen one can still be unfrozen.
           if (!this.frozen.contains(p.getName()) && ((p.hasPermission("freeze.bypass")) || (p.hasPermission("freeze.*")))) {
             sender.sendMessage(
               ChatColor.translateAlternateColorCodes(
               '&',
               this.plugin.getConfig()
               .getString("Staff.FreezeBypass")));

             return true;
           }
           // Toggle: the first /freeze Alex adds "Alex", and a second one removes it.
           if (this.frozen.contains(p.getName())) {
             this.frozen.remove(p.getName());
             this.frozenSender.remove(p.getName());
             // The name is removed before the inventory closes, so Main's close handler finds the
             // player unfrozen and does not reopen the GUI.
             p.closeInventory();
             p.sendMessage(
               ChatColor.translateAlternateColorCodes(
               '&',
               this.plugin.getConfig()
               .getString("Player.UnFrozen")));

             sender.sendMessage(
               ChatColor.translateAlternateColorCodes(
               '&',
               this.plugin.getConfig()
               .getString("Staff.UnFreeze").replaceAll(
               "%player%", p.getName())));
           }
           else
           {
             this.frozen.add(p.getName());
             this.frozenSender.remove(p.getName());
             // Both branches send the same two messages; only the enabled branch also opens the
             // freeze GUI.
             if (this.plugin.getConfig().getBoolean("FreezeGUI.EnableGUI")) {
               FrozenGUI.openGUI(p);
               p.sendMessage(
                 ChatColor.translateAlternateColorCodes(
                 '&',
                 this.plugin.getConfig()
                 .getString("Player.FrozenMessage")));
               sender.sendMessage(
                 ChatColor.translateAlternateColorCodes(
                 '&',
                 this.plugin.getConfig()
                 .getString("Staff.Freeze")
                 .replaceAll("%player%", p.getName())));

             }
             else if (!this.plugin.getConfig().getBoolean("FreezeGUI.EnableGUI")) {
               p.sendMessage(
                 ChatColor.translateAlternateColorCodes(
                 '&',
                 this.plugin.getConfig()
                 .getString("Player.FrozenMessage")));
               sender.sendMessage(
                 ChatColor.translateAlternateColorCodes(
                 '&',
                 this.plugin.getConfig()
                 .getString("Staff.Freeze")
                 .replaceAll("%player%", p.getName())));

             }

           }

         }

       }

     }
     else {
       sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.WrongPermission")));

       return true;
     }
   }

   return false;
 }
}
