package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener that throws a snowball as the gun's shot.
 */
public class Gun implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	private Main plugin;
	
	public Gun(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	// check if player is in game and if he has the needed perms -> if true pew
	
	@EventHandler
	public void shootGun(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		// Fires on a right-click, in the air or on a block, with the gun or the machine gun in hand.
		int held = p.getItemInHand().getTypeId();
		if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (held == plugin.getConfig().getInt("Config.Firearms.Gun.item") || held == plugin.getConfig().getInt("Config.Firearms.MachineGun.item"))){
			Location loc = p.getLocation();
			
			// The same gate as the other objects: in game or holding the outside-game permission,
			// plus a use permission.
			if((tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*"))
					&& (p.hasPermission("gta.use.gun") || p.hasPermission("gta.*") || p.hasPermission("gta.use.*"))){
				
				p.throwSnowball();
				
			}
		}
	}
}
