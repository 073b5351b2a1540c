/*
 * Answers the stats subcommand by reading a player's levels and kill and death counters from the
 * shared data file and sending them as chat lines built from message-file templates. execute()
 * reads the sender and arguments that only the five-argument constructor stores, so it has to run
 * on an object built that way. One argument shows the sender's own stats. Two arguments show
 * either the top placeholder or another player's stats. Any other count gets the usage text.
 * Player data sits under 'players.<lowercase name>', so lookups ignore how a name is capitalised.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.other.GetPlayerName;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStats {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile	= SetupMessageFile.getInstance();
	SetupLevelFile levelFile	= SetupLevelFile.getInstance();
	
	/**
	 * Templates are read once, when the object is built, so a later change to the message file
	 * only reaches CommandStats objects created afterwards. '%count' and, in the other-player
	 * lines, '%p' are the placeholders filled in execute().
	 */
	String	wrongUsage			= msgFile.getMessage().getString("Messages.wrongUsage"),
					playerNotFound		= msgFile.getMessage().getString("Messages.playerNotFound"),
					notAsConsole		= msgFile.getMessage().getString("Messages.notAsConsole"),
					noPermissions		= msgFile.getMessage().getString("Messages.noPermissions"),
					askHasEverPlayed	= msgFile.getMessage().getString("Messages.askHasEverPlayed"),
					
					statsSelfLevelMSG			= msgFile.getMessage().getString("Messages.stats.self.currentLevel"),
					statsSelfOverallMSG			= msgFile.getMessage().getString("Messages.stats.self.overallLevel"),
					
					statsSelfDeathCountMSG		= msgFile.getMessage().getString("Messages.stats.self.deathCount"),
					statsSelfKilledCopsMSG		= msgFile.getMessage().getString("Messages.stats.self.killedCopsCount"),
					statsSelfKilledPassersMSG	= msgFile.getMessage().getString("Messages.stats.self.killedPassersCount"),

					statsOtherLevelMSG			= msgFile.getMessage().getString("Messages.stats.other.currentLevel"),
					statsOtherOverallMSG		= msgFile.getMessage().getString("Messages.stats.other.overallLevel"),
					
					statsOtherDeathCountMSG		= msgFile.getMessage().getString("Messages.stats.other.deathCount"),
					statsOtherKilledCopsMSG		= msgFile.getMessage().getString("Messages.stats.other.killedCopsCount"),
					statsOtherKilledPassersMSG	= msgFile.getMessage().getString("Messages.stats.other.killedPassersCount");

	String prefix = Main.prefix;
	
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	private Main plugin;
	
	
	/** 
	 * Konstruktor
	 */
	public CommandStats(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	/**
	 * Stores only the plugin; sender, cmd, cmdLabel and args stay unset with this constructor.
	 */
	public CommandStats(Main plugin) {
		this.plugin = plugin;
	}
	
	
	/**
	 * Handles the 'stats' command.
	 */
	public boolean execute() {
		
		// args[0] is the subcommand itself, so a length of 1 means no target was given and the
		// sender's own stats are shown.
		if(args.length == 1) { // gtd stats
			if(sender instanceof Player) {
				Player p = (Player) sender;
				
				// Any one of the specific node or the two wildcard nodes is enough to see one's
				// own stats.
				if(p.hasPermission("gta.stats.self") || p.hasPermission("gta.stats.*") || p.hasPermission("gta.*")) {
	 				
					// Writes zero defaults for any missing stat keys and saves them before the
					// reads below. A player with no entry yet therefore sees zeros.
					new AddDefaults().addDefaultStats(p.getName().toLowerCase());
	 				
	 				// The two levels are stored as doubles and truncated to whole numbers, so a
	 				// gtaLevel of 3.7 is shown as 3. The three counters are read directly as ints.
	 				int currentLevel		= (int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel"),
	 					overallLevel		= (int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel"),
	 					deathCount			= data.getData().getInt("players." + p.getName().toLowerCase() + ".deathCount"),
						killedCopsCount		= data.getData().getInt("players." + p.getName().toLowerCase() + ".killedCopsCount"),
						killedPassersCount	= data.getData().getInt("players." + p.getName().toLowerCase() + ".killedPassersCount");
					
					// The header shows the name as the server reports it, while the data keys use
					// the lowercased form.
					sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Stats: " + p.getName() + "§e---[]");
					sender.sendMessage(statsSelfLevelMSG.replaceAll("%count", String.valueOf(currentLevel)));
					sender.sendMessage(statsSelfOverallMSG.replaceAll("%count", String.valueOf(overallLevel)));
					sender.sendMessage(statsSelfDeathCountMSG.replaceAll("%count", String.valueOf(deathCount)));
					sender.sendMessage(statsSelfKilledCopsMSG.replaceAll("%count", String.valueOf(killedCopsCount)));
					sender.sendMessage(statsSelfKilledPassersMSG.replaceAll("%count", String.valueOf(killedPassersCount)));
					
				} else
					p.sendMessage(prefix + noPermissions);
				
			} else {
				// A console has no stats of its own, so it is pointed to the forms that take a
				// second argument.
				sender.sendMessage(prefix + notAsConsole);
				sender.sendMessage(prefix + "§e/gtd stats <top|<player>>");
			}
				
		} else if(args.length == 2) {
			// 'top' is compared first and without regard to case, so it takes precedence over a
			// player name.
			if(args[1].equalsIgnoreCase("top")) {
				
				if(sender.hasPermission("gta.stats.top")) {
					sender.sendMessage(prefix + "§7Coming soon...");
					
				} else {
					sender.sendMessage(prefix + noPermissions);
				}
				
			} else {
				
				if(sender.hasPermission("gta.stats.other") || sender.hasPermission("gta.stats.*") || sender.hasPermission("gta.*")) {
					// The existence of the target's section decides between showing stats and the
					// not-found messages, so 'Steve' is looked up as 'players.steve'. Unlike the
					// self branch, no defaults are written for the target.
					if(data.getData().get("players." + args[1].toLowerCase()) != null) {
	 					
						String lowerName	= args[1].toLowerCase(),
								pName	= new GetPlayerName(plugin, args[1]).getPlayerName();
						
						// All five values are read as doubles and truncated here, so a stored 2.9
						// would be shown as 2.
						int currentLevel		= (int) data.getData().getDouble("players." + lowerName + ".gtaLevel"),
							overallLevel		= (int) data.getData().getDouble("players." + lowerName + ".overallLevel"),
	 						deathCount			= (int) data.getData().getDouble("players." + lowerName + ".deathCount"),
							killedCopsCount		= (int) data.getData().getDouble("players." + lowerName + ".killedCopsCount"),
							killedPassersCount	= (int) data.getData().getDouble("players." + lowerName + ".killedPassersCount");
						
						// The header and %p use the name from GetPlayerName. lowerName serves only as
						// the data key.
						sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Stats: " + pName + "§e---[]");
	 					// Each line fills %count with the value and %p with the name from
	 					// GetPlayerName.
	 					sender.sendMessage(statsOtherLevelMSG.replaceAll("%count", String.valueOf(currentLevel)).replaceAll("%p", pName));
	 					sender.sendMessage(statsOtherOverallMSG.replaceAll("%count", String.valueOf(overallLevel)).replaceAll("%p", pName));
	 					sender.sendMessage(statsOtherDeathCountMSG.replaceAll("%count", String.valueOf(deathCount)).replaceAll("%p", pName));
	 					sender.sendMessage(statsOtherKilledCopsMSG.replaceAll("%count", String.valueOf(killedCopsCount)).replaceAll("%p", pName));
	 					sender.sendMessage(statsOtherKilledPassersMSG.replaceAll("%count", String.valueOf(killedPassersCount)).replaceAll("%p", pName));
	 					
	 				} else {
	 					// The follow-up line asks whether the named player has ever played on the
	 					// server.
	 					sender.sendMessage(prefix + playerNotFound);
	 					sender.sendMessage(prefix + askHasEverPlayed);
	 				}
					
				} else
					sender.sendMessage(prefix + noPermissions);
			}
			
		} else {
			sender.sendMessage(prefix + wrongUsage);
			sender.sendMessage(prefix + "§e/gtd stats <top|<player>>");
		}
		
		// Returns false on every path, after any messages have been sent.
		return false;
	}
}
