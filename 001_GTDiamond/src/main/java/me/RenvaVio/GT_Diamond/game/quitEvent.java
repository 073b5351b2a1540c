package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * When a player disconnects while flagged inGame, this runs the normal leave routine.
 */
public class quitEvent implements Listener {
	
	String prefix = main.prefix;
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	
	private main plugin;
	
	/**
	 * Konstruktor Methode, Player quit listener 
	 * @param plugin die main Klasse 
	 */
	public quitEvent(main plugin) {
		
		this.plugin = plugin ;
		
		// The listener registers itself, so each new instance adds another handler.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	    	    		
	}
	
	/**
	 * Wenn der Player das Spiel verlässt wird überprüft ob er sich in der Arena befindet, wenn ja...
	 * ruft automatisch die Playerleave Metode auf
	 * @param e das PlayerQuitEvent
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		boolean inGame = tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame");

		if(inGame == true){
			
			// This restores the player's stored inventory, location, exp and level and lowers the
			// in-game count before the player is gone.
			new playerLeaveArena(p).playerLeave();
			
		}
	}
}
