/*
 * Turns chat lines that start with the configured prefix into a channel shared only by in-game
 * players of the same character. Prefix, format and the localized group words are read once, when
 * the listener is built.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class GroupChat implements Listener {
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	Main plugin; 
	String prefix = "§6[GT-Diamond]§r ";
	
	/**
	 * The localized words are read during field initialization, before the constructor body runs.
	 */
	String civilian = msgFile.getMessage().getString("SingleWords.civilian");
	String cop = msgFile.getMessage().getString("SingleWords.cop");
	
	String msgPrefix;
	String msgFormat;
	
	public GroupChat(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		msgPrefix = plugin.getConfig().getString("Config.chat.groupChat.messagePrefix");
		msgFormat = plugin.getConfig().getString("Config.chat.groupChat.messageFormat");
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		if(plugin.tmpData.inGame(p) && msg.startsWith(msgPrefix)){
			e.setCancelled(true);
			
			String character = plugin.tmpData.getCharacter(p);
			String characterMsg = character;
			
			// Capitalizes the first letter, so "civilian" shows as "Civilian"; any other character
			// keeps its raw name.
			if(character.equals("civilian")) characterMsg = civilian.substring(0, 1).toUpperCase() + civilian.substring(1);
			if(character.equals("cop")) characterMsg = cop.substring(0, 1).toUpperCase() + cop.substring(1);
			
			// With prefix "!", the line "!hi" becomes "hi". %pDisplay is replaced before %p so it
			// isn't split, and %msg is replaced last so placeholders the player types stay
			// literal.
			String newMsg = msg.substring(msgPrefix.length());
			
			// literal replacement, so '$' or '\' in names or messages are kept as typed
			String finishedMsg = msgFormat.
					replace("%g", characterMsg).
					replace("%pDisplay", p.getDisplayName()).
					replace("%p", p.getName()).
					replace("%msg", newMsg);
			
			// The sender also receives the message, since they match their own character.
			for(Player onP : plugin.getServer().getOnlinePlayers()){
				if(plugin.tmpData.inGame(onP) && character.equals(plugin.tmpData.getCharacter(onP))) onP.sendMessage(finishedMsg);
			}
		}
	}
}
