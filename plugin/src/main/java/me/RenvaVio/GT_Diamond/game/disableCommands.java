/*
 * Blocks chat commands for players flagged inGame in the temporary store. A command still goes
 * through if it is one of the plugin's own, or if the player holds gta.useCommandsIngame or gta.*.
 * The constructor registers the listener, so creating the object is enough to activate it.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class disableCommands implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();

	String prefix = Main.prefix;
	/**
	 * The message is read once, when the listener is built, so later edits to the message file do
	 * not reach this instance.
	 */
	String canNotUseCommands = msgFile.getMessage().getString("Messages.canNotUseCommands");
	
	private Main plugin;
	
    public disableCommands(Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
    @EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
		
		Player p = e.getPlayer();
		
	  	boolean isIngame = tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame");
	  	
	  	// The test is a lower-cased prefix match on the whole message, so "/GTD join" passes, and
	  	// so does any longer command that starts with one of these names.
	  	if((!e.getMessage().toLowerCase().startsWith("/gtd") && !e.getMessage().toLowerCase().startsWith("/gta") &&
	  			!e.getMessage().toLowerCase().startsWith("/grandtheftauto") && !e.getMessage().toLowerCase().startsWith("/grandtheftdiamond")) 
	  			&& isIngame && !p.hasPermission("gta.useCommandsIngame") && !p.hasPermission("gta.*")){
	  		e.setCancelled(true);
	  		p.sendMessage(prefix + canNotUseCommands);
	  	}
	  	
	}
	
	
	
}
