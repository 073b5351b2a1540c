package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * When a player disconnects while flagged inGame, this runs the normal leave routine.
 */
public class quitEvent implements Listener {
	
	String prefix = Main.prefix;
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	private Main plugin;
	
	/**
	 * Konstruktor Methode, Player quit listener 
	 * @param plugin die main Klasse 
	 */
	public quitEvent(Main plugin) {
		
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
			new PlayerLeaveArena(plugin, p).playerLeave();
			
		}
	}
}
