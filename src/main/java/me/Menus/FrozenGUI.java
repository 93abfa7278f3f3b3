package me.Menus;

import me.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The freeze GUI: an empty inventory known by its title, FreezeGUI.InventoryName with & codes
 * translated, the same title Main.invClose looks for.
 */
public class FrozenGUI implements Listener {
    static Main plugin;

    public FrozenGUI(Main plugin) {
        this.plugin = plugin;
    }

    public static void openGUI(Player p) {
        p.openInventory(Bukkit.createInventory(null, 9, title()));
    }

    static String title() {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FreezeGUI.InventoryName"));
    }

    /**
     * Clicks in the freeze GUI are cancelled, so nothing can be put into it and lost.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().equals(title())) {
            e.setCancelled(true);
        }
    }
}
