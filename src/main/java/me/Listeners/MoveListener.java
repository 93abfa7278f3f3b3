/*
 * Holds frozen players in place by teleporting them to their own position whenever they move while
 * on the ground. Two config flags decide whether each such move also opens the freeze menu and
 * sends the frozen message.
 */
package me.Listeners;

import java.util.ArrayList;

import me.Main;
import me.Menus.FrozenGUI;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {
    ArrayList<String> frozen = Main.frozen;
    /**
     * Static, so each new MoveListener overwrites the instance every listener uses.
     */
    static Main plugin;

    public MoveListener(Main plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void FrozenMove(PlayerMoveEvent e) {
        // Players who are in the air are not held.
        if (frozen.contains(e.getPlayer().getName()) && e.getPlayer().isOnGround()) {
            e.getPlayer().teleport(e.getPlayer());

            // The menu opens again on every move event that passes the check.
            if (plugin.getConfig().getBoolean("FreezeGUI.OpenGUIOnMove")) {
                FrozenGUI.openGUI(e.getPlayer());
            } else if (plugin.getConfig().getBoolean("FreezeGUI.OpenGUIOnMove")) {

            }

            // When enabled, the message is sent on each held move, so it can repeat many times.
            if (plugin.getConfig().getBoolean("Player.AllowFrozenMessageOnMove")) {
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FrozenMessage")));
            } else if (!plugin.getConfig().getBoolean("Player.AllowFrozenMessageOnMove")) {
                return;
            }
        }
    }
}
