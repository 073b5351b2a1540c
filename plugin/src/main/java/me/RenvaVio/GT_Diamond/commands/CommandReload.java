/*
 * Reloads the plugin configuration and the message file for a sender holding gta.* or gta.reload,
 * then confirms; others get the no-permission text.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandReload {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	public String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	public String pluginReloaded = msgFile.getMessage().getString("Messages.pluginReloaded");
	
	public Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	/**
	 * Sets only the plugin; sender, cmd, cmdLabel and args stay null.
	 */
	public CommandReload(Main plugin) {
		this.plugin = plugin;
	}
	
	public CommandReload(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	public boolean execute() {
		if(sender.hasPermission("gta.*") || sender.hasPermission("gta.reload")) {
			// pluginReloaded and noPermissions were read when this object was built, so the
			// confirmation uses the text from before this reload.
			plugin.reloadConfig();
			msgFile.reloadMessages();
    		sender.sendMessage(prefix + pluginReloaded);
    	} else {
			sender.sendMessage(prefix + noPermissions);
    	}
		// Returns false whether or not the reload ran.
		return false;
	}
}
