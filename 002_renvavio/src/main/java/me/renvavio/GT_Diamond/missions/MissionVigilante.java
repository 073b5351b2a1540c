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

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Vigilante mission. Kills raise the killer's mission level and pay rewards. It also picks target
 * players and points compasses at them.
 */
public class MissionVigilante implements Listener {
    //SetupFiles
    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    SetupLevelFile levelFile = SetupLevelFile.getInstance();
    SetupMissionFile missionFile = SetupMissionFile.getInstance();

    //Messages and mission settings
    String levelUpMsg = missionFile.getMission().getString("Missions.Vigilante.levelUpMsg");
    String currentLevelMsg = missionFile.getMission().getString("Missions.currentLevel");
    String missionName = missionFile.getMission().getString("Missions.Vigilante.missionName");
    String newTargetPlayer = msgFile.getMessage().getString("Messages.newTargetPlayer");
    String noMoreGangster = msgFile.getMessage().getString("Messages.noMoreGangster");
    String missionFinished = msgFile.getMessage().getString("Messages.missionFinished");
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
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // getKiller() is null when no player did the kill, and instanceof is false for null, so
        // those deaths are skipped.
        if (plugin.tmpData.inGame(p) && (p.getKiller() instanceof Player)) {
            Player killer = p.getKiller();
            if (plugin.tmpData.inMission(p)) {
                if (tmpData.getTmpData().getString("players." + killer.getName().toLowerCase() + ".currentMission") == "vigilante") {
                    levelUp(killer);
                }
            }
        }
    }

    /**
     * The level-up rewards are paid on every call. Once the level read back reaches
     * maxMissionLevel, the finish rewards are paid as well and the mission is left.
     */
    public void levelUp(Player killer) {
        plugin.tmpData.setMissionLevel(killer, 1);
        new EconManager(plugin).depositVaultMoney(killer, levelUpVaultBalance);
        new EconManager(plugin).depositGtdMoney(killer, levelUpGtdBalance);
        killer.sendMessage(prefix + levelUpMsg);
        // replaceAll takes a regex replacement, so a '$' or '\' in the level text or missionName
        // changes the output.
        killer.sendMessage(prefix + currentLevelMsg.replaceAll("%l", String.valueOf(plugin.tmpData.getMissionLevel(killer))).replaceAll("%m", missionName));
        if (plugin.tmpData.getMissionLevel(killer) >= maxMissionLevel) {
            killer.sendMessage(prefix + missionFinished.replaceAll("%m", missionName));
            new EconManager(plugin).depositGtdMoney(killer, missionFinishedGtdBalance);
            new EconManager(plugin).depositVaultMoney(killer, missionFinishedVaultBalance);
            new PlayMissionVigilante(plugin, killer).leaveMission(killer);
        }
    }

    /**
     * Candidates are in-game players with gtaLevel >= 1. With fewer than two, the compass points
     * to the world spawn and the mission ends.
     */
    public void setTargetPlayer(Player p) {
        // Keys run 0..i-1 with no gaps, so nextInt(size) always hits an entry.
        HashMap<Integer, Player> playerList = new HashMap<>();
        playerList.clear();
        int i = 0;
        for (Player addTarget : plugin.getServer().getOnlinePlayers()) {
            if (plugin.tmpData.inGame(addTarget)) {
                if (data.getData().getDouble("players." + addTarget.getName().toLowerCase() + ".gtaLevel") >= 1) {
                    playerList.put(i, addTarget);
                    i = i + 1;
                }
            }
        }
        if (i >= 2) {
            Player target = (playerList.get(new Random().nextInt(playerList.size())));
            if (p.getName() != target.getName()) {
                plugin.tmpData.setTargetPlayer(p, target);
                p.sendMessage(prefix + newTargetPlayer.replaceAll("%t", target.getName()));
            } else {
                // If p was drawn, it draws again. With two candidates, each draw picks p with a
                // chance of 1 in 2.
                setTargetPlayer(p);
            }
        } else {
            p.setCompassTarget(p.getWorld().getSpawnLocation());
            p.sendMessage(prefix + noMoreGangster);
            new PlayMissionVigilante(plugin, p).leaveMission(p);
        }
    }

    /**
     * The first run comes after 200 ticks (10 s). Later runs repeat every compassUpdateRate
     * seconds in ticks, so 3 becomes 60. Only players whose currentMission is 2.1 are tracked.
     */
    public void updateCompassTarget() {
        plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                for (Player p : plugin.getServer().getOnlinePlayers()) {
                    if (plugin.tmpData.inGame(p) && plugin.tmpData.inMission(p)) {
                        // 2.1 is the currentMission value that joinMission stores for this
                        // mission.
                        if (tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".currentMission") == 2.1) {
                            if (plugin.tmpData.getTargetPlayer(p) != null) {
                                p.setCompassTarget(plugin.tmpData.getTargetPlayer(p).getLocation());
                            } else {
                                setTargetPlayer(p);
                            }
                        }
                    }
                }
            }
        }, 200L, (compassUpdateRate * 20));
    }
}
