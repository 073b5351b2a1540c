/*
 * Registers a listener that has no handlers. Building it reads the shared data, temp-data and
 * message singletons and the plugin prefix, then registers the instance with the plugin manager,
 * so it reacts to no events.
 */
package me.RenvaVio.GT_Diamond.mobs;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.main;

import org.bukkit.event.Listener;

public class spawnMobs implements Listener{
	//DATENZUGRIFFE
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	
	//AUSLESEN
	String prefix = main.prefix;
	
	//MAIN REGISTRIEREN
	private main plugin;
	public spawnMobs (main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
