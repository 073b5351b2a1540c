/*
 * Keeps one shared, in-memory YAML view of missions.yml in the plugin's data folder. setup(plugin)
 * must be called first: it creates an empty file when none exists, then loads it into the object
 * that getMission hands out. saveMissions writes that object back and reloadMissions replaces it
 * from disk, so edits not yet saved are lost on reload.
 */
package me.RenvaVio.GT_Diamond.config;

import java.io.File;
import java.io.IOException;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Singleton for missions.yml, which holds the missions and their messages.
 */
public class SetupMissionFile {

	String prefix = Main.prefix;

	// Instance
	static SetupMissionFile instance = new SetupMissionFile();

	public static SetupMissionFile getInstance() {
		return instance;
	}

	// Missions
	FileConfiguration mission;
	File missionFile;

	public void setup(Plugin plugin)
	{
		missionFile = new File(plugin.getDataFolder(), "missions.yml");
		if(!missionFile.exists())
		{
			try
			{
				// If creation fails, the exception is ignored and the load below still runs.
				missionFile.createNewFile();
				System.out.println("[GT-Diamond] Create missions.yml...");
			}
			catch(IOException e){}
		}
		mission = YamlConfiguration.loadConfiguration(missionFile);
	}

	// Gibt die missions.yml zurück
	public FileConfiguration getMission() {
		return mission;
	}

	// speichert missions.yml
	public void saveMissions() {
		try {
			mission.save(missionFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(prefix+"§cCould not save missions.yml!");
		}
	}

	// Reloaded missions.yml
	public void reloadMissions() {
		mission = YamlConfiguration.loadConfiguration(missionFile);
	}

}
