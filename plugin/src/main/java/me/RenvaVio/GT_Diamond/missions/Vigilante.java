/*
 * Advances a killer's mission level when they kill another player whose temporary in-game flag is
 * true and whose killer's stored current mission is "vigilante". The death handler checks the
 * victim's temporary data, then the killer's persistent data, and then calls levelUp. levelUp
 * increments the stored level and sends two messages. Constructing the listener registers it with
 * the server.
 */
package me.RenvaVio.GT_Diamond.missions;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Vigilante implements Listener {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	/**
	 * Read once when the listener is built, so later message-file changes are not picked up by
	 * this instance.
	 */
	String levelUpMsg = msgFile.getMessage().getString("Messages.Missions.Vigilante.levelUp");
	String currentLevelMsg = msgFile.getMessage().getString("Messages.Missions.currentLevel");
	String missionName = msgFile.getMessage().getString("Messages.Missions.Vigilante.missionName");
	String prefix = Main.prefix;
	
	private Main plugin;
	public Vigilante(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// A missing flag skips the player, the same as false.
		if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".inGame") != null) {
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
				// A death with no player killer yields null here, which fails instanceof.
				if(p.getKiller() instanceof Player) {
					Player killer = p.getKiller();
					// Only the key's presence is tested, not its value.
					if(data.getData().get("players." + killer.getName().toLowerCase() + ".inMission") != null) {
						if("vigilante".equals(data.getData().getString("players." + killer.getName().toLowerCase() + ".currentMission"))) {
							this.levelUp(killer);
						}
					}
				}
			}
		}
		
		// Runs on every death, even when no level changed.
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		
		data.saveData();
		data.reloadData();
	}
	
	public void levelUp(Player killer) {
		
		// A missing level reads as 0, so a first kill stores 1.
		int oldMissionLevel 	= data.getData().getInt("players." + killer.getName().toLowerCase() + ".missionLevel");
		String newMissionLevelString	= String.valueOf(oldMissionLevel + 1);
		
		data.getData().set("players." + killer.getName().toLowerCase() + ".missionLevel", oldMissionLevel + 1);
		
		killer.sendMessage(prefix + levelUpMsg);
		// %l becomes the new level, for example "1", and %m becomes the mission name.
		killer.sendMessage(prefix + currentLevelMsg.replaceAll("%l", newMissionLevelString).replaceAll("%m", missionName));
		
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		
		data.saveData();
		data.reloadData();
	}
}
