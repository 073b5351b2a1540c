/*
 * Removes every in-game player from the arena when kickPlayer is called and tells each one they
 * were kicked. A player in the mission numbered 2.1 leaves that vigilante mission first, then goes
 * through the normal arena leave, then gets the message. If at least one player was removed, one
 * line is written to the console.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.missions.PlayMissionVigilante;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class KickOnShutdown {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();	
	
	private Main plugin;	

	String prefix = Main.prefix;

	public KickOnShutdown(Main plugin) {
		this.plugin = plugin;
	}
	
	public void kickPlayer() {
		// Counts the players removed, so the console line is printed only when someone was in a
		// game.
		int count = 0;
		Player[] onlinePlayers = Bukkit.getOnlinePlayers();

		for (Player p : onlinePlayers) {					
			if (plugin.tmpData.inGame(p) == true) {	
				count++;
				if (plugin.tmpData.inMission(p)){
					// The mission number is stored as a double, so the check compares it with the
					// literal 2.1.
					if (tmpData.getTmpData().getDouble("players."+p.getName().toLowerCase()+".currentMission") == 2.1) {
						new PlayMissionVigilante (plugin, p).leaveMission(p);
					}		
				}
				// Runs after the mission leave, so the mission's own cleanup happens before the
				// player leaves the arena.
				new PlayerLeaveArena(plugin).playerLeave(p);				
				String kicked = msgFile.getMessage().getString("Messages.kicked");
				p.sendMessage(prefix + kicked);		
				
			}
		}
		if (count > 0) {
		System.out.println("[GT-Diamond] All players were kicked from GTD!");	
		}
	}
		


	
}
