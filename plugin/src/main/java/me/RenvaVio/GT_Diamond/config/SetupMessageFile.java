/*
 * Keeps one shared instance that creates messages.yml in the plugin's data folder when it is
 * missing, loads it as YAML, and lets callers read, save and reload it. Call setup before the
 * other methods, because messageFile and message stay null until then.
 */
package me.RenvaVio.GT_Diamond.config;

import java.io.File;
import java.io.IOException;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SetupMessageFile {
	
	String prefix = Main.prefix;

	
	
	// Instance
	static SetupMessageFile instance = new SetupMessageFile();
	
	public static SetupMessageFile getInstance() {
		return instance;
	}
	
	Plugin plugin;
	FileConfiguration config;
	File cfile;
	
	 // Message
	FileConfiguration message;
	File messageFile;
	
	public void setup(Plugin plugin)
	{				
		
		messageFile = new File(plugin.getDataFolder(), "messages.yml");
		if(!messageFile.exists())
		{
			try
			{
				messageFile.createNewFile();
				System.out.println("[GT-Diamond] Create messages.yml...");
			}
			catch(IOException e){}
			
		}
		message = YamlConfiguration.loadConfiguration(messageFile);
		
	}
	
	// Gibt die messages.yml zurück
	public FileConfiguration getMessage() {
		return message;
	}
	
	public void saveMessages() {
		try {
			// Overwrites the file with the current in-memory messages.
			message.save(messageFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(prefix+"§cCould not save messages.yml!");
		}
	}
	
	// Reloaded messages.yml
	public void reloadMessages() {
		// Replaces the object returned by getMessage, so references fetched earlier keep the old
		// contents.
		message = YamlConfiguration.loadConfiguration(messageFile);
		 
	}

}
