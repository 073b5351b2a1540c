/*
 * Gives one player the start items listed under Config.startItems, one entry per child key. An
 * entry whose item value parses as an integer is added as a stack built from that numeric item id.
 * Any other value is matched case-insensitively against flamethrower, jetpack and knife, each
 * handed out by its own giver class, and a value that matches none of them gives nothing. The
 * inventory is refreshed after each entry.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.Set;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.objects.GiveFlamethrower;
import me.RenvaVio.GT_Diamond.objects.GiveJetpack;
import me.RenvaVio.GT_Diamond.objects.GiveKnife;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveStartItem {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();	
	SetupLevelFile levelFile = SetupLevelFile.getInstance();	
	
	private Main plugin;
	/**
	 * The receiving player is fixed at construction, so each player needs their own instance.
	 */
	Player p;

	public GiveStartItem(Main plugin, Player p) {
		this.plugin = plugin;
		this.p = p;
	}	
	
	public void giveItem() {
		Set<String> list = plugin.getConfig().getConfigurationSection("Config.startItems").getKeys(false);
		for (String path : list) {
			String itemString = plugin.getConfig().getString("Config.startItems."+path+".item");
			
			try {
				// For example "276" becomes a stack of item id 276, while "Jetpack" throws here
				// and is handled in the catch block.
				int item = Integer.parseInt(itemString);
				p.getInventory().addItem(new ItemStack(item));
			} catch (Exception e) {
				//Hat kein int für die item id
						if (plugin.getConfig().getString("Config.startItems."+path+".item").equalsIgnoreCase("flamethrower")) {
							// The three name checks are independent ifs, and only one can match a
							// given value.
							new GiveFlamethrower(p).givePlayerFlamethrower();
						}  
						if (plugin.getConfig().getString("Config.startItems."+path+".item").equalsIgnoreCase("jetpack")) {
							new GiveJetpack(p).givePlayerJetpack();					
						} 
						if (plugin.getConfig().getString("Config.startItems."+path+".item").equalsIgnoreCase("knife")) {
							new GiveKnife(p).givePlayerKnife();					
						} 		
			} 
			// Runs after every entry, so the client sees each item as it is added.
			p.updateInventory();
		}
		
	}
	

	
}
