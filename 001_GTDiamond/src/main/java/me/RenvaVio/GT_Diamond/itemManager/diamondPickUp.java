package me.RenvaVio.GT_Diamond.itemManager;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Lets a player in a running game trigger a response by picking up a diamond.
 */
public class diamondPickUp implements Listener{
	//DATENZUGRIFFE
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	
	//AUSLESEN
	String prefix = main.prefix;
	/**
	 * Read once when the listener is built, so later changes to the message file are not seen
	 * here.
	 */
	String canNotUseCommands = msgFile.getMessage().getString("Messages.canNotUseCommands");
	
	//MAIN REGISTRIEREN
	private main plugin;
	public diamondPickUp (main plugin){
		this.plugin = plugin;
		// Registering in the constructor means each instance gets its own events, so two instances
		// would handle every pickup twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	//PICKUP DETEKTION
	@EventHandler
	public void onDiamondPickUp(PlayerPickupItemEvent e){
		Player p = e.getPlayer();
		Material item = e.getItem().getItemStack().getType();
		
		//WENN IN GAME
		
			if (this.tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true){
				// Reached only when the player's inGame flag is true. A missing key reads as
				// false.
				if (item == Material.DIAMOND){
					p.sendMessage("Hallo");
				}
				
			
			}
		
		
		
		
	

}

}
