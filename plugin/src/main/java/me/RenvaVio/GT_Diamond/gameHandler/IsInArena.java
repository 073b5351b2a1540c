/*
 * Tells whether a location lies inside the rectangular arena stored in the data file, judged on
 * block X and Z only, so height does not matter. The arena's world and both corners must be
 * stored, or the answer is false.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class IsInArena {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();	
	SetupLevelFile levelFile = SetupLevelFile.getInstance();	
	
	private Main plugin;

	public IsInArena(Main plugin) {
		this.plugin = plugin;
	}	
	
	public boolean checkIsInArena (Location loc) {
		
		World posWorld = loc.getWorld();
		int posX = loc.getBlockX();
		int posZ = loc.getBlockZ();
		
		// If any of the five keys is missing, the location is treated as outside.
		if ((data.getData().get("arena.world") == null) ||
				(data.getData().get("arena.pos1.X") == null) ||
				(data.getData().get("arena.pos1.Z") == null) ||
				(data.getData().get("arena.pos2.X") == null) ||
				(data.getData().get("arena.pos2.Z") == null)) {
			return false;
		}
		
		World arenaWorld = Bukkit.getWorld(data.getData().getString("arena.world"));
		
		int arenaPos1x = data.getData().getInt("arena.pos1.X");
		int arenaPos1z = data.getData().getInt("arena.pos1.Z");
		int arenaPos2x = data.getData().getInt("arena.pos2.X");
		int arenaPos2z = data.getData().getInt("arena.pos2.Z");
		
		// pos1 is taken as the upper corner and pos2 as the lower one, and the bounds are strict:
		// with pos1 (100,100) and pos2 (0,0), block (50,50) is inside but (100,50) or (0,50) is
		// not. Worlds are compared by reference, using the instance Bukkit returns.
		if ((posX < arenaPos1x) && (posX > arenaPos2x) && (posZ < arenaPos1z)&& (posZ > arenaPos2z) && (arenaWorld == posWorld)) {
			return true;
		}
		return false;
	}


}
