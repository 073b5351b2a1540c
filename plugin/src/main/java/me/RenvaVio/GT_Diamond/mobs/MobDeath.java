/*
 * Strips rewards from deaths inside the arena and hands player-killed zombies on to the game's
 * reward logic. For any entity dying at a location IsInArena accepts, experience and drops are
 * cleared first. Only if a player made the kill and the entity is a zombie does one diamond go
 * back into the drops when the zombie holds one, after which ZombieKilledByPlayer gets the killer
 * and the entity.
 */
package me.RenvaVio.GT_Diamond.mobs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.IsInArena;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class MobDeath implements Listener{
	SetupDataFile data = SetupDataFile.getInstance();	
	SetupTmpData tmpData = SetupTmpData.getInstance();		
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	String prefix = Main.prefix;
	
	/**
	 * These are set from outside. The reward is paid by ZombieKilledByPlayer, which compares the
	 * zombie's custom name with the same name tags from the config.
	 */
	public String copName;
	public String passerName;
	/**
	 * Read once, when the listener is built, so a later change to Config.highestLevel in the level
	 * file is not seen by this instance.
	 */
	public int highestLevel = levelFile.getLevel().getInt("Config.highestLevel");
	
	private Main plugin;
	public MobDeath(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
     public void onEntityDeath(EntityDeathEvent e){
        Entity ent = e.getEntity();
        if (new IsInArena(plugin).checkIsInArena(ent.getLocation()) != false){
        	e.setDroppedExp(0);
        	// Clearing before the diamond is added means a zombie holding a diamond drops exactly
        	// one, whatever else it carried; the held diamond comes from the diamondChance roll in
        	// OnMobSpawn.
        	e.getDrops().clear();
        	if (e.getEntity().getKiller() instanceof Player){
        		if (ent instanceof Zombie){
        			Player p = e.getEntity().getKiller().getPlayer();
        			
        			LivingEntity livingEnt = (LivingEntity) ent;
        			EntityEquipment entEquip = livingEnt.getEquipment();
        			
        			if (entEquip.getItemInHand().getType() == Material.DIAMOND){
        				e.getDrops().add(new ItemStack(Material.DIAMOND));
        			}
        			
        			// ZombieKilledByPlayer pays level, money and kill counts when the killer is in game.
        			new ZombieKilledByPlayer(plugin).afterZombieDeath(p, ent);
        		}
        	}
        }
    }
}
