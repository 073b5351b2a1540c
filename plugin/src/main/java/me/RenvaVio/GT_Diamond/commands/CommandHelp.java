/*
 * Prints the help page, showing each command line only to senders holding one of its permissions.
 * A counter records how many sections were shown. At the end the sender gets either
 * notAnyPermissions, when that count is zero, or the confirm command line.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandHelp {
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	private Main plugin;
	CommandSender sender;

	Command cmd;
	String cmdLabel;
	String[] args;

	public CommandHelp(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;

		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}

	/**
	 * This initializer reads msgFile, so it depends on msgFile being declared above it;
	 * initializers run in order, and a null msgFile here would throw during construction.
	 */
	String notAnyPermissions = msgFile.getMessage().getString("Messages.notAnyPermissions");

	public boolean execute() {
		// Counts the permission-gated sections that are shown, and decides which closing line is
		// sent.
		int i = 0;
		// The header goes to every sender, even one who ends up seeing no commands.
		sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Help §e---[]");

		if ((sender.hasPermission("gta.play.command")) || (sender.hasPermission("gta.*")) ||
				(sender.hasPermission("gta.play.*"))) {
			sender.sendMessage("§e/gtd join §f| §aJoin GTD");
			sender.sendMessage("§e/gtd leave §f| §aLeave GTD");
			i++;
		}

		if ((sender.hasPermission("gta.mission.play.command")) ||
				(sender.hasPermission("gta.mission.play.*")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd mission §f| §aHelppage of mission-command");
			i++;
		}

		if ((sender.hasPermission("gta.stats.*")) || (sender.hasPermission("gta.stats.self")) ||
				(sender.hasPermission("gta.stats.other")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd stats <top|<player>> §f| §aShow some GTD-stats");
			i++;
		}

		// This section does not increase i. A sender holding only a setstats permission sees the
		// setstats line and then notAnyPermissions.
		if ((sender.hasPermission("gta.setstats.*")) || (sender.hasPermission("gta.setstats.level.self")) ||
				(sender.hasPermission("gta.setstats.level.other")) ||
				(sender.hasPermission("gta.setstats.missionlevel.self")) || (sender.hasPermission("gta.setstats.missionlevel.other")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd setstats <level|missionLevel> <level> [player] §f| §aSet some playerstats");
		}

		// gta.give.* or gta.* shows both the give line and the objects line.
		if ((sender.hasPermission("gta.give.JetPack")) || (sender.hasPermission("gta.give.Flammthrower")) ||
				(sender.hasPermission("gta.give.Knife")) || (sender.hasPermission("gta.give.*")) ||
				(sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd give <oject> §f| §aGives you an object of GTD");
			sender.sendMessage("§e/gtd objects §f §aShow all objects");
			i++;
		}

		if ((sender.hasPermission("gta.sign.command")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd sign setcooldown <cooldown>§f| §aSet some options to a sign");
			i++;
		}

		if ((sender.hasPermission("gta.setup")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd create §f| §aSetup the arena/map");
			i++;
		}

		if ((sender.hasPermission("gta.kick")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd kick <player|all> [player]§f| §aKick players from GTD");
			i++;
		}

		if ((sender.hasPermission("gta.reload")) || (sender.hasPermission("gta.*"))) {
			sender.sendMessage("§e/gtd reload §f| §aReload config.yml and messages.yml");
			i++;
		}

		// With i at zero the sender gets notAnyPermissions without the prefix; otherwise the
		// confirm line closes the page.
		if (i < 1) {
			sender.sendMessage(notAnyPermissions);
		} else {
			sender.sendMessage("§e/gtd confirm [enable|disable] §f| §aConfirm something in GTD");
		}

		return false;
	}
}
