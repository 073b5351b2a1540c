// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Base of a plug-in's main class. Only the server constructs one (StandInPluginLoader): server,
 * description, file and data folder are set before the subclass's field initialisers run.
 */
public abstract class JavaPlugin implements Plugin {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File file;
    private final File dataFolder;
    private final Logger logger;
    private FileConfiguration config;

    public JavaPlugin() {
        StandInPluginLoader.Loading loading = StandInPluginLoader.LOADING.get();
        if (loading == null) {
            throw new IllegalStateException("A JavaPlugin is made by the server: use StandInServer.loadPlugin");
        }
        server = loading.server;
        description = loading.description;
        file = loading.file;
        dataFolder = loading.dataFolder;
        logger = Logger.getLogger(description.getName());
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /** The plug-in's jar (or, loaded from the classpath, the folder holding plugin.yml). */
    protected final File getFile() {
        return file;
    }

    public final Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public String toString() {
        return description.getFullName();
    }
}
