/*
 * Fills in default values for missing entries in the level, player-data and temporary-data files
 * and writes each file back. Each method registers defaults with addDefault and turns on
 * copyDefaults, so only absent paths receive them and stored values stay as they are. It then
 * saves and reloads the file, so later reads see the stored state.
 */
package me.RenvaVio.GT_Diamond.config;

public class AddDefaults {

	SetupDataFile data 		= SetupDataFile.getInstance();
	SetupTmpData tmpData	= SetupTmpData.getInstance();
	SetupMessageFile msgFile= SetupMessageFile.getInstance();
	SetupLevelFile levelFile= SetupLevelFile.getInstance();

	
	/**
	 * Add missing 'Level...' values.
	 */
	public void addDefaultLevelConfig(int pLevel) {
		
		// Defaults are keyed by the given level number, so a call with 3 fills
		// Level.3.killCopLevel, killPasserLevel and stealDiamondLevel with 0.2, 0.2 and 0.4.
		levelFile.getLevel().addDefault("Level." + pLevel + ".killCopLevel", 0.2);
		levelFile.getLevel().addDefault("Level." + pLevel + ".killPasserLevel", 0.2);
		levelFile.getLevel().addDefault("Level." + pLevel + ".stealDiamondLevel", 0.4);
		
		levelFile.getLevel().options().copyDefaults(true);
		levelFile.saveLevel();
		levelFile.reloadLevel();
	}
	
	/**
	 * Add missing 'players...' values.
	 */
	public void addDefaultStats(String pName) {
		
		// The name goes into the path exactly as given. CommandStats passes the lowercased name,
		// which matches the keys it reads.
		data.getData().addDefault("players." + pName + ".gtaLevel", 0.0);
		data.getData().addDefault("players." + pName + ".overallLevel", 0.0);
		
		data.getData().addDefault("players." + pName + ".deathCount", 0);
		data.getData().addDefault("players." + pName + ".killedCopsCount", 0);
		data.getData().addDefault("players." + pName + ".killedPassersCount", 0);
		
		data.getData().options().copyDefaults(true);
		data.saveData();
		data.reloadData();
	}
	
	/**
	 * Add missing mission stats
	 */
	public void addDefaultMissionStats(String pName) {
		
		tmpData.getTmpData().addDefault("players." + pName + ".missionLevel", 1);
		
		tmpData.getTmpData().options().copyDefaults(true);
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
	}
}
