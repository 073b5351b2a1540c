/*
 * Stops in-game players from throwing snowballs unless the held item's type id matches the
 * configured gun or machine-gun item. A blocked throw is cancelled and one snowball is given back.
 * If the message is enabled and no cooldown is running, a warning is sent, and a task scheduled 30
 * ticks later ends the cooldown.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerThrowSnowball implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	String prefix = Main.prefix;
	
	String useGun = msgFile.getMessage().getString("Messages.useGun");
	
	boolean allowUseGunMessage;
	int itemGun;
	int itemMachineGun;
	/**
	 * One flag on the listener, shared by all players, so while one player's cooldown runs no
	 * other player gets the message either.
	 */
	boolean cdUseGun = false;
	
	private Main plugin;
	public PlayerThrowSnowball(Main plugin){
		
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		allowUseGunMessage = plugin.getConfig().getBoolean("Config.Firearms.allowUseGunMessage");
		// Numeric item type ids, compared with getTypeId of the held item below.
		itemGun = plugin.getConfig().getInt("Config.Firearms.Gun.item");
		itemMachineGun = plugin.getConfig().getInt("Config.Firearms.MachineGun.item");
	}

	@EventHandler
	public void onThrowSnowball(ProjectileLaunchEvent e){

		if(e.getEntity() instanceof Snowball && e.getEntity().getShooter() instanceof Player){

			Player p = (Player) e.getEntity().getShooter(); 

			if(plugin.tmpData.inGame(p)==true){
				// Holding either firearm lets the throw go ahead; anything else, including an
				// empty hand, is blocked.
				if(p.getInventory().getItemInHand().getTypeId() != itemGun && p.getInventory().getItemInHand().getTypeId() != itemMachineGun){
					e.setCancelled(true);
					// One snowball is added, and the inventory is pushed to the client so the new
					// count shows at once.
					p.getInventory().addItem(new ItemStack(Material.SNOW_BALL, 1));
					p.updateInventory();
					if(allowUseGunMessage == true && cdUseGun == false){
						p.sendMessage(prefix+useGun);
					
						cdUseGun = true;
						// 30 ticks is 1.5 seconds at the normal 20 ticks per second. A sync task
						// runs on the main server thread, as this handler does.
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								cdUseGun = false;
							}
						}, 30L);
					}
				}
			}			
		}
	}
}
