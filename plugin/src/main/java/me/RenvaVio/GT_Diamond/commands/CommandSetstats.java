/*
 * Handles the setStats subcommand, which sets one of two values for the sender or for a named
 * player. level writes a decimal to players.<name>.gtaLevel in the persistent data file and saves
 * it. missionLevel, or its alias setmissionlevel, writes a whole number to
 * players.<name>.missionLevel in the temporary data, and only for players whose inMission flag is
 * set there. Exactly three arguments target the sender, who must then be a player; four or more
 * target args[3]. Self and other each have their own permission node, and gta.setstats.* or gta.*
 * grants all of them.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.other.GetPlayerName;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetstats  {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String mustBeANumber = msgFile.getMessage().getString("Messages.mustBeANumber");
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String playerNotFound = msgFile.getMessage().getString("Messages.playerNotFound");
	String everPlayed = msgFile.getMessage().getString("Messages.askHasEverPlayed");
	String notInMission = msgFile.getMessage().getString("Messages.notInMission");
	String otherNotInMission = msgFile.getMessage().getString("Messages.otherNotInMission");
	String levelSet = msgFile.getMessage().getString("Messages.levelSet");
	String levelSetOther = msgFile.getMessage().getString("Messages.levelSetOther");
	String missionLevelSet = msgFile.getMessage().getString("Messages.missionLevelSet");
	String missionLevelSetOther = msgFile.getMessage().getString("Messages.missionLevelSetOther");
	String playerName = msgFile.getMessage().getString("Messages.player");
	String levelName = msgFile.getMessage().getString("Messages.level");
	
	String prefix = Main.prefix;
	
	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	public CommandSetstats(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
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
					+ "§e--- §6Level - Help §e---[]");
			sender.sendMessage(
					"§e/gtd setStats level <level> [player] §f| §aSet the wanted-level");
			sender.sendMessage(
					"§e/gtd setStats missionLevel <level> [player] §f| "
					+ "§aSet the level of the current mission");
		}
		if(args.length >= 2) {
			// /gtd setstats level <level> [player]
			if(args[1].equalsIgnoreCase("level")) {
				if(args.length == 3) {
					if(sender.hasPermission("gta.setstats.level.self") || sender.hasPermission("gta.setstats.*") || sender.hasPermission("gta.*")) {
						if(sender instanceof Player) {
							Player p = (Player) sender;
							try {
								// Double.parseDouble accepts values such as 2.5 or -1, so the
								// level is not limited to whole numbers or to a range here. The
								// confirmation echoes the raw text, so 03 is shown as 03 while 3.0
								// is stored.
								double level = Double.parseDouble(args[2]);
								sender.sendMessage(prefix+ levelSet.replaceAll("%l", args[2]));
								
								data.getData().set(
										"players." +p.getName().toLowerCase()+".gtaLevel", level);
								
								// The new level is saved right after it is set, unlike the mission
								// level, which only goes into the temporary data.
								data.saveData();
								data.reloadData();
								
							} catch (Exception e) {
								// The %a placeholder gets 3, since the bad value sits in args[2],
								// the third entry of args. Any exception in the try block, not
								// only a parse failure, leads to this message.
								sender.sendMessage(prefix + mustBeANumber.replaceAll("%a", "3"));
							}
						} else {
							sender.sendMessage(prefix +notAsConsole);
							sender.sendMessage(prefix+"§e/gtd setStats <level|missionLevel> <"+levelName+"> <"+playerName+">");
						}
					} else {
						sender.sendMessage(prefix + noPermissions);
					}
				} else if(args.length >= 4) {
					// The console may set another player's level, since no Player check is made on
					// this path.
					if(sender.hasPermission("gta.setstats.level.other") || sender.hasPermission("gta.setstats.*") || sender.hasPermission("gta.*")) {
						try {
							// The number is parsed before the player lookup, so a bad number is
							// reported even for an unknown name.
							double level = Double.parseDouble(args[2]);
							
							// A player is known only if the data file has any entry under
							// players.<lowercase name>; the check does not need the player to be
							// online.
							if(data.getData().get("players."+args[3].toLowerCase()) != null) {
								sender.sendMessage(prefix+ levelSetOther
										.replaceAll("%p", new GetPlayerName(plugin, args[3]).getPlayerName())
										.replaceAll("%l", args[2]));
								
								data.getData().set(
										"players." +args[3].toLowerCase()+".gtaLevel", level);
								
								data.saveData();
								data.reloadData();
							} else {
								sender.sendMessage(prefix + playerNotFound);
								sender.sendMessage(prefix + everPlayed);
							}
							
						} catch (Exception e) {
							sender.sendMessage(prefix + mustBeANumber.replaceAll("%a", "3"));
						}
					} else {
						sender.sendMessage(prefix + noPermissions);
					}
				} else {
					sender.sendMessage(prefix+wrongUsage);
					sender.sendMessage(prefix+"§e/gtd setStats <level|missionLevel> <"+levelName+"> [" + playerName + "]");
				}
			//gtd setstats missionlevel <level> [player]
			} else if(args[1].equalsIgnoreCase("missionLevel") || args[1].equalsIgnoreCase("setmissionlevel")) {
				if(args.length == 3) {
					if(sender.hasPermission("gta.setstats.missionLevel.self") || sender.hasPermission("gta.setstats.*") || sender.hasPermission("gta.*")) {
						if(sender instanceof Player) {
							Player p = (Player) sender;
							// Only the temporary data decides whether the sender is in a mission;
							// a missing flag reads as false.
							if(tmpData.getTmpData().getBoolean("players."+p.getName().toLowerCase()+".inMission")) {
								try {
									// Integer.parseInt rejects decimals, so 2.5 is refused here
									// although the level subcommand takes it.
									int level = Integer.parseInt(args[2]);
									tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".missionLevel", level);
									sender.sendMessage(prefix + missionLevelSet.replaceAll("%l", args[2]));
								} catch (Exception e) {
									sender.sendMessage(prefix + mustBeANumber.replaceAll("%a", "3"));
								}
							} else {
								p.sendMessage(prefix + notInMission);
							}
						} else {
							sender.sendMessage(prefix +notAsConsole);
							sender.sendMessage(prefix+"§e/gtd setStats <level|missionLevel> <" + levelName + "> <" + playerName + ">");
						}
					} else {
						sender.sendMessage(prefix + noPermissions);
					}
				} else if(args.length >= 4) {
					if(sender.hasPermission("gta.setstats.missionLevel.other") || sender.hasPermission("gta.setstats.*") || sender.hasPermission("gta.*")) {
						// The mission check comes before parsing, so for a player who is not in a
						// mission a bad number is never reported.
						if(tmpData.getTmpData().getBoolean("players."+args[3].toLowerCase()+".inMission")) {
							try {
								int level = Integer.parseInt(args[2]);
								tmpData.getTmpData().set("players."+args[3].toLowerCase()+".missionLevel", level);
								
								sender.sendMessage(prefix + missionLevelSetOther
										.replaceAll("%p", new GetPlayerName(plugin, args[3]).getPlayerName())
										.replaceAll("%l", args[2]));
							} catch (Exception e) {
								sender.sendMessage(prefix + mustBeANumber.replaceAll("%a", "3"));
							}
						} else {
							// This message also covers names with no temporary data entry at all,
							// since the flag then reads as false.
							sender.sendMessage(prefix + otherNotInMission
									.replaceAll("%p", new GetPlayerName(plugin, args[3]).getPlayerName()));
						}
					} else {
						sender.sendMessage(prefix + noPermissions);
					}
				} else {
					sender.sendMessage(prefix+wrongUsage);
					sender.sendMessage(prefix+"§e/gtd setStats <level|missionLevel> <" + levelName + "> [" + playerName + "]");
				}
			} else {
				// Any other word in args[1] gets the usage line, which marks the player as
				// optional.
				sender.sendMessage(prefix+wrongUsage);
				sender.sendMessage(prefix+"§e/gtd setStats <level|missionLevel> <" + levelName + "> [" + playerName + "]");
			}
		}
		return false;
	}
}
