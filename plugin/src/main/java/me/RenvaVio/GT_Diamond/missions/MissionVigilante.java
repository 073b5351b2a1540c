/*
 * Runs the vigilante mission. When an in-game player is killed by someone whose tmpData marks them
 * in a mission with currentMission 2.1, the killer's missionLevel rises and level rewards are
 * paid. Once maxMissionLevel is reached, finish rewards are paid and PlayMissionVigilante ends the
 * mission. setTargetPlayer picks a random in-game player of gtaLevel 1 or more as the hunted
 * target, or ends the mission when fewer than two such players exist. updateCompassTarget starts a
 * repeating task that points each hunter's compass at their target and picks a new one when that
 * target cannot be found.
 */
package me.RenvaVio.GT_Diamond.missions;

import java.util.HashMap;
import java.util.Random;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.other.EconManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class MissionVigilante implements Listener {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	
	/**
	 * All these texts and numbers are read once when an instance is built, so an instance keeps
	 * the values the files held at that moment.
	 */
	String levelUpMsg = missionFile.getMission().getString("Missions.Vigilante.levelUpMsg");
	String currentLevelMsg = missionFile.getMission().getString("Missions.currentLevel");
	String missionName = missionFile.getMission().getString("Missions.Vigilante.missionName");
	String newTargetPlayer = msgFile.getMessage().getString("Messages.newTargetPlayer");
	String noMoreGangster = msgFile.getMessage().getString("Messages.noMoreGangster");
	String missionFinished = missionFile.getMission().getString("Missions.missionFinished");
	int compassUpdateRate = missionFile.getMission().getInt("Missions.Vigilante.compassUpdateRate");
	double levelUpGtdBalance = missionFile.getMission().getDouble("Missions.Vigilante.levelUpGtdBalance");
	double levelUpVaultBalance = missionFile.getMission().getDouble("Missions.Vigilante.levelUpVaultBalance");
	double missionFinishedGtdBalance = missionFile.getMission().getDouble("Missions.Vigilante.missionFinishedGtdBalance");
	double missionFinishedVaultBalance = missionFile.getMission().getDouble("Missions.Vigilante.missionFinishedVaultBalance");
	int maxMissionLevel = missionFile.getMission().getInt("Missions.Vigilante.maxMissionLevel");
	
	String prefix = Main.prefix;

	private Main plugin;
	public MissionVigilante(Main plugin) {
		this.plugin = plugin;
		// Not registered here: LoadClasses registers one instance, and the instances built to pick
		// targets must not count a kill again.
	}
	
	@EventHandler	
	public void onPlayerDeath(PlayerDeathEvent e) {				
		// getKiller is null when no player caused the death; playerKilled handles that case.
		Player p = e.getEntity();
		
		playerKilled(p, p.getKiller());
		// The stores are saved and reloaded after every death, whether or not a mission level
		// changed.
		tmpData.saveTmpData();
		tmpData.reloadTmpData();	
		data.saveData();
		data.reloadData();
	}
	
	/**
	 * The kill rule: a victim in the game killed by a player in the vigilante mission levels that
	 * mission up. Also run by gameHandler.PlayerDeath for the lethal hits it cancels.
	 */
	public void playerKilled(Player p, Player killer) {
		if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".inGame") != null) {
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
				// killer is null when no player caused the death, and instanceof rejects
				// null.
				if(killer instanceof Player) {
					
					if(tmpData.getTmpData().getBoolean("players." + killer.getName().toLowerCase() + ".inMission")) {
						// joinMission stores the vigilante mission as currentMission 2.1; a missing value reads as 0.
						if(tmpData.getTmpData().getDouble("players." + killer.getName().toLowerCase() + ".currentMission") == 2.1) {
							levelUp(killer);
						}
					}
				}
			}
		}	
	}
	
	/**
	 * A missing missionLevel counts as 0, so the first kill stores level 1 and reports it through
	 * %l, with %m replaced by the mission name.
	 */
	public void levelUp(Player killer) {
		
		int oldMissionLevel = 0;
		
		if(tmpData.getTmpData().get("players." + killer.getName().toLowerCase() + ".missionLevel") != null) {
			oldMissionLevel = tmpData.getTmpData().getInt("players." + killer.getName().toLowerCase() + ".missionLevel");
		}
		
		String newMissionLevelString = String.valueOf(oldMissionLevel + 1);
		tmpData.getTmpData().set("players." + killer.getName().toLowerCase() + ".missionLevel", oldMissionLevel + 1);
		
		// Level-up rewards go to both balances on every kill, before the finish check below.
		new EconManager(plugin).depositVaultMoney(killer, levelUpVaultBalance);
		new EconManager(plugin).depositGtdMoney(killer, levelUpGtdBalance);
		
		killer.sendMessage(prefix + levelUpMsg);
		killer.sendMessage(prefix + currentLevelMsg.replaceAll("%l", newMissionLevelString).replaceAll("%m", missionName));
		tmpData.saveTmpData();
		tmpData.reloadTmpData();	
		data.saveData();
		data.reloadData();	
		
		// With maxMissionLevel 3, the third kill makes 0+1+1+1 = 3, and 3 >= 3 pays the finish
		// rewards on top of that kill's level-up rewards and ends the mission; a value of 1 or
		// less ends it on the first kill.
		if(oldMissionLevel + 1 >= maxMissionLevel) {
			killer.sendMessage(prefix + missionFinished.replaceAll("%m", missionName));		
			new EconManager(plugin).depositGtdMoney(killer, missionFinishedGtdBalance);
			new EconManager(plugin).depositVaultMoney(killer, missionFinishedVaultBalance);
			
			new PlayMissionVigilante(plugin, killer).leaveMission(killer);
		}
	}
	
	//Set new Target-Player (+ send message)
	public void setTargetPlayer(Player p) {
		// Candidates get keys 0, 1, 2 in the order found, so i equals the map size and
		// nextInt(size) always lands on a stored player.
		HashMap<Integer, Player> playerList = new HashMap<>();
		playerList.clear();
		
		int i = 0;
		for(Player addTarget : plugin.getServer().getOnlinePlayers()) {
			if(tmpData.getTmpData().getBoolean("players." + addTarget.getName().toLowerCase() + ".inGame")) {
				// A missing gtaLevel reads as 0, so players without one are left out.
				if(data.getData().getDouble("players." + addTarget.getName().toLowerCase() + ".gtaLevel") >= 1) {
					playerList.put(i, addTarget);
					i = i + 1;
				}
			}
		}
		
		// The hunter can be one of the candidates, so at least two are needed; when the draw
		// matches the hunter's name, the method calls itself to draw again.
		if(i >= 2) {				
			Player target = playerList.get(new Random().nextInt(playerList.size()));
			if(p.getName() != target.getName()) { // is not searching itself!
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".targetPlayer", target.getName());
				p.sendMessage(prefix + newTargetPlayer.replaceAll("%t", target.getName()));
			} else {
				setTargetPlayer(p);
			}
		} else {
			// With fewer than two candidates the compass points to the world spawn and
			// leaveMission clears the hunter's mission keys.
			p.setCompassTarget(p.getWorld().getSpawnLocation()); // set Spawn-Location when all hunted
			p.sendMessage(prefix + noMoreGangster);
			new PlayMissionVigilante(plugin, p).leaveMission(p);
		}
	}
	
	public void updateCompassTarget() {
		// This runs on the main thread. The first pass comes after 200 ticks (10 s), then every
		// compassUpdateRate seconds. For example, 5 gives 100 ticks.
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				for(Player p : plugin.getServer().getOnlinePlayers()) {
					if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
						if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inMission")) {
							if(tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".currentMission") == 2.1) {		
								
								// Hunters with no stored target are skipped by this task.
								if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".targetPlayer") != null){
									String tPlayer = tmpData.getTmpData().getString("players." + p.getName().toLowerCase() + ".targetPlayer");
									try {
										// Bukkit.getPlayer returns null when no online player
										// matches the stored name, so getLocation then throws and
										// the catch picks a new target.
										Player tP = Bukkit.getPlayer(tPlayer);
										Location loc = tP.getLocation();
										p.setCompassTarget(loc);
									} catch(Exception e) {
										// if Target-Player is offline, get new Target-Player and set as compass-target
										setTargetPlayer(p);
									}
								}
								
							}
						}
					}
				}
			}
		}, 200, compassUpdateRate * 20);
	}
}
