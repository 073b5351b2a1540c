package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;

public class GetPlayerName {

	private Main plugin;
	String s;
	
	public GetPlayerName(Main plugin, String s) {
		this.plugin = plugin;
		this.s = s;
	}
	
	public GetPlayerName(Main plugin) {
		this.plugin = plugin;
	}
	
	public String getPlayerName(){
		return getPlayerName(s);
	}
	
	/**
	 * Returns the online player's name. When no player matches, the input string comes back
	 * unchanged.
	 */
	public String getPlayerName(String s){
		try{
			Player p = plugin.getServer().getPlayer(s);
			return p.getName();
		}catch(Exception e){
			return s;
		}
	}

}
