/*
 * Registers itself as an event listener when built and reads the Config.radarMap.use flag into
 * useRadarMap.
 */
package me.RenvaVio.GT_Diamond.gameManager;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.event.Listener;

public class RadarMap implements Listener {
	private Main plugin;
	private boolean useRadarMap;
	boolean wasSet = false;
	
	public RadarMap(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		useRadarMap = plugin.getConfig().getBoolean("Config.radarMap.use");

	}
}
