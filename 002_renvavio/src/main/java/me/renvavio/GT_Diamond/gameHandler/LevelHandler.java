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
	 * These values are read once when the handler is created.
	 */
	int highestLevel = levelFile.getLevel().getInt("Config.highestLevel");
	boolean kickOnMaxLevel = levelFile.getLevel().getBoolean("Config.kickAfterReachMaxLevel");
	String reachedMaxLevel = msgFile.getMessage().getString("Messages.reachedMaxLevel");
	
	public LevelHandler(Main plugin) {
		this.plugin = plugin;
	}	
	
	public void checkLevel(Player p) {		
		// The level is stored as a double and truncated, so 4.7 counts as level 4.
		int pLevel = (int) data.getData().getDouble("players."+p.getName().toLowerCase()+".gtaLevel");
		new AddDefaults().addDefaultLevelConfig(pLevel);
		new UpdateNameTag(plugin).updateNameTag(p);
		
		// With kickAfterReachMaxLevel set, reaching highestLevel resets the stored level and the
		// vanilla level and experience to zero. It then removes the player from the arena.
		if ((pLevel >= highestLevel) && (kickOnMaxLevel == true)) {
			p.setLevel(0);
			p.setExp(0);
			data.getData().set("players."+p.getName().toLowerCase()+".gtaLevel", 0);
			p.sendMessage(prefix + reachedMaxLevel);
			new PlayerLeaveArena(plugin).playerLeave(p);
		}
		
	}

}
