package me.RenvaVio.GT_Diamond.missions;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;

/**
 * Handles joining and leaving the Vigilante mission. Each method acts on its Player parameter, not
 * on the player passed to the constructor.
 */
public class PlayMissionVigilante {

    //Setup files
    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    SetupLevelFile levelFile = SetupLevelFile.getInstance();
    SetupMissionFile missionFile = SetupMissionFile.getInstance();
    private Main plugin;

    //Messages and mission name
    String alredyInMission = msgFile.getMessage().getString("Messages.alredyInMission");
    String notInMission = msgFile.getMessage().getString("Messages.notInMission");
    String mustBeIngame = msgFile.getMessage().getString("Messages.mustBeIngame");
    String needConfirm = msgFile.getMessage().getString("Messages.needConfirmMissionLeave");
    String howToDisable = msgFile.getMessage().getString("Messages.howToDisableConfirmNeed");
    String playMission = msgFile.getMessage().getString("Messages.playMission");
    String cancelMission = msgFile.getMessage().getString("Messages.cancelMission");
    String notEnaughtGangster = msgFile.getMessage().getString("Messages.notEnaughtGangster");
    String missionNameVigilante = missionFile.getMission().getString("Missions.Vigilante.missionName");

    //Add useful variables
    String prefix = Main.prefix;
    Player p;

    public PlayMissionVigilante(Main plugin, Player p) {
        this.plugin = plugin;
        this.p = p;
    }

    //Check if user want to leave a Mission with confirm or not
    public boolean needConfirm(Player p) {
        if (data.getData().get("players." + p.getName().toLowerCase() + ".needConfirm") == null) {
            return true;
        }
        if (data.getData().getBoolean("players." + p.getName().toLowerCase() + ".needConfirm")) {
            return true;
        }
        return false;
    }

    //Join Mission
    public void joinMission(Player p) {
        if (plugin.tmpData.inGame(p)) {
            if (!plugin.tmpData.inMission(p)) {

                //Check if there are at least 2 gangsters on server
                int i = 0;
                for (Player pFor : plugin.getServer().getOnlinePlayers()) {
                    if (plugin.tmpData.inGame(pFor)) {
                        if (data.getData().get("players." + pFor.getName().toLowerCase() + ".gtaLevel") != null) {
                            if (data.getData().getDouble("players." + pFor.getName().toLowerCase() + ".gtaLevel") >= 1) {
                                i = i + 1;
                            }
                        }
                    }
                }

                if (i >= 2) {
                    //Send message and set mission data
                    p.sendMessage(prefix + playMission.replaceAll("%m", missionNameVigilante));

                    // The mission flags are set before setTargetPlayer, because it may call
                    // leaveMission, which clears them again. Setting them afterwards would
                    // overwrite that.
                    tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inMission", true);
                    tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".currentMission", 2.1);

                    //Set the first CompassTarget and add mission defaults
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
    }

    /* Leave the Mission and Ask for a confirm
       only if the player set on true
     */
    public void leaveMissionAskForConfirm(Player p) {
        if (plugin.tmpData.inMission(p)) {
            if (!needConfirm(p)) {
                leaveMission(p);
            } else {
                // 1.1 marks a pending leave confirmation. leaveMission clears it.
                tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".confirmNeedFor", 1.1);
                p.sendMessage(prefix + needConfirm);
                p.sendMessage(prefix + howToDisable);
            }
        } else {
            p.sendMessage(prefix + notInMission);
        }
    }

    //Leave a Mission and remove confirmNeedFor data
    public void leaveMission(Player p) {
        p.sendMessage(prefix + cancelMission.replaceAll("%m", missionNameVigilante));
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".confirmNeedFor", null);
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".currentMission", null);
        plugin.tmpData.setInMission(p, false);
    }
}
