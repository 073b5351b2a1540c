/*
 * Tells whether a location lies inside the arena rectangle stored in the data file, comparing only
 * block X and Z plus the world. If the world key or any corner key is missing, the answer is
 * false.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupLevelFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class isInArena {
	
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	setupLevelFile levelFile = setupLevelFile.getInstance();
	
	public Location loc;
	
	public isInArena(Location loc) {
		this.loc = loc;
	}
	
	public boolean checkIsInArena() {
		
        World posWorld = loc.getWorld();
        int posX = loc.getBlockX();
        int posZ = loc.getBlockZ();
        
        if(data.getData().get("arena.world") != null && data.getData().get("arena.pos1.X") != null && data.getData().get("arena.pos1.Z") != null &&
        		data.getData().get("arena.pos2.X") != null && data.getData().get("arena.pos2.Z") != null){
  		
        World arenaWorld = Bukkit.getWorld(data.getData().getString("arena.world"));
        int arenaPos1x = data.getData().getInt("arena.pos1.X");
        int arenaPos1z = data.getData().getInt("arena.pos1.Z");
        int arenaPos2x = data.getData().getInt("arena.pos2.X");
        int arenaPos2z = data.getData().getInt("arena.pos2.Z");

        // Both bounds are strict, and pos1 must hold the larger corner. With pos1 X 100 and pos2 X
        // 50, X 75 passes but 100 and 50 do not; Z works the same way.
        if(posX < arenaPos1x){
  	      if(posX > arenaPos2x){
  	    	  if(posZ < arenaPos1z){
  	    		  if(posZ > arenaPos2z){
  	    			  // The worlds are compared by reference, using the world Bukkit.getWorld
  	    			  // returns for the stored name.
  	    			  if(arenaWorld == posWorld){
  	    				  return true;
  	    			  }
  	    		  }
  	    	  }
  	      }
        }
      }
        return false;
	}	
}
