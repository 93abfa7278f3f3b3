/*
 * Cancels every command typed by a player whose name is in the frozen list shared through Main,
 * and tells them why using a configurable message with '&' colour codes.
 */
package me.Listeners;

import java.util.ArrayList;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    /**
     * Holds the same list object Main.frozen refers to when the listener is built, so names added
     * to that list later are seen here.
     */
    ArrayList<String> frozen = Main.frozen;
    Main plugin;
    public CommandListener(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority runs after lower-priority handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
            if (frozen.contains(e.getPlayer().getName())) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FreezeBlockCommands")));
                e.setCancelled(true);

        }
    }
}
