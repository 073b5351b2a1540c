/*
 * Keeps one shared, in-memory YAML view of data.yml in the plugin's data folder. setup(plugin) has
 * to run first: it creates an empty file when none exists and loads it, and getData, saveData and
 * reloadData all use the File and configuration it sets, which are null until then.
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
 * Singleton for data.yml, which keeps the arena and the players' stats across restarts.
 */
public class SetupDataFile {

	/**
	 * This is copied when the static instance is built, so later changes to Main.prefix do not
	 * reach the save error message.
	 */
	String prefix = Main.prefix;

	// Instance
	static SetupDataFile instance = new SetupDataFile();

	public static SetupDataFile getInstance() {
		return instance;
	}

	// Data
	FileConfiguration data;
	File dataFile;

	public void setup(Plugin plugin)
	{
		dataFile = new File(plugin.getDataFolder(), "data.yml");
		if(!dataFile.exists())
		{
			try
			{
				dataFile.createNewFile();
				System.out.println("[GT-Diamond] Create data.yml...");
			}
			catch(IOException e){}
		}
		data = YamlConfiguration.loadConfiguration(dataFile);
	}

	// Gibt die data.yml zurück
	public FileConfiguration getData() {
		return data;
	}

	// speichert data.yml
	public void saveData() {
		try {
			data.save(dataFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(prefix+"§cCould not save data.yml!");
		}
	}

	// Reloaded data.yml
	public void reloadData() {
		// This replaces the object, so unsaved edits are dropped. That is why callers save before
		// they reload.
		data = YamlConfiguration.loadConfiguration(dataFile);
	}

}
