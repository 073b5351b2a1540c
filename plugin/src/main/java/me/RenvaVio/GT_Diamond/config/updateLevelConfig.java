/*
 * Writes default settings for one level number into the level file without overwriting values
 * already there. With pLevel 3, Level.3.killCopLevel gets 0.2 and Level.3.newCopCount gets 6, but
 * only where those keys are missing.
 */
package me.RenvaVio.GT_Diamond.config;

public class updateLevelConfig {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	int pLevel;
	
	public updateLevelConfig(int pLevel){
		this.pLevel = pLevel;
	}
	
	public void addDefaultPath(){
		levelFile.getLevel().addDefault("Level." + pLevel + ".killCopLevel", 0.2);
		levelFile.getLevel().addDefault("Level." + pLevel + ".killPasserLevel", 0.2);
		levelFile.getLevel().addDefault("Level." + pLevel + ".stealDiamondLevel", 0.4);
		levelFile.getLevel().addDefault("Level." + pLevel + ".spawnNewZombies", true);
		levelFile.getLevel().addDefault("Level." + pLevel + ".newCopCount", 6);
		levelFile.getLevel().addDefault("Level." + pLevel + ".maxRadius", 20);
		levelFile.getLevel().addDefault("Level." + pLevel + ".minRadius", 10);
		// copyDefaults makes the following save write the registered defaults into the file
		// itself, not just keep them in memory.
		levelFile.getLevel().options().copyDefaults(true);
		levelFile.saveLevel();
		levelFile.reloadLevel();
	}
}
