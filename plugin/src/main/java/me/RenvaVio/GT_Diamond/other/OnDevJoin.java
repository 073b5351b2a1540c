/*
 * Listens for joins. When allowDevMessage is set, it greets one specific player name, compared
 * case-insensitively, with an in-game note about the installed plugin and a line describing their
 * permission level.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnDevJoin implements Listener{

	/**
	 * Starts false, so nothing is sent until other code sets it.
	 */
	public boolean allowDevMessage;
	private Main plugin;
	
	public OnDevJoin(Main main) {
		this.plugin = main;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDevJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.getName().equalsIgnoreCase("ExampleDev")){
			if(allowDevMessage){
				p.sendMessage("");
				p.sendMessage("§3Uhhh... Auf diesem Server ist ein Plugin von dir installiert!");
				p.sendMessage("§c(GrandTheftDiamond)");
				// gta.* or operator status takes priority over gta.play, so only one permission
				// line is sent.
				if(p.hasPermission("gta.*") || p.isOp()){
					p.sendMessage("§cDu hast alle Rechte für das Plugin!");
				}else{
					if(p.hasPermission("gta.play")){
						p.sendMessage("§cDu kannst GTD spielen!");
					}else{
						p.sendMessage("§cAber du hast keine Rechte für das Plugin!");
					}
				}
				p.sendMessage("");
			}
		}
	}

}
