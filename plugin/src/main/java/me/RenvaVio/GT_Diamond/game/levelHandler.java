/*
 * Ends a player's run once their stored gtaLevel reaches the configured highest level and kicking
 * at max level is enabled. The limit, the kick flag and the message are read when the object is
 * built. checkLevel needs the Player constructor, so that p is set.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupLevelFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.config.updateLevelConfig;
import me.RenvaVio.GT_Diamond.main;

import org.bukkit.entity.Player;

public class levelHandler {
	
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	setupLevelFile levelFile = setupLevelFile.getInstance();
	
	private main plugin;
	
	String prefix = main.prefix;
	
	int highestLevel = levelFile.getLevel().getInt("Config.highestLevel");
	boolean kickOnMaxLevel = levelFile.getLevel().getBoolean("Config.kickAfterReachMaxLevel");
	Player p;
	
	String reachedMaxLevel = msgFile.getMessage().getString("Messages.reachedMaxLevel");
	
    public levelHandler(main plugin) {
		this.plugin = plugin;
	}
	
	public levelHandler(Player p) {
		this.p = p;
	}

	public void checkLevel(){
    	
    	// The level is stored as a double and cut to an int, so 4.9 counts as level 4.
    	int pLevel = (int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
    	
    	if(pLevel >= highestLevel && kickOnMaxLevel){
    		p.setLevel(0);
    		p.setExp(0);
    		data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0);
    		p.sendMessage(prefix + reachedMaxLevel);
    		new playerLeaveArena(p).playerLeave();
    		// Registers default settings in the level file for the level number the player just
    		// reached.
    		new updateLevelConfig(pLevel).addDefaultPath();
    	}
    	
 	
    }

}
