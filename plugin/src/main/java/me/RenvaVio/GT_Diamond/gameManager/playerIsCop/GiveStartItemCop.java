/*
 * Gives a cop their starting items from every kit under Config.startItems.cop that they may use.
 * An item value that parses as an integer is added as an ItemStack with the configured count;
 * otherwise the raw string goes to GiveObject.
 */
package me.RenvaVio.GT_Diamond.gameManager.playerIsCop;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.signs.GiveObject;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveStartItemCop {
	Main plugin;
	
	public GiveStartItemCop(Main plugin){
		this.plugin = plugin;
	}
	
	public void giveItems(Player p){
		for(String pathToKit : plugin.getConfig().getConfigurationSection("Config.startItems.cop").getKeys(false)){
			// The kit key is lowercased only for the permission check, so kit "Swat" needs
			// gta.kit.start.swat.
			if(p.hasPermission("gta.kit.start." + pathToKit.toLowerCase()) ||  pathToKit.equals("default")){
				for(String pathToItem : plugin.getConfig().getConfigurationSection("Config.startItems.cop." + pathToKit).getKeys(false)){
					String itemString = plugin.getConfig().getString("Config.startItems.cop." + pathToKit + "." + pathToItem + ".item");
					try {
						int item = Integer.parseInt(itemString);
						int count = plugin.getConfig().getInt("Config.startItems.cop." + pathToKit + "." + pathToItem + ".count");
						p.getInventory().addItem(new ItemStack(item, count));
						p.updateInventory();
					} catch (Exception e) {
						new GiveObject(plugin).giveObject(p, itemString);
					}
				}
			}
		}
	}
}
