/*
 * Handles the confirm subcommand for players. With no further argument, it acts on a pending
 * confirmation stored in the temporary data under the player's lowercased name. With enable or
 * disable, it sets that player's needConfirm flag in the data file. Both files are saved and
 * reloaded after every call, including console calls that change nothing, and execute always
 * returns false.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.missions.PlayMissionVigilante;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandConfirm {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance(); 
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	String prefix = Main.prefix;
	/**
	 * Message texts are read once when the object is built, so each instance uses whatever
	 * messages file is loaded at that moment.
	 */
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String nothingToConfirm = msgFile.getMessage().getString("Messages.nothingToConfirm");
	String needConfirmDisabled = msgFile.getMessage().getString("Messages.needConfirmDisabled");
	String needConfirmEnabled = msgFile.getMessage().getString("Messages.needConfirmEnabled");

	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;

	public CommandConfirm(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;		
	}

	public boolean execute() {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// args[1] is the first word after the subcommand, so fewer than two entries means a
			// bare confirm.
			if (args.length < 2) {
				if (tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".confirmNeedFor") == null) {
					p.sendMessage(prefix + nothingToConfirm);
				} else {
					double confirmNeedFor = tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".confirmNeedFor");
					// Only the stored value 1.1 leads to leaving the vigilante mission. Any other
					// stored number gets a fixed reply instead.
					if (confirmNeedFor == 1.1) {
						new PlayMissionVigilante(plugin, p).leaveMission(p);
					} else {
						p.sendMessage("Falsch");
					}
				}
			} else {
				if (args[1].equalsIgnoreCase("enable")) {
					p.sendMessage(prefix + needConfirmEnabled);
					data.getData().set("players." + p.getName().toLowerCase() + ".needConfirm", true);
				} else if (args[1].equalsIgnoreCase("disable")) {
					p.sendMessage(prefix + needConfirmDisabled);
					data.getData().set("players." + p.getName().toLowerCase() + ".needConfirm", false);
				} else {
					p.sendMessage(prefix + wrongUsage);
					p.sendMessage(prefix + "§e/gtd confirm [disable|enable]");
				}
			}
		} else {
			sender.sendMessage(prefix + notAsConsole);
		}
		// This runs on every path, so even a rejected console call rewrites and reloads both
		// files.
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		data.saveData();
		data.reloadData();
		return false;
	}

}
