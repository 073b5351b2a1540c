/*
 * Greets one hardcoded player name on join with chat lines saying the plugin is installed and
 * which of its permissions the player holds, but only while allowDevMessage is true. The
 * constructor registers the listener with Bukkit, so constructing it is enough to activate it.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class devJoin implements Listener{

	/**
	 * Defaults to false, so no message is sent until something sets it true.
	 */
	public boolean allowDevMessage;
	private Main plugin;
	
	public devJoin(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDevJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		String pName = p.getName();
		if(pName.equalsIgnoreCase("ExampleDev") && allowDevMessage){
			p.sendMessage("");
			p.sendMessage("§6Uhhh... Auf diesem Server ist ein Plugin von dir installiert!");
			p.sendMessage("§e(GrandTheftDiamond)");
			if(p.hasPermission("gta.*")){
				p.sendMessage("§eDu hast alle Rechte für das Plugin!");
			}else if(p.hasPermission("gta.play")){
				p.sendMessage("§eDu kannst GTD spielen!");
			}else
				p.sendMessage("§eAber du hast keine Rechte für das Plugin!");
			p.sendMessage("");
		}
	}
}
