/*
 * Handles the kick subcommand: a sender holding gta.kick or gta.* can remove one named online
 * player, or every online player, from the game. A player counts as in the game when the temporary
 * data flag players.<lowercase name>.inGame is true. Each removal goes through
 * PlayerLeaveArena.playerLeave() and then tells the removed player. Each instance serves a single
 * command call, holding its sender and arguments until execute() runs.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKick  {
	/**
	 * These fields must stay above the message strings, because initializers run top to bottom and
	 * msgFile has to be set before the getString calls below use it.
	 */
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	String player = msgFile.getMessage().getString("Messages.player");
	String kicked = msgFile.getMessage().getString("Messages.kicked");
	public String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	public String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	public String playerNotOnline = msgFile.getMessage().getString("Messages.playerNotOnline");
	public String playerNotIngame = msgFile.getMessage().getString("Messages.playerNotIngame");
	public String allKicked = msgFile.getMessage().getString("Messages.allKicked");
	
	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;
	
	public CommandKick(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}
	
	public boolean execute() {
		// args[1] picks the mode and args[2] names the player; args[0] is not read here.
		if(sender.hasPermission("gta.kick") || sender.hasPermission("gta.*")) {
    		if(args.length > 1) {
    			// /GTD kick all
    			if(args[1].equalsIgnoreCase("all")) {
    				// Any extra word after all, as in kick all now, falls to the usage message
    				// instead.
    				if(args.length == 2) {
    					for(Player p : Bukkit.getOnlinePlayers()) {
    						// getBoolean gives false for a missing path, so players without a
    						// temporary data entry are skipped.
    						if(tmpData.getTmpData().getBoolean("players."+p.getName().toLowerCase()+".inGame")) {
    							new PlayerLeaveArena(plugin, p).playerLeave();
    							p.sendMessage(prefix + kicked);
    						}
    					}
    					// Sent even when nobody was in a game.
    					sender.sendMessage(prefix + allKicked);
    				} else {
    					sender.sendMessage(prefix+wrongUsage);
    					sender.sendMessage(prefix + "§e/gtd kick <all|player§e> ["+player+"]");
    				}
    			// /GTD kick player
    			} else if(args[1].equalsIgnoreCase("player")) {
    				if(args.length == 3) {
    					try {
    						// Bukkit returns null when no online player matches the name; the
    						// p.getName() call below then throws, and the catch turns that into
    						// the not-online message.
    						Player p = plugin.getServer().getPlayer(args[2]);
        					if(tmpData.getTmpData().getBoolean("players."+p.getName().toLowerCase()+".inGame")) {
        						new PlayerLeaveArena(plugin, p).playerLeave();
        						p.sendMessage(prefix + kicked);
        					} else {
        						sender.sendMessage(prefix + playerNotIngame);
        					}
    					} catch (NullPointerException e) {
    						sender.sendMessage(prefix + playerNotOnline);
    					}
    				} else {
    					sender.sendMessage(prefix+wrongUsage);
    					sender.sendMessage(prefix + "§e/gtd kick <all|player§e> ["+player+"]");
    				}
				//   /GTD kick *
    			} else {
    				sender.sendMessage(prefix+wrongUsage);
					sender.sendMessage(prefix + "§e/gtd kick <all|player§e> ["+player+"]");
    			}
    		} else {
    			sender.sendMessage(prefix+wrongUsage);
    			sender.sendMessage(prefix + "§e/gtd kick <all|player§e> ["+player+"]");
    		}
		} else {
			sender.sendMessage(prefix + noPermissions);
		}
		return false;
	}
}
