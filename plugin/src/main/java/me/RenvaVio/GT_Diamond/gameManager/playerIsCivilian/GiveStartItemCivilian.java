/*
 * Gives a player the civilian starting items by walking each kit under Config.startItems.civilian.
 * Numeric item values become an ItemStack of that id and count; anything else, or any failure
 * along the way, is handed to GiveObject as the raw string.
 */
package me.RenvaVio.GT_Diamond.gameManager.playerIsCivilian;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.signs.GiveObject;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveStartItemCivilian {
	Main plugin;
	
	public GiveStartItemCivilian(Main plugin){
		this.plugin = plugin;
	}
	
	public void giveItems(Player p){
		for(String pathToKit : plugin.getConfig().getConfigurationSection("Config.startItems.civilian").getKeys(false)){
			// Kit "VIP" requires permission gta.kit.start.vip, while a kit keyed exactly "default"
			// goes to everyone.
			if(p.hasPermission("gta.kit.start." + pathToKit.toLowerCase()) ||  pathToKit.equals("default")){
				for(String pathToItem : plugin.getConfig().getConfigurationSection("Config.startItems.civilian." + pathToKit).getKeys(false)){
					String itemString = plugin.getConfig().getString("Config.startItems.civilian." + pathToKit + "." + pathToItem + ".item");
					try {
						int item = Integer.parseInt(itemString);
						int count = plugin.getConfig().getInt("Config.startItems.civilian." + pathToKit + "." + pathToItem + ".count");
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
