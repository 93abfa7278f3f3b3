/*
 * Plugin entry point that registers the commands and listeners, loads the config, and holds frozen
 * state in static name lists. The Freeze command edits the frozen list. The handlers here first
 * test whether the player's name is in that list, then read config switches to cancel damage,
 * block placing and breaking, to keep the freeze GUI open, and to alert staff when a frozen player
 * leaves or joins. The config is read on every event, so handlers use its current values.
 */
package me;

import java.util.ArrayList;

import me.Commands.Freeze;
import me.Commands.ReloadConfig;
import me.Commands.Version;
import me.Listeners.CommandListener;
import me.Listeners.MoveListener;
import me.Menus.FrozenGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Player names, not Player objects, are stored, so membership survives a player leaving and
	 * rejoining under the same name.
	 */
	public static ArrayList<String> frozen = new ArrayList<String>();
	public static ArrayList<String> frozenSender = new ArrayList<String>();
	/**
	 * Prepended to the console messages sent on enable and disable.
	 */
	public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "eZFreeze" + ChatColor.DARK_GRAY + "] ";
	public static String onlyPlayers = (ChatColor.RED + "Only players are allowed to perform this command!");
@Override
  public void onEnable(){
        // The plugin registers itself as a listener so the @EventHandler methods in this class
        // receive events, alongside the separate listeners registered below.
        Bukkit.getPluginManager().registerEvents(this, this);
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + getDescription().getVersion() + " has been successfully enabled!");
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "If their are any bugs, please contact me on the forums! Thanks for using eZFreeze");
		registerEvents();
        registerCommands();
		getConfig();
		// copyDefaults plus saveConfig writes any default keys missing from the config file while
		// keeping values already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
}
	  @Override
	  public void onDisable(){
		getConfig();
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + getDescription().getVersion() + " has been successfully disabled!");
	}
        	public void registerEvents() {
				PluginManager pm = Bukkit.getServer().getPluginManager();
		        pm.registerEvents(new MoveListener(this), this);
		        pm.registerEvents(new CommandListener(this), this);
		        pm.registerEvents(new FrozenGUI(this), this);
		    }
		    public void registerCommands() {
				getCommand("freeze").setExecutor(new Freeze(this));
				getCommand("test").setExecutor(new Freeze(this));
				getCommand("ezfreezereload").setExecutor(new ReloadConfig(this));
				getCommand("vfreeze").setExecutor(new Version(this));
		    }
			
		    @EventHandler
		    public void invClose(InventoryCloseEvent e){
		    	
		    	Player p = ((Player) e.getPlayer());
		    	Inventory inv = e.getInventory();
		    	if(frozen.contains(p.getName())){
			    	// Only when closing is not allowed; otherwise a frozen player may close the
			    	// GUI freely.
			    	if(!getConfig().getBoolean("FreezeGUI.AccessToCloseGUI")){

			    		       // Other inventories close normally; only one whose title matches
			    		       // the translated configured name is reopened.
			    		       if(inv.getTitle().equals(ChatColor.translateAlternateColorCodes('&', getConfig().getString("FreezeGUI.InventoryName")))){
			    		    	      // Reopen the freeze GUI one tick later so the frozen player cannot close it
			    		    	      Bukkit.getScheduler().runTaskLater(this, new Runnable()
			    		    	      {
			    		    	        public void run()
			    		    	        {
			    		    	          // The task re-checks the list because the player may be
			    		    	          // unfrozen during that tick, and then the GUI must stay
			    		    	          // closed.
			    		    	          if (frozen.contains(e.getPlayer().getName())) {
			    		    	            FrozenGUI.openGUI(p);
			    		    	          }

			    		    	        } }
			    		    	      , 1L);
			    		       }
			    	}else if(getConfig().getBoolean("FreezeGUI.AccessToCloseGUI")){
			    		return;
			    	}
		    		
		    	}
		    
		    }
		    @EventHandler
		    public void onDamage(EntityDamageByEntityEvent event)
		    {
		      // Only a frozen victim is protected, and only when DisableFrozenDamage is true;
		      // whether the attacker is frozen is not checked.
		      if (event.getEntity() instanceof Player)
		      {
			        Player player = (Player)event.getEntity();
			        if (frozen.contains(player.getName())){
			          if (getConfig().getBoolean("DisableFrozenDamage")) {
			            event.setCancelled(true);
			           
			          }

			        }

			      }

			    }
		    @EventHandler
		    public void onDamage2(EntityDamageEvent e)
		    {
			      // This also receives entity-caused damage, since EntityDamageByEntityEvent is a
			      // subclass. But a cause such as ENTITY_ATTACK is not in the list, so that damage
			      // is left to onDamage and its config switch.
			      if (e.getEntity() instanceof Player)
			      {
				        Player player = (Player)e.getEntity();
				        if (frozen.contains(player.getName())){
				          // The listed environmental causes are cancelled for frozen players
				          // regardless of config; any other cause, for example FALL, still
				          // applies.
				          if ((e.getCause() == EntityDamageEvent.DamageCause.DROWNING) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.LAVA) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.FIRE) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.STARVATION) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) ||
				            (e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) ||
				            (e.getCause() == EntityDamageEvent.DamageCause.POISON) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) || 
				            (e.getCause() == EntityDamageEvent.DamageCause.WITHER) ||
				            (e.getCause() == EntityDamageEvent.DamageCause.THORNS)) {
				            e.setCancelled(true);
				           
				          } else {
				            return;
				          }

				        }
				       
				      }

				    }
		    @EventHandler
			public void onBlockPlace(BlockPlaceEvent e) {
			  if (frozen.contains(e.getPlayer().getName())){
			    if (getConfig().getBoolean("DisableFrozenBlockPlace")) {
			      // setBuild(false) stops the placement, and the message is sent on every attempt.
			      e.setBuild(false);
			      e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Player.DiabledFrozenBlockPlace")));
			      
			    }
			  }
			}
		    @EventHandler
			public void onBlockBreak(BlockBreakEvent e) {
			  if (frozen.contains(e.getPlayer().getName())){
			    if (getConfig().getBoolean("DisableFrozenBlockBreak")) {
			      e.setCancelled(true);
			      e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Player.DisabledFrozenBlockBreak")));
			    }
			  }
			}
		    @EventHandler
		    public void onPlayerQuitEvent(PlayerQuitEvent e)
		    {
		      if (frozen.contains(e.getPlayer().getName())) {
		        // Staff here means holders of freeze.freeze or ops; freeze.* alone does not
		        // receive the alert.
		        for (Player staff : Bukkit.getOnlinePlayers()) {
		          // Every holder of freeze.freeze, or op, receives the staff message.
		          if ((staff.hasPermission("freeze.freeze")) || (staff.isOp())) {
		            staff.sendMessage(
		              ChatColor.translateAlternateColorCodes(
		              '&',
		              getConfig().getString("Staff.FrozenPlayerLogoutStaffMessage")
		              .replaceAll("%player%", e.getPlayer().getName())));
		          }
		        }
		            if (getConfig().getBoolean("Logout.FrozenPlayerLogoutSilent")) {
		              // Setting an empty quit message hides the usual leave broadcast.
		              e.setQuitMessage("");
		            } else if (!getConfig().getBoolean("Logout.FrozenPlayerLogoutSilent")) {
		              e.getQuitMessage();
		            }
		            // If this is true, the name is dropped, so on rejoin onPlayerJoin sees no
		            // frozen player, sends no alert, and the player is free. Otherwise the name
		            // stays listed and the player is still frozen on return.
		            if (getConfig().getBoolean("Logout.RemoveFrozenPlayerOnReconnect")) {
		              frozen.remove(e.getPlayer().getName());
		              return;
		            }
		            if (!getConfig().getBoolean("Logout.RemoveFrozenPlayerOnReconnect")) {
		              if (!frozen.contains(e.getPlayer().getName())) {
		                frozen.add(e.getPlayer().getName());
		              }
		              return;
		            }
		      }
		    }
		    @EventHandler
		    public void onPlayerJoin(PlayerJoinEvent e)
		    {
		      Player p = e.getPlayer();
		      // Only names still listed from an earlier freeze reach this branch, which depends on
		      // RemoveFrozenPlayerOnReconnect having been false at logout.
		      if (frozen.contains(p.getName())) {
		        for (Player staff : Bukkit.getOnlinePlayers()) {
		          if ((staff.hasPermission("freeze.freeze")) || (staff.isOp())) {
		            staff.sendMessage(
		              ChatColor.translateAlternateColorCodes(
		              '&',
		              getConfig().getString("Staff.FrozenPlayerLoginStaffMessage")
		              .replaceAll("%player%", e.getPlayer().getName())));
		          }
		            // The login-silent switch is read under the Logout section of the config, and
		            // an empty join message hides the join broadcast.
		            if (getConfig().getBoolean("Logout.FrozenPlayerLoginSilent")) {
		              e.setJoinMessage("");
		            } else if (!getConfig().getBoolean("Logout.FrozenPlayerLoginSilent")) {
		              e.getJoinMessage();
		            }

		        }

		      }

		    }
		    

}
