package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;

public class GetPlayerName {
	private Main plugin;
	
	public GetPlayerName(Main pluginInstance){
		plugin = pluginInstance;
	}
	
	public String getPlayerName(String name){
		try{
			@SuppressWarnings("deprecation")
			Player p = plugin.getServer().getPlayer(name);
			return p.getName();
		}catch(Exception e){
			return name;
		}
	}
}
