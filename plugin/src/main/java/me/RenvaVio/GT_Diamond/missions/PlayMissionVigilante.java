/*
 * Starts and ends the vigilante mission for one player, keeping state under the lower-cased name.
 * tmpData holds inMission, currentMission (2.1 for this mission), missionLevel and confirmNeedFor,
 * and data holds the needConfirm setting. joinMission checks that the player is in the game and
 * not already in a mission, and that at least two in-game players with gtaLevel 1 or more are
 * online, then lets MissionVigilante choose the target. leaveMissionAskForConfirm either leaves at
 * once or marks a pending confirmation, and leaveMission clears the mission keys. Message texts
 * are read when an instance is built.
 */
package me.RenvaVio.GT_Diamond.missions;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;

public class PlayMissionVigilante {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	
	String alredyInMission = msgFile.getMessage().getString("Messages.alredyInMission");
	String notInMission = msgFile.getMessage().getString("Messages.notInMission");
	String mustBeIngame = msgFile.getMessage().getString("Messages.mustBeIngame");
	String needConfirm = msgFile.getMessage().getString("Messages.needConfirmMissionLeave");
	String howToDisable = msgFile.getMessage().getString("Messages.howToDisableConfirmNeed");
	String playMission = msgFile.getMessage().getString("Messages.playMission");
	String cancelMission = msgFile.getMessage().getString("Messages.cancelMission");
	String notEnaughtGangster = msgFile.getMessage().getString("Messages.notEnaughtGangster");
	String missionNameVigilante = missionFile.getMission().getString("Missions.Vigilante.missionName");
	
	String prefix = Main.prefix;

	private Main plugin;
	Player p;
	
	public PlayMissionVigilante(Main plugin, Player p) {
		this.plugin = plugin;
		this.p = p;
	}
	
	public boolean isInMission(Player p) { //if player is in a mission
		// An absent key counts as not being in a mission.
		if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".inMission") == null) {
			return false;
		} else {
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inMission")) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public boolean needConfirm(Player p) { //ask if player needs to confirm
		// An absent setting counts as true, so leaving asks for confirmation until the player's
		// setting is stored as false.
		if(data.getData().get("players." + p.getName().toLowerCase() + ".needConfirm") == null) {
			return true;
		} else {
			if(data.getData().getBoolean("players." + p.getName().toLowerCase() + ".needConfirm")) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public void joinMission(Player p) {
		if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
			if(!isInMission(p)) {
				int i = 0;
				// The count includes the joining player when they qualify, so two qualifying
				// players leave at least one possible target besides the joiner.
				for(Player pFor : plugin.getServer().getOnlinePlayers()) {
					if(tmpData.getTmpData().getBoolean("players." + pFor.getName().toLowerCase() + ".inGame")) {
						if(data.getData().get("players." + pFor.getName().toLowerCase() + ".gtaLevel") != null) {
							if(data.getData().getDouble("players." + pFor.getName().toLowerCase() + ".gtaLevel") >= 1) { // min Level to hunt
								i = i + 1;
							}
						}
					}
				}
				
				if(i >= 2) {
					p.sendMessage(prefix + playMission.replaceAll("%m", missionNameVigilante));
					// The flags are set before setTargetPlayer because it can call leaveMission
					// itself when it finds fewer than two candidates, which then resets them.
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inMission", true);
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".currentMission", 2.1);
					new MissionVigilante(plugin).setTargetPlayer(p);
					new AddDefaults().addDefaultMissionStats(p.getName().toLowerCase());
				} else {
					p.sendMessage(prefix + notEnaughtGangster);
				}
			} else {
				p.sendMessage(prefix + alredyInMission);
			}
		} else {
			p.sendMessage(prefix + mustBeIngame);
		}
		// The stores are saved and reloaded on every path, including the refusal messages.
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		data.saveData();
		data.reloadData();
	}
	
	public void leaveMissionAskForConfirm(Player p) {
		if(isInMission(p)) {
			if(!needConfirm(p)) {
				leaveMission(p);
			} else {
				// leaveMission clears this marker again.
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".confirmNeedFor", 1.1); // needed if confirmNeed
				 p.sendMessage(prefix + needConfirm);
				 p.sendMessage(prefix + howToDisable);
			}
		} else {
			p.sendMessage(prefix + notInMission);
		}
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		data.saveData();
		data.reloadData();
	}
	
	/**
	 * Ends the mission without any confirmation check. missionLevel is reset, so the next start
	 * begins at level 1; targetPlayer is left as it is.
	 */
	public void leaveMission(Player p) {
		p.sendMessage(prefix + cancelMission.replaceAll("%m", missionNameVigilante));
		// reset current values for rejoin!
		tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".confirmNeedFor", null); 
		tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".currentMission", null);
		tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".missionLevel", null);
		// inMission is stored as false rather than removed, so isInMission reads false from the
		// stored value.
		tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inMission", false); 
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		data.saveData();
		data.reloadData();
	}
}
