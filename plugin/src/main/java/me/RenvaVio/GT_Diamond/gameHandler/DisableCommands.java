/*
 * Listens for commands typed by players who are in a game and cancels those not on the whitelist
 * when the blockIngameCommands option is on. The constructor registers the listener, and the
 * prefix and refusal message are fixed when the object is built.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.List;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class DisableCommands implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();		

	private Main plugin;
	String prefix = Main.prefix;
	/**
	 * Field initialisers run before the constructor body, so this message is read once, at
	 * construction.
	 */
	String canNotUseCommands = msgFile.getMessage().getString("Messages.canNotUseCommands");


	public DisableCommands(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	


	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();		
		List<String> allowedCommands = plugin.getConfig().getStringList("Config.commandWhitelist");		
		boolean blockCommands = plugin.getConfig().getBoolean("Config.blockIngameCommands");		
		String command = e.getMessage();		
		// The first token keeps its leading slash, so "/spawn home" becomes "/spawn" and whitelist
		// entries must be written with the slash; List.contains matches case-sensitively.
		String[] commandSplit = command.split(" ");
		command = commandSplit[0];

		if ((plugin.tmpData.inGame(p)) && (blockCommands == true)) {

			// Any of the whitelist, gta.useCommandsIngame or gta.* lets the command through.
			if ((!allowedCommands.contains(command)) && (!p.hasPermission("gta.useCommandsIngame")) && (!p.hasPermission("gta.*"))) {

				e.setCancelled(true);
				p.sendMessage(prefix + canNotUseCommands);

			}
		}

	}


}
