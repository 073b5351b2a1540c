package me.RenvaVio.GT_Diamond.mobs;

import java.util.Random;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupLevelFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.config.updateLevelConfig;
import me.RenvaVio.GT_Diamond.main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Spawns zombies near one player. It is not a listener and must be called directly.
 */
public class spawnCopsAroundPlayer {
	//DATENZUGRIFFE
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	setupLevelFile levelFile = setupLevelFile.getInstance();
	
	//GLOBALE VARIABLEN
	private main plugin;
	Player p;
	
	//MAIN REGISTRIEREN
	public spawnCopsAroundPlayer (main plugin, Player p){
		this.plugin = plugin;
		this.p = p;
	}
	
	//RANDOM SHIT
	public int random(int min, int max) {
	    Random random = new Random();
	    // Both ends are inclusive, and max must not be below min.
	    return random.nextInt((max - min) + 1) + min;
	}
	public void spawnMob(){
		// Uses the whole part of gtaLevel as the level key, and makes sure that level's path
		// exists before reading.
		int pLevel = (int) this.data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
		//LEVEL CONFIG LADEN
		new updateLevelConfig(pLevel).addDefaultPath();
		//DATA AUSLESEN
		if (!this.levelFile.getLevel().getBoolean("Level." + pLevel + ".spawnNewZombies")) {
			return;
		}
		int maxRadius = this.levelFile.getLevel().getInt("Level." + pLevel + ".maxRadius");
		int minRadius = this.levelFile.getLevel().getInt("Level." + pLevel + ".minRadius");
		int newCopCount = this.levelFile.getLevel().getInt("Level." + pLevel + ".newCopCount");
		
			p.getLocation();
			
			//NEW COPS SPAWNEN
			int current = 1;
			// current only advances after a spawn, so the loop retries spots until newCopCount
			// zombies exist, giving up after 100 tries a zombie where no spot is free (a cave).
			int tries = 0;
			while(current <= newCopCount && tries++ < newCopCount * 100){
				// Each axis picks its side separately. With min 5, max 10 and player X 100, X
				// lands in 105 to 110 or 90 to 95.
				int randomPlusOrMinusX = random(0, 1);
				int randomPlusOrMinusZ = random(0,1);
				
				int randomX = 0;
				int randomZ = 0;
				
				//WENN PLUS X
				if (randomPlusOrMinusX == 0){
					randomX = random(minRadius, maxRadius) + p.getLocation().getBlockX();
				}
				//WENN MINUS X
				if (randomPlusOrMinusX == 1){
					randomX = random(-maxRadius, -minRadius) + p.getLocation().getBlockX();
				}
				//WENN PLUS Z
				if (randomPlusOrMinusZ == 0){
					randomZ = random(minRadius, maxRadius) + p.getLocation().getBlockZ();
				}
				//WENN MINUS Z
				if (randomPlusOrMinusZ == 1){
					randomZ = random(-maxRadius, -minRadius) + p.getLocation().getBlockZ();
				}
				
				//LOCATIONEN ERSTELLEN
				Location loc = new Location(p.getWorld(), randomX, p.getLocation().getY(), randomZ);
				// Both the spot and the block above must be air so a zombie fits, at the player's
				// height.
				Location loc2 = new Location(p.getWorld(), randomX, p.getLocation().getY() + 1, randomZ);
				//WENN UNDER = NULL UND VORDER GENUG PLATZ
				if (loc.getBlock().getType() == Material.AIR){
					if (loc2.getBlock().getType() == Material.AIR){
						p.getLocation().getWorld().spawnEntity(loc, EntityType.ZOMBIE);
						current ++;
					}
				}
			}
			
		
	}
}
