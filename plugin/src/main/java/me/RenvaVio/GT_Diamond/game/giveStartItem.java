/*
 * Gives a player every start item listed under Config.startItems in the plugin config. Each
 * entry's item value is first tried as a numeric item id. If parsing fails, the text is compared,
 * ignoring case, with flamethrower, jetpack and knife, and the matching helper hands out that
 * item.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupLevelFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.main;
import me.RenvaVio.GT_Diamond.objects.giveFlameThrower;
import me.RenvaVio.GT_Diamond.objects.giveJetPack;
import me.RenvaVio.GT_Diamond.objects.giveKnife;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class giveStartItem{
	
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	setupLevelFile levelFile = setupLevelFile.getInstance();
	
	private main plugin;
	
	Player p;

	public giveStartItem(main plugin, Player p) {
		this.plugin = plugin;
		this.p = p;
	}

	public void giveItem(){
	
		for (String path : plugin.getConfig().getConfigurationSection("Config.startItems").getKeys(false)){
			String itemString = plugin.getConfig().getString("Config.startItems." + path + ".item");
			// For example, "276" becomes an ItemStack of id 276. "Knife" falls into the catch and
			// matches the knife case. A name matching none of the three gives nothing.
			try{
				int item = Integer.parseInt(itemString);	
				p.getInventory().addItem(new ItemStack(item));
			}catch(Exception e){
				
				if(plugin.getConfig().getString("Config.startItems." + path + ".item").equalsIgnoreCase("flamethrower")){
					new giveFlameThrower(p).givePlayerFlamethrower();
				}
				if(plugin.getConfig().getString("Config.startItems." + path + ".item").equalsIgnoreCase("jetpack")){
					new giveJetPack(p).givePlayerJetpack();
				}
				if(plugin.getConfig().getString("Config.startItems." + path + ".item").equalsIgnoreCase("knife")){
					new giveKnife(p).givePlayerKnife();
				}
			}
			// Refreshes the client's view of the inventory after each entry.
			p.updateInventory();
		}
	
	
	}

}
