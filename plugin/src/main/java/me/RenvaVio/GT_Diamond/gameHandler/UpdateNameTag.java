/*
 * Holds the plugin instance and references to the data, temporary data, message, level and mission
 * configuration holders, and exposes a method that takes a single Player.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;

public class UpdateNameTag {

    //Setup files
    SetupDataFile data = SetupDataFile.getInstance();
    /**
     * These getInstance calls run once for each UpdateNameTag, because field initializers run
     * before the constructor body.
     */
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    SetupLevelFile levelFile = SetupLevelFile.getInstance();
    SetupMissionFile missionFile = SetupMissionFile.getInstance();
    private Main plugin;

    public UpdateNameTag(Main plugin) {
        this.plugin = plugin;

    }

    public void updateNameTag(Player p) {
    }
}
