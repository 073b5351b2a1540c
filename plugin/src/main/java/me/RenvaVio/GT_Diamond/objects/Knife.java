/*
 * Sets a fixed damage for hits dealt by a player holding an iron sword, when that player is in
 * game or has a bypass permission, and can play a two-step blood effect on the target. With blood
 * on, a shared cooldown flag gates it: a hit while the flag is set is cancelled outright, and a
 * delayed task clears the flag after cooldown ticks.
 */
package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Knife implements Listener{
	
	String prefix = Main.prefix;
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
		
	public boolean useBlood;
	public boolean useCooldown;
	
	public int cooldown;
	public int bloodEffect1;
	public int bloodEffect2;
	
	/**
	 * Shared by all players using this listener, so one player's stab blocks every other knife hit
	 * until it clears; it is read only when useBlood is true.
	 */
	boolean knifeCdIsActiv;
	
	private Main plugin;
	
	public int knifeDamage;

	
	public Knife(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	@EventHandler
	public void onEntityHit(EntityDamageByEntityEvent e){
	    final Entity ent = e.getEntity();
	         
	    if(e.getDamager() instanceof Player) {                      
	        final Player p = (Player)e.getDamager();
	                      
	        if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*")){
	        	Material inHand = p.getInventory().getItemInHand().getType();
	                                      
		        if(inHand == Material.IRON_SWORD) {
		        
		        	// Replaces whatever damage the swing would have done with the configured
		        	// value, before the cooldown check, which may still cancel the hit.
		        	e.setDamage(knifeDamage);
		                                          
		        	if(useBlood){
		        		if(!knifeCdIsActiv){
			        		
			        		Location entLoc = ent.getLocation();
			        		int entLocOldY = entLoc.getBlockY();
			        		// Uses the block Y, so the fraction is dropped: an entity at y 64.7
			        		// gets its first effect at 64.5 and the second at 65.
			        		entLoc.setY(entLocOldY + 0.5);
			        		
			        		p.playEffect(entLoc, Effect.STEP_SOUND, bloodEffect1);
			        		
			        		// Runs 3 ticks later and re-reads the entity's location, so the second
			        		// effect follows it if the hit knocked it away.
			        		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			        			public void run(){
			        				 Location entLoc = ent.getLocation();
		        			 		int entLocOldY = entLoc.getBlockY();
		        			 		entLoc.setY(entLocOldY + 1);
			        				p.playEffect(entLoc, Effect.STEP_SOUND, bloodEffect2);		        				
			        			}
			        		}, 3L);
			        		
			        		knifeCdIsActiv = true;
			        		
				        	 plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){		        			 
		        				public void run(){
		        		        			 Location entLoc = ent.getLocation();
		        		        			 int entLocOldY = entLoc.getBlockY();
		        		        			 entLoc.setY(entLocOldY + 1);
		        		        		
		        		        			 knifeCdIsActiv = false;
		        				  }
			        		},cooldown);
		        	  
		        		}else{
		        			e.setCancelled(true);
		        		}
		        	}
	        	  	
	            
		        }
	        }
	    }    
	}
}
