/*
 * Gives the player passed in one renamed jetpack item and, only if they hold no item of the
 * control type yet, one renamed control item, then refreshes their inventory once at the end.
 */
package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveJetpack {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	
	Player p;
	
	public String jetpackAdded = msgFile.getMessage().getString("Messages.jetpackAdded");
	public String jetpackName = "Jetpack";
	public String jetpackControleName = "Jetpack-Controle";
	
	/**
	 * Type id used both to test for an existing control and to create a new one.
	 */
	public int jpControl = 369;

	
	public GiveJetpack(Player p){
		this.p = p;
	}
	
	
	public void givePlayerJetpack(){
		
		ItemStack jetpack = new ItemStack(303,1);
		ItemMeta metaJetpack = jetpack.getItemMeta();
		metaJetpack.setDisplayName("\u00a7r" +jetpackName);
		jetpack.setItemMeta(metaJetpack);
		p.getInventory().addItem(jetpack);
		// Sent right after the jetpack is added and before the control check, so it appears
		// whether or not a control is also given.
		p.sendMessage(prefix + jetpackAdded);
		
		// contains matches by type id at any amount, so repeated calls stack jetpacks but leave
		// the player with a single control.
		if(!p.getInventory().contains(jpControl)){ // If Player has no controll...
			ItemStack jetpackControl = new ItemStack(jpControl,1);
			ItemMeta metaJetpackControl = jetpackControl.getItemMeta();
			metaJetpackControl.setDisplayName("\u00a7r" +jetpackControleName);
			jetpackControl.setItemMeta(metaJetpackControl);
			
			p.getInventory().addItem(jetpackControl);
		}
		
		p.updateInventory();
	}
}
