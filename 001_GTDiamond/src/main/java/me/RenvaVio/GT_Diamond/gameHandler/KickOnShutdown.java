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
	
	/**
	 * Every in-game player is sent through playerLeave, which restores their saved inventory,
	 * location, level and exp. playerLeave only sends leaveMissionFirst to players whose inMission
	 * flag is still true.
	 */
	public void kickPlayer() {
		int kickedCount = 0;
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
				// Counted before the leave runs, so a refused leave still counts. The count only
				// decides whether the log line is printed.
				kickedCount++;
				if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inMission")) {
					// Only mission 2.1 is left here before calling playerLeave.
					if(tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".currentMission") == 2.1) {
						PlayMissionVigilante mission = new PlayMissionVigilante(plugin, p);
						mission.leaveMission(p);
					}
				}
				PlayerLeaveArena pleave = new PlayerLeaveArena(plugin);
				pleave.playerLeave(p);
				String kicked = msgFile.getMessage().getString("Messages.kicked");
				p.sendMessage(prefix + kicked);
			}
		}
		if(kickedCount > 0) {
			System.out.println("[GT-Diamond] All players were kicked from GTD!");
		}
	}
}
