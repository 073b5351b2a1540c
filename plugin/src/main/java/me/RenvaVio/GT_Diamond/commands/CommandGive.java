/*
 * Handles the "/gtd give" subcommand. CommandHandler builds a new instance for each call, and
 * execute picks a path by argument count. With one argument it sends either a permission error or
 * the usage text. With two it gives the object to the sending player. With three or more it gives
 * the object to the online player named in args[2]. All message texts come from the message file
 * while the instance is being built, and execute returns false on every path.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.objects.GiveFlamethrower;
import me.RenvaVio.GT_Diamond.objects.GiveJetpack;
import me.RenvaVio.GT_Diamond.objects.GiveKnife;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGive {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();

	private Main plugin;

	String prefix = Main.prefix;

	/**
	 * Field initializers run top to bottom before the constructor body, so msgFile above is
	 * already set when these message lookups run.
	 */
	public String object = msgFile.getMessage().getString("Messages.object");

	public String player = msgFile.getMessage().getString("Messages.player");

	public String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");

	public String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");

	public String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");

	public String jetpackAdded = msgFile.getMessage().getString("Messages.jetpackAdded");

	public String flamethrowerAdded = msgFile.getMessage().getString("Messages.flamethrowerAdded");

	public String knifeAdded = msgFile.getMessage().getString("Messages.knifeAdded");

	String jetpackAddedOther = msgFile.getMessage().getString("Messages.jetpackAddedOther");

	String flamethrowerAddedOther = msgFile.getMessage().getString("Messages.flamethrowerAddedOther");

	String knifeAddedOther = msgFile.getMessage().getString("Messages.knifeAddedOther");

	String playerNotOnline = msgFile.getMessage().getString("Messages.playerNotOnline");

	public String jetpackName = "Jetpack";

	public String jetpackControleName = "Jetpack-Controle";

	public String flamethrowerName = "Flamethrower";

	public String knifeName = "Knife";

	public String objectNotExist = msgFile.getMessage().getString("Messages.objectNotExist");

	public int jpControl = 369;

	CommandSender sender;

	Command cmd;

	String cmdLabel;

	String[] args;

	/**
	 * Only stores the invocation; no checks or messages happen until execute is called.
	 */
	public CommandGive(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;

		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}

	public boolean execute() {
		// Only "give" with nothing after it reaches this branch. A sender with none of the give or
		// wildcard permissions gets noPermissions, and any other sender gets the usage line.
		if (args.length == 1) {
			if ((!sender.hasPermission("gta.give.jetpack.self") && !sender.hasPermission("gta.give.jetpack.other") &&
					!sender.hasPermission("gta.give.flamethrower.self") &&
					!sender.hasPermission("gta.give.flamethrower.other") && !sender.hasPermission("gta.give.knife.self") &&
					!sender.hasPermission("gta.give.knife.other") && !sender.hasPermission("gta.give.*")) &&
					!sender.hasPermission("gta.*"))
			{
				sender.sendMessage(this.prefix + this.noPermissions);
			} else {
				sender.sendMessage(this.prefix + this.wrongUsage);
				sender.sendMessage(this.prefix + "§e/gtd give <" + this.object + "> [" + this.player + "]");
			}

		}

		// Two arguments mean giving to oneself, so a console sender is refused and shown the form
		// where the player argument is required.
		if (args.length == 2) {
			if ((sender instanceof Player)) {
				Player p = (Player) sender;

				// Passing this general gate is not enough; each object below also needs its own
				// ".self" permission or a wildcard.
				if ((p.hasPermission("gta.give.jetpack.self") || p.hasPermission("gta.give.jetpack.other") ||
						p.hasPermission("gta.give.flamethrower.self") || p.hasPermission("gta.give.flamethrower.other") ||
						p.hasPermission("gta.give.knife.self") ||
						p.hasPermission("gta.give.*")) || p.hasPermission("gta.*")) {
					// Matching ignores case, so "JetPack" or "JETPACK" select the jetpack too.
					if (args[1].equalsIgnoreCase("jetpack")) {
						if ((p.hasPermission("gta.give.jetpack.self")) || (p.hasPermission("gta.give.*")) ||
								(p.hasPermission("gta.*"))) {
							new GiveJetpack(p).givePlayerJetpack();
						}

					} else if (args[1].equalsIgnoreCase("flamethrower")) {
						if ((p.hasPermission("gta.give.flamethrower.self")) || (p.hasPermission("gta.give.*")) ||
								(p.hasPermission("gta.*"))) {
							new GiveFlamethrower(p).givePlayerFlamethrower();
						}

					} else if (args[1].equalsIgnoreCase("knife")) {
						if ((p.hasPermission("gta.give.knife.self")) || (p.hasPermission("gta.give.*")) ||
								(p.hasPermission("gta.*"))) {
							new GiveKnife(p).givePlayerKnife();
						}
					} else {
						// An unknown object name points the player to the objects list.
						p.sendMessage(this.prefix + this.objectNotExist);

						p.sendMessage(this.prefix + "§c/gtd objects");
					}
				}
			} else {
				sender.sendMessage(this.prefix + this.notAsConsole);

				sender.sendMessage(this.prefix + "§6/gtd give <" + this.object + "> <" + this.player +
						">");
			}
		}

		// Three or more arguments give to another player, and anything after args[2] is ignored.
		// The sender only needs one of the give permissions listed here. The per-object checks
		// below ask whether the sender may give that object to others.
		if ((args.length > 2) && ((sender.hasPermission("gta.give.jetpack.self")) ||
				(sender.hasPermission("gta.give.jetpack.other")) ||
				(sender.hasPermission("gta.give.flamethrower.self")) ||
				(sender.hasPermission("gta.give.flamethrower.other")) ||
				(sender.hasPermission("gta.give.knife.self")) || (sender.hasPermission("gta.give.knife.other")) ||
				(sender.hasPermission("gta.give.*")) || (sender.hasPermission("gta.*")))) {
			try {
				// Bukkit returns null when no online player matches. Giving to p then throws,
				// and the catch below reports playerNotOnline.
				Player p = this.plugin.getServer().getPlayer(args[2]);

				if (args[1].equalsIgnoreCase("jetpack")) {
					if ((!sender.hasPermission("gta.give.jetpack.other")) && (!sender.hasPermission("gta.give.*")) &&
							(!sender.hasPermission("gta.*"))) {
						sender.sendMessage(this.prefix + this.noPermissions);
					} else {
						new GiveJetpack(p).givePlayerJetpack();

						// Every "%p" in the message becomes the target's name. For example, "%p
						// got a jetpack" sent for target Steve reads "Steve got a jetpack".
						sender.sendMessage(this.prefix +
								this.jetpackAddedOther.replaceAll("%p", p.getName()));
					}

				} else if (args[1].equalsIgnoreCase("flamethrower")) {
					if ((!sender.hasPermission("gta.give.flamethrower.other")) && (!sender.hasPermission("gta.give.*")) &&
							(!sender.hasPermission("gta.*"))) {
						sender.sendMessage(this.prefix + this.noPermissions);
					} else {
						new GiveFlamethrower(p).givePlayerFlamethrower();

						sender.sendMessage(this.prefix +
								this.flamethrowerAddedOther.replaceAll("%p", p.getName()));
					}

				} else if (args[1].equalsIgnoreCase("knife")) {
					if ((!sender.hasPermission("gta.give.knife.other")) && (!sender.hasPermission("gta.give.*")) &&
							(!sender.hasPermission("gta.*"))) {
						sender.sendMessage(this.prefix + this.noPermissions);
					} else {
						new GiveKnife(p).givePlayerKnife();

						sender.sendMessage(this.prefix +
								this.knifeAddedOther.replaceAll("%p", p.getName()));
					}

				} else {
					// In the give-to-other form, an unknown object gets only objectNotExist,
					// without the hint about the objects list.
					sender.sendMessage(this.prefix + this.objectNotExist);
				}

			} catch (NullPointerException e) {
				sender.sendMessage(this.prefix + this.playerNotOnline);
			}

		}

		// Success and failure both end with false; every result has already been reported to the
		// sender as a message.
		return false;
	}
}
