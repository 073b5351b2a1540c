/*
 * Reads and clears a player's wanted level in the shared data file, under the node
 * "players.<lowercased name>.wantedLevel".
 */
package me.RenvaVio.GT_Diamond.gameManager.resultManager;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;

import org.bukkit.entity.Player;

public class Level {

	SetupLevelFile resultFile = SetupLevelFile.getInstance();
	SetupDataFile data = SetupDataFile.getInstance();

	Main plugin;
	public Level(Main plugin){
		this.plugin = plugin;
	}
	
	/**
	 * A missing wantedLevel node counts as 0.
	 */
	public int getWantedLevel(Player p){
		// Lowercasing makes "Steve" and "steve" share the node "players.steve.wantedLevel".
		if(data.getData().get("players." + p.getName().toLowerCase() + ".wantedLevel") != null){
			return data.getData().getInt("players." + p.getName().toLowerCase() + ".wantedLevel");
		}else{
			return 0;
		}
	}
	
	/**
	 * Setting null removes the node, so getWantedLevel then returns 0.
	 */
	public void resetWantedLevel(Player p){
		// No save call is made here.
		data.getData().set("players." + p.getName().toLowerCase() + ".wantedLevel", null);
	}
}
