/*
 * Sends the /gtd help listing: a header line, then only the command lines whose permissions the
 * sender holds. The constructor stores the invocation context, and execute reads the sender from
 * it to check permissions and send each message.
 */
package me.RenvaVio.GT_Diamond.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/*  /gtd  */

public class commandMain {

	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;

	public commandMain(CommandSender sender, Command cmd, String cmdLabel,
			String[] args) {
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
	}

	public boolean execute() {
		sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Help §e---[]");
		// Any one of the three give permissions or the gta.* wildcard shows both the give and
		// objects lines.
		if(sender.hasPermission("gta.give.JetPack") 
				|| sender.hasPermission("gta.give.Flammthrower") 
				|| sender.hasPermission("gta.give.*")
				|| sender.hasPermission("gta.*")){
			
			sender.sendMessage("§e/gtd give <oject> §f| §aGives you an object of GTA");
			sender.sendMessage("§e/gtd objects §f §aShow all objects");
		}
		if(sender.hasPermission("gta.setup") 
				|| sender.hasPermission("gta.*")){
			
			sender.sendMessage("§e/gtd create §f| §aSetup the arena/map");
		}
		if(sender.hasPermission("gta.play") 
				|| sender.hasPermission("gta.*")){
			
			sender.sendMessage("§e/gtd join §f| §aJoin GTA");
			sender.sendMessage("§e/gtd leave §f| §aLeave GTA");
		}
		
		// Returns false whichever lines were sent.
		return false;
	}
}
