/*
 * Answers the objects subcommand by sending the sender a fixed list of three item names under a
 * header: Jetpack, Flamethrower and Knife. It checks no permission, reads no argument and returns
 * false.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandObjects  {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String objects = msgFile.getMessage().getString("Messages.objects");
	
	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	public CommandObjects(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	public boolean execute() {
		// The names are written here, not read from any file, so the message file cannot change
		// them.
		sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Objects §e---[]");
		sender.sendMessage(" §e- Jetpack");
		sender.sendMessage(" §e- Flamethrower");
		sender.sendMessage(" §e- Knife");
		return false;
	}
}
