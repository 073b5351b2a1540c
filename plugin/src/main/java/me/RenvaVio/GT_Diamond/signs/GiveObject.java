/*
 * Hands a player items named in a string by matching lowercase substrings, with each check run
 * separately, so one string such as "knife jetpack" grants both. The jetpack, flamethrower and
 * knife givers are built from the player, while gun, machine gun and bazooka givers are built from
 * the stored plugin.
 */
package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.objects.GiveBazooka;
import me.RenvaVio.GT_Diamond.objects.GiveFlamethrower;
import me.RenvaVio.GT_Diamond.objects.GiveGun;
import me.RenvaVio.GT_Diamond.objects.GiveJetpack;
import me.RenvaVio.GT_Diamond.objects.GiveKnife;
import me.RenvaVio.GT_Diamond.objects.GiveMachineGun;

import org.bukkit.entity.Player;

public class GiveObject{

	Main plugin;
	
	public GiveObject(Main pluginInstance){
		plugin = pluginInstance;
	}
	
	/**
	 * A null item throws at the first toLowerCase call, and text matching no keyword gives
	 * nothing.
	 */
	public void giveObject(Player p, String item){
		if(item.toLowerCase().contains("jetpack")){
			new GiveJetpack(p).givePlayerJetpack();
		}
		if(item.toLowerCase().contains("flamethrower")){
			new GiveFlamethrower(p).givePlayerFlamethrower();
		}
		if(item.toLowerCase().contains("knife")){
			new GiveKnife(p).givePlayerKnife();
		}
		// "machinegun" also contains "gun", so it is excluded here, and only the next check fires
		// for it. "machine gun" with a space still matches here.
		if(item.toLowerCase().contains("gun") && !item.toLowerCase().contains("machinegun")){
			new GiveGun(plugin).givePlayerGun(p);
		}
		if(item.toLowerCase().contains("machinegun")){
			new GiveMachineGun(plugin).givePlayerMachineGun(p);
		}
		if(item.toLowerCase().contains("bazooka")){
			new GiveBazooka(plugin).givePlayerBazooka(p);
		}
	}
}
