/*
 * Reacts to item pickups: when the player's temp-data entry players.<lowercased name>.inGame is
 * true and the picked-up stack is a diamond, it sends the player a fixed greeting. The handler
 * does not cancel the pickup, so the item still goes to the inventory. The constructor registers
 * the instance, so creating it activates the handler.
 */
package me.RenvaVio.GT_Diamond.itemManager;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class diamondPickUp implements Listener{
	//DATENZUGRIFFE
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	//AUSLESEN
	String prefix = Main.prefix;
	/**
	 * Read once when the listener is built, so a later reload of the message file does not change
	 * this string.
	 */
	String canNotUseCommands = msgFile.getMessage().getString("Messages.canNotUseCommands");
	
	//MAIN REGISTRIEREN
	private Main plugin;
	public diamondPickUp (Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	//PICKUP DETEKTION
	@EventHandler
	public void onDiamondPickUp(PlayerPickupItemEvent e){
		Player p = e.getPlayer();
		Material item = e.getItem().getItemStack().getType();
		
		//WENN IN GAME
		
			if (this.tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true){
				if (item == Material.DIAMOND){
					p.sendMessage("Hallo");
				}
				
			
			}
		
		
		
		
	

}

}
