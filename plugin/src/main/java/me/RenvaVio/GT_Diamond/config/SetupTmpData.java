/*
 * Holds a single shared YAML store backed by tmpData.yml in the plugin data folder, reached
 * through getInstance(). setup must run before any other call, because until then the store is
 * null. Edits stay in memory until saveTmpData writes them.
 */
package me.RenvaVio.GT_Diamond.config;

import java.io.File;
import java.io.IOException;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SetupTmpData {

	String prefix = Main.prefix;
	
	static SetupTmpData instance = new SetupTmpData();
	
	Plugin plugin;
	
	FileConfiguration config;
	File cfile;
	
	FileConfiguration tmpData;
	File tmpDataFile;
    
   public static SetupTmpData getInstance()
   {
       return instance;
   }
	
	public void setup(Plugin plugin){
		
    	tmpDataFile = new File(plugin.getDataFolder(), "tmpData.yml");

        	try{
        		// Deleting before creating makes every setup start from an empty file. A failure
        		// is only logged, and loading still goes ahead.
        		tmpDataFile.delete();
        		tmpDataFile.createNewFile();
        	}
        	catch (IOException e){
        		Bukkit.getServer().getLogger().severe(prefix + "§cCould not (re)create tmpData.yml!");
        	}
        
		tmpData = YamlConfiguration.loadConfiguration(tmpDataFile);
    }
	
	public FileConfiguration getTmpData(){
        return tmpData;
    }
	
	public void saveTmpData(){
        try{
        	tmpData.save(tmpDataFile);
        }
        catch (IOException e){
        	 Bukkit.getServer().getLogger().severe(prefix + "§cCould not save tmpData.yml!");
        }
    }
	
	/**
	 * Rereads the file and drops any in-memory edits not yet saved.
	 */
	public void reloadTmpData(){
		tmpData = YamlConfiguration.loadConfiguration(tmpDataFile);
	}
	

}
