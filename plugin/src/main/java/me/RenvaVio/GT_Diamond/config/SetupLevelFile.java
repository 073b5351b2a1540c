/*
 * Keeps one shared instance that creates levelConfig.yml in the plugin's data folder when it is
 * absent, loads it as YAML, and lets callers read, save and reload that configuration. setup must
 * run first, because levelFile and level stay null until it does.
 */
package me.RenvaVio.GT_Diamond.config;

import java.io.File;
import java.io.IOException;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SetupLevelFile {
	
	String prefix = Main.prefix;

	
	// Instance
	static SetupLevelFile instance = new SetupLevelFile();
	
	public static SetupLevelFile getInstance() {
		return instance;
	}
	
	Plugin plugin;
	FileConfiguration config;
	File cfile;
	
	 // LevelConfig
	FileConfiguration level;
	File levelFile;
	
	public void setup(Plugin plugin)
	{				
		
		levelFile = new File(plugin.getDataFolder(), "levelConfig.yml");
		if(!levelFile.exists())
		{
			try
			{
				levelFile.createNewFile();
				System.out.println("[GT-Diamond] Create levelConfig.yml...");
			}
			catch(IOException e){}
			
		}
		level = YamlConfiguration.loadConfiguration(levelFile);
		
	}
	
	// Gibt die levelConfig.yml zurück
	public FileConfiguration getLevel() {
		return level;
	}
	
	// speichert levelConfig.yml
	public void saveLevel() {
		try {
			// Writes the whole in-memory tree, replacing whatever the file on disk currently
			// holds.
			level.save(levelFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(prefix+"§cCould not save levelConfig.yml!");
		}
	}
	
	// Reloaded levelConfig.yml
	public void reloadLevel() {
		// Drops any unsaved in-memory edits by swapping in a fresh load of the file.
		level = YamlConfiguration.loadConfiguration(levelFile);
		 
	}

}
