/*
 * Checks a player's stored level against the configured maximum after refreshing level defaults
 * and the name tag; at or above it, and only when kicking is enabled, the player's level and
 * stored level reset and they leave the arena.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;

public class LevelHandler {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	private Main plugin;
	String prefix = Main.prefix;
	/**
	 * These config values are read once, when the handler is created.
	 */
	int highestLevel = levelFile.getLevel().getInt("Config.highestLevel");
	boolean kickOnMaxLevel = levelFile.getLevel().getBoolean("Config.kickAfterReachMaxLevel");
	Player p;
	String reachedMaxLevel = msgFile.getMessage().getString("Messages.reachedMaxLevel");
	
	public LevelHandler(Main plugin) {
        this.plugin = plugin;
    }
	
	public void checkLevel(Player p) {
		// The level is stored as a double; the cast truncates, so 4.9 becomes 4.
		int pLevel = (int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
		AddDefaults addDefaults = new AddDefaults();
		addDefaults.addDefaultLevelConfig(pLevel);
		UpdateNameTag update = new UpdateNameTag(plugin);
		update.updateNameTag(p);
		// With highestLevel 10, a stored level of 10 already enters this branch.
		if(pLevel >= highestLevel) {
			if(kickOnMaxLevel == true) {
				p.setLevel(0);
				p.setExp(0);
				data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0);
				p.sendMessage(prefix + reachedMaxLevel);
				PlayerLeaveArena pleave = new PlayerLeaveArena(plugin);
				pleave.playerLeave(p);
			}
		}
	}
}
