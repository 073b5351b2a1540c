package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "/gtd sign setcooldown <cooldown>". The cooldown is typed in seconds and kept in temp
 * data, in milliseconds, under players.<lowercased name>.newSignCooldown. The player's next click
 * on an item sign binds it to that sign (SetCooldown).
 */
public class CommandSign  {
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String mustBeANumber = msgFile.getMessage().getString("Messages.mustBeANumber");
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String klickSign = msgFile.getMessage().getString("Messages.klickSign");
	
	String prefix = Main.prefix;
	
	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	public CommandSign(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	public boolean execute() {
		if(sender.hasPermission("gta.sign.command") || sender.hasPermission("gta.*")) {
			// /gtd sign setcooldown <cooldown>
			if(args.length == 3 && args[1].equalsIgnoreCase("setcooldown")) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					try {
						// Typed in seconds; SetCooldown and OnSignKlick count in milliseconds.
						int cooldown = Integer.parseInt(args[2]) * 1000;
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".newSignCooldown", cooldown);
						
						tmpData.saveTmpData();
						tmpData.reloadTmpData();
						
						sender.sendMessage(prefix + klickSign);
					} catch (NumberFormatException e) {
						sender.sendMessage(prefix + mustBeANumber.replaceAll("%a", "3"));
					}
				} else {
					sender.sendMessage(prefix + notAsConsole);
					sender.sendMessage(prefix+"§e/gtd sign setcooldown <cooldown>");
				}
			} else {
				sender.sendMessage(prefix+wrongUsage);
				sender.sendMessage(prefix+"§e/gtd sign setcooldown <cooldown>");
			}
		} else {
			sender.sendMessage(prefix + noPermissions);
		}
		return false;
	}
}
