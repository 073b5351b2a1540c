package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnDevJoin implements Listener {

	private Main plugin;

	public OnDevJoin(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDevJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// The name match is exact and case-sensitive. The block is also shown only when
		// Config.allowDevMessage is true.
		if(p.getName().equals("ExampleDev")){
			if(plugin.getConfig().getBoolean("Config.allowDevMessage")){
				p.sendMessage(" ");
				p.sendMessage("§bAuf diesem Server ist ein Plugin von dir installiert!");
				p.sendMessage("§b(GrandTheftDiamond)");
				// gta.* is tested first, so a player with both permissions gets the all-rights
				// line.
				if(p.hasPermission("gta.*")){
					p.sendMessage("§cDu hast alle Rechte für das Plugin!");
				}else if(p.hasPermission("gta.play")){
					p.sendMessage("§cDu kannst GTD spielen!");
				} else{
					p.sendMessage("§cAber du hast keine Rechte für das Plugin!");
				}
				p.sendMessage(" ");
			}
		}		
	}
}
