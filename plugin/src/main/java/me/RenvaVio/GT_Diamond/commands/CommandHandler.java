/*
 * Routes every "/gtd" subcommand to its own handler class. It checks the command name, sends an
 * empty argument list or "help"/"?" to the help page, and otherwise matches args[0]
 * case-insensitively against each subcommand name and alias. A matching name builds a new handler
 * with the same four inputs and returns that handler's result. When nothing matches, the sender
 * gets noCommand and a pointer to the help command.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandHandler {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();

	String noCommand = msgFile.getMessage().getString("Messages.noCommand");

	String prefix = Main.prefix;

	CommandSender sender;

	Command cmd;

	String cmdLabel;

	String[] args;
	private Main plugin;

	public CommandHandler(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;

		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}

	public boolean execute() {
		// Only the gtd command is handled; any other command name falls through to return false.
		if (cmd.getName().equalsIgnoreCase("gtd")) {
			// The empty-array test comes first so the short-circuit stops args[0] from being read
			// when there are no arguments.
			if ((args.length == 0) || (args[0].equalsIgnoreCase("help")) || (args[0].equalsIgnoreCase("?"))) {
				return new CommandHelp(plugin, sender, cmd, cmdLabel, args).execute();
			}

			// The empty case has already returned, so args is non-empty from here on.
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("give")) {
					return new CommandGive(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("objects")) {
					return new CommandObjects(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("create")) {
					return new CommandCreate(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("kick")) {
					return new CommandKick(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("sign")) {
					return new CommandSign(plugin, sender, cmd, cmdLabel, args).execute();
				}

				// All four join and leave aliases go to one class, which reads args[0] again to
				// tell them apart.
				if ((args[0].equalsIgnoreCase("join")) || (args[0].equalsIgnoreCase("j")) ||
						(args[0].equalsIgnoreCase("leave")) ||
						(args[0].equalsIgnoreCase("l"))) {
					return new CommandJoinAndLeave(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if ((args[0].equalsIgnoreCase("reload")) || (args[0].equalsIgnoreCase("rl"))) {
					return new CommandReload(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("stats")) {
					return new CommandStats(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if ((args[0].equalsIgnoreCase("mission")) || (args[0].equalsIgnoreCase("missions"))) {
					return new CommandMission(plugin, sender, cmd, cmdLabel, args).execute();
				}

				if (args[0].equalsIgnoreCase("confirm")) {
					return new CommandConfirm(plugin, sender, cmd, cmdLabel, args).execute();
				}
				if (args[0].equalsIgnoreCase("setstats")) {
					return new CommandSetstats(plugin, sender, cmd, cmdLabel, args).execute();
				}

				// This is reached only when no subcommand name or alias matched.
				sender.sendMessage(this.prefix + this.noCommand);
				sender.sendMessage(this.prefix + "§e/gtd help");
			}
		}

		return false;
	}
}
