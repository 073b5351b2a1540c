/*
 * Reads six kill-reward amounts from the result config once, at construction, then in manage adds
 * one wanted-level and experience pair to the first player argument. The pair is chosen by the
 * killer's character in the temporary data, and for a civilian killer also by the killer's stored
 * wanted level. All reads and writes go through the plugin's data objects.
 */
package me.RenvaVio.GT_Diamond.gameManager.playerIsCivilian;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupResultFile;

import org.bukkit.entity.Player;

public class CivilianKilledPlayer{

	/**
	 * Initialised before the constructor body runs, so the reads below can use it.
	 */
	SetupResultFile resultFile = SetupResultFile.getInstance();
	
	Main plugin;
	int wantedLevelKilledCivilian;
	int wantedLevelKilledGangster;
	int wantedLevelKilledCop;
	int experienceKilledCivilian;
	int experienceKilledGangster;
	int experienceKilledCop;
	
	public CivilianKilledPlayer(Main plugin){
		this.plugin = plugin;
		// Values are cached here, so a config change after construction is not seen by this
		// instance; a missing path reads as 0 through Bukkit's getInt default.
		this.wantedLevelKilledCivilian = resultFile.getResultConfig().getInt("Config.kill.wantedLevel.civilianKilledCivilian");
		this.wantedLevelKilledGangster = resultFile.getResultConfig().getInt("Config.kill.wantedLevel.civilianKilledGangster");
		this.wantedLevelKilledCop = resultFile.getResultConfig().getInt("Config.kill.wantedLevel.civilianKilledCop");
		this.experienceKilledCivilian = resultFile.getResultConfig().getInt("Config.kill.experienceLevel.civilianKilledCivilian");
		this.experienceKilledGangster = resultFile.getResultConfig().getInt("Config.kill.experienceLevel.civilianKilledGangster");
		this.experienceKilledCop = resultFile.getResultConfig().getInt("Config.kill.experienceLevel.civilianKilledCop");
	}
	
	/**
	 * Only p's wanted level and experience change. If neither branch matches, nothing is written.
	 */
	public void manage(Player p, Player killer){
		if(plugin.tmpData.getCharacter(killer).equals("civilian")){
			// A civilian killer with any wanted level above 0 gets the gangster amounts instead of
			// the civilian ones.
			if(plugin.data.getWantedLevel(killer) > 0){
				// Example: a civilian killer with wanted level 2 takes this branch, while one at 0
				// takes the else branch.
				plugin.data.addWantedLevel(p, wantedLevelKilledGangster);
				plugin.data.addExperience(p, experienceKilledGangster);
			}else{
				plugin.data.addWantedLevel(p, wantedLevelKilledCivilian);
				plugin.data.addExperience(p, experienceKilledCivilian);
			}
		}else if(plugin.tmpData.getCharacter(killer).equals("cop")){
			plugin.data.addWantedLevel(p, wantedLevelKilledCop);
			plugin.data.addExperience(p, experienceKilledCop);
		}
	}
}
