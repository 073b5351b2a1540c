/*
 * Holds the plugin and the data, message and level file instances fetched at construction.
 * PlayerJoinsArena calls updateNameTag for the joining player after its other join steps.
 */
package me.RenvaVio.GT_Diamond.gameManager;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;

import org.bukkit.entity.Player;

public class UpdateNameTag {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	private Main plugin;
	
	public UpdateNameTag(Main plugin) {
		this.plugin = plugin;
		
	}
	
	public void updateNameTag(Player p){
	}
}
