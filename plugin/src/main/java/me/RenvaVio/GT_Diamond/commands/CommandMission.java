/*
 * Handles the mission subcommand, where args[1] chooses the action. With no action it prints a
 * help page; list and info print mission texts from the mission file; start or join enters a
 * player into the Vigilante mission; leave or cancel asks to quit it. Vigilante is the only
 * mission recognized, either by that literal word or by its configured display name, both compared
 * without case. Starting needs a player sender and one of three permission nodes, while list, info
 * and leave need none. Texts are read from the message and mission files once, when the object is
 * built.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.missions.PlayMissionVigilante;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMission  {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	
	String prefix = Main.prefix;
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String missionNotFound = msgFile.getMessage().getString("Messages.missionNotFound");
	String mustBeIngame = msgFile.getMessage().getString("Messages.mustBeIngame");
	/**
	 * Users may type this configured name as well as the fixed word Vigilante to pick the mission.
	 */
	String missionNameVigilante = missionFile.getMission().getString("Missions.Vigilante.missionName");
	String missionHeader = missionFile.getMission().getString("Missions.info-headerFormat");

	
	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	public CommandMission(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	public boolean execute() {
		// If no subcommand is given, send help
		if(args.length == 1) {
			sender.sendMessage(" §e[]--- §6GrandTheftDiamond "
					+ "§e--- Missions - Help §e---[]");
			sender.sendMessage(
					"§e/gtd mission list §f| §aA list of all available missions");
			sender.sendMessage(
					"§e/gtd mission info <mission> §f| §aSome infos about the mission");
			sender.sendMessage(
					"§e/gtd mission start <mission> §f| §aStart a mission");
			sender.sendMessage(
					"§e/gtd mission cancel §f| §aLeave you current mission");
		}
		if(args.length >= 2) {
			// /GTD mission list
			if(args[1].equalsIgnoreCase("list")) {
				sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- Missions §e---[]");
				sender.sendMessage(" §e- "+missionNameVigilante);
				sender.sendMessage(" §e- More? Coming soon...");
			// /GTD mission info <mission>
			} else if(args[1].equalsIgnoreCase("info")) {
				// Words after the mission name are ignored, since only args.length >= 3 is tested.
				if(args.length >= 3) {
					if(args[2].equalsIgnoreCase("Vigilante") 
							|| args[2].equalsIgnoreCase(missionNameVigilante)) {
						// The header format's %m placeholder is replaced with the mission's
						// display name.
						sender.sendMessage(missionHeader
								.replaceAll("%m", missionNameVigilante));
						// Each child key under Missions.Vigilante.infos holds one line of text;
						// only the direct children are read because getKeys gets false.
						for(String key : missionFile.getMission()
								.getConfigurationSection("Missions.Vigilante.infos").getKeys(false)) {
							String info = missionFile.getMission().getString(
									"Missions.Vigilante.infos."+key);
							sender.sendMessage(info);
						}
					} else {
						sender.sendMessage(prefix + missionNotFound);
					}
				} else {
					// /GTD mission info
					sender.sendMessage(prefix+wrongUsage);
					sender.sendMessage(prefix+"§e/gtd mission info <mission>");
				}
			// /GTD mission start <mission>
			// /GTD mission join <mission>
			} else if(args[1].equalsIgnoreCase("join") || args[1].equalsIgnoreCase("start")) {
				// The console check comes before the permission check, so a console sender gets
				// notAsConsole even without rights.
				if(sender instanceof Player) {
					Player p = (Player) sender;
					if(p.hasPermission("gta.mission.play.command")
							|| p.hasPermission("gta.mission.play.*") 
							|| p.hasPermission("gta.*")) {
						if(args.length >= 3) {
							if(args[2].equalsIgnoreCase("Vigilante") 
									|| args[2].equalsIgnoreCase(missionNameVigilante)) {
								new PlayMissionVigilante(plugin, p).joinMission(p);
							} else {
								p.sendMessage(prefix + missionNotFound);
							}
						} else {
							// /GTD mission start
							p.sendMessage(prefix+wrongUsage);
							p.sendMessage(prefix+"§e/gtd mission start <mission>");
						}
					} else {
						p.sendMessage(prefix + noPermissions);
					}
				} else {
					sender.sendMessage(prefix + notAsConsole);
				}
			// /GTD mission leave
			// /GTD mission cancel
			} else if(args[1].equalsIgnoreCase("leave") || args[1].equalsIgnoreCase("cancel")) {
				// No permission or mission name is checked here; the Vigilante mission object is
				// built only to run its leave confirmation step for the player.
				if(sender instanceof Player) {
					Player p = (Player) sender;
					new PlayMissionVigilante(plugin, p).leaveMissionAskForConfirm(p);
				} else {
					sender.sendMessage(prefix + notAsConsole);
				}
			// /GTD mission *
			} else {
				sender.sendMessage(prefix+wrongUsage);
				sender.sendMessage(prefix+"§e/gtd mission §f| §aHelppage of missioncommand");
			}
		}
		return false;
	}
}
