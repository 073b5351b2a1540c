/*
 * Keeps players from dropping items when they die during the game. A death clears the drop list
 * when the temporary data marks the player, by lower-cased name, as in game, or when the death
 * location lies in the arena; either condition alone is enough.
 */
package me.RenvaVio.GT_Diamond.mobs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.IsInArena;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener{
	SetupDataFile data = SetupDataFile.getInstance();	
	SetupTmpData tmpData = SetupTmpData.getInstance();		
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	private Main plugin;
	public PlayerDeath(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
     public void onPlayerDeath(PlayerDeathEvent e){
        Player p = e.getEntity();
        // The name is lower-cased, so the in-game flag must be stored under the lower-case key for
        // this check to find it.
        if (tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true || new IsInArena(plugin).checkIsInArena(p.getLocation()) == true){
        	e.getDrops().clear();
        }
     }
}
