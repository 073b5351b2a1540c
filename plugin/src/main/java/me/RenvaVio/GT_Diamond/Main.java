/*
 * Main is the plugin entry point. On enable it writes its version into the config, runs
 * LoadClasses, GetConfig and LoadMetrics, and can ask the updater whether a newer file exists,
 * printing the result to the console. On disable it kicks players and then saves the data file.
 * Each command goes to a new CommandHandler. The helper methods resolve wildcard permissions, look
 * up message text and reach online players by name.
 */
package me.RenvaVio.GT_Diamond;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import me.RenvaVio.GT_Diamond.commands.CommandHandler;
import me.RenvaVio.GT_Diamond.config.GetConfig;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.gameHandler.KickOnShutdown;
import me.RenvaVio.GT_Diamond.metrics.LoadMetrics;
import me.RenvaVio.GT_Diamond.other.EconManager;
import me.RenvaVio.GT_Diamond.other.Updater;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	public static final String prefix = "§6[GT-Diamond]§r ";
	public List<String> objects = Arrays.asList(
			"flamethrower", "jetpack",
			"knife", "machinegun",
			"gun", "bazooka",
			"taser", "handcuffs");
	public TempData tmpData = new TempData(this);
	public EconManager econ;
	/**
	 * The update results are kept in static fields. When the updater is turned off they keep these
	 * defaults, so update stays false and no notice is printed.
	 */
	public static boolean update = false;
	public static String name = "";
	public static String type = "";
	public static String version = "";
	public static String link = "";
	public static Permission permission = null;
	public final File file = this.getFile();  
	
	
	@Override
	public final void onEnable(){

		PluginDescriptionFile descFile = this.getDescription();
		// The config's Version entry is overwritten with the running version and saved on every
		// enable.
		this.getConfig().set("Version", descFile.getVersion());
		this.saveConfig();
		// LoadClasses sets up the files and builds the listeners and timers. GetConfig reads the
		// message file, so it runs after the files are set up.
		new LoadClasses(this).loadClasses();
		new GetConfig(this).getConfigData();
		new LoadMetrics(this).load();

		if(getConfig().getBoolean("Config.useUpdater")){
		    Updater updater = new Updater(this, 68987, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
		    // Only UPDATE_AVAILABLE sets update; any other result leaves it false.
		    update = (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE);
		    name = updater.getLatestName();
		    version = updater.getLatestGameVersion();
		    type = updater.getLatestType();
		    link = updater.getLatestFileLink();
		}
		
		if(update){
		    System.out.println("[GrandTheftDiamond] An update is available!");
		    System.out.println("[GrandTheftDiamond] Type \"/gtd update\" to update!");
		}
		
		System.out.println("[GrandTheftDiamond] Plugin v"+this.getDescription().getVersion() +" succesfully enabled");	
		

		// These checks ignore case and at most one notice is printed. A version such as
		// 1.2-beta-dev prints only the beta notice because beta is tested first.
		if(this.getDescription().getVersion().toLowerCase().contains("beta")){
			System.out.println("[GrandTheftDiamond] This is a betaversion! Please report bugs! Thank you :)");
		}
		else if(this.getDescription().getVersion().toLowerCase().contains("snap")){
			System.out.println("[GrandTheftDiamond] This is a snapshot! Please report bugs! Thank you :)");
		}
		else if(this.getDescription().getVersion().toLowerCase().contains("dev")){
			System.out.println("[GrandTheftDiamond] This is a developmentbuild! Please report bugs! Thank you :)");
		}
		
	}

	@Override
	public final void onDisable() {
		// Players are kicked first, and the data file is saved last.
		new KickOnShutdown(this).kickPlayer();
		SetupDataFile.getInstance().saveData();
		System.out.println("[GrandTheftDiamond] Data saved!");
		System.out.println("[GrandTheftDiamond] Plugin disabled!");
	}
	
	@Override
	public final boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
	    // A new handler is built for each command, so nothing carries over between commands. Its
	    // result is returned to Bukkit as the handled flag.
	    return new CommandHandler(this, sender, cmd, cmdLabel, args).execute();
	}
	// Checks the "gta." node, then walks up its segments replacing them with wildcards
	public boolean hasPermission(CommandSender sender, String perm){
		// Example for perm admin.setspawn: gta.admin.setspawn is tried first. A deny set on it, or
		// on gta.admin.setspawn.*, returns false. Otherwise gta.admin.* is tried, then gta.*,
		// which the final return checks after the loop. Senders that are not players always pass.
		String splitPerm[];
		if(sender instanceof Player){
			splitPerm = perm.split(Pattern.quote("."));
			perm  = "gta."+perm;
			for(int i = (splitPerm.length-1);i>=0;i--){
				if(sender.hasPermission(perm)){
					return true;
				}
				else if((!sender.hasPermission(perm) 
						&& sender.isPermissionSet(perm)
						&& i == (splitPerm.length-1))
						|| 
						(!sender.hasPermission(perm.replaceAll("\\.\\*", "")+".*") 
						&& sender.isPermissionSet(perm.replaceAll("\\.\\*", "")+".*"))){
						return false;
				}
				else{
					// This removes any ".*" and puts a star in place of segment i. So
					// gta.admin.setspawn becomes gta.admin.*, and gta.admin.* becomes gta.*.
					perm = perm.replaceAll("\\.\\*", "").replaceAll(splitPerm[i], "\\*");
				}
			}
		}
		else{
			return true;
		}
		
		return sender.hasPermission(perm);
	}
	
	public void reloadMessages(){
		msgFile.reloadMessages();
	}
	/**
	 * Looks up the key under "Messages." in the message file.
	 */
	public String getMessage(String msg){
		return msgFile.getMessage().getString("Messages."+msg);
	}
	public String getWord(String msg){
		return msgFile.getMessage().getString("SingleWords."+msg);
	}
	
	public String getPlayerName(String name){
		OfflinePlayer p = getServer().getOfflinePlayer(name);
		
		return p.getName();
	}
	public File getPluginFile() {
		return getFile();
	}
	public boolean sendMessageIfOnline(String pString, String msg){
		try{
			// getPlayer returns null for a name that is not online, so sendMessage throws and the
			// catch returns false.
			Player p = getServer().getPlayer(pString);
			p.sendMessage(msg);
			return true;
		}
		catch(NullPointerException e){
			return false;
		}
		
	}
	
	
}
