/*
 * Resolves a name to the spelling used by the matching online player. It returns the given name
 * when no player matches.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;

public class GetPlayerName {

	private Main plugin;
	String name;
	
	public GetPlayerName(Main plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}
	
	public GetPlayerName(Main plugin) {
		this.plugin = plugin;
	}
	
	public String getPlayerName(){
		return getPlayerName(name);
	}
	
	public String getPlayerName(String name){
		try{
			Player p = plugin.getServer().getPlayer(name);
			// getPlayer gives null when no one matches, and the resulting exception sends control
			// to the fallback.
			return p.getName();
		}catch(Exception e){
			return name;
		}
	}

}
