/*
 * Field initialisers read the shared config singletons and the added message, then the constructor
 * fixes the item id, so each givePlayerBazooka call builds a fresh one-item stack, adds it and
 * notifies the player.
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

/**
 * Builds one named bazooka item and gives it to the player. The item id is the numeric id
 * Config.Firearms.Bazooka.item names.
 */
public class GiveBazooka {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;
	
	/**
	 * Read once per instance from the message file, so later edits are not seen here.
	 */
	public String bazookaAdded = msgFile.getMessage().getString("Messages.bazookaAdded");
	public String bazookaName = "Bazooka";
	
	int bazookaItem;
	
	private Main plugin;

	public GiveBazooka(Main plugin){
		this.plugin = plugin;
		// Fixed at construction, so a changed config value needs a new instance.
		bazookaItem = plugin.getConfig().getInt("Config.Firearms.Bazooka.item");
	}
	
	
	public void givePlayerBazooka(Player p){
			ItemStack bazooka = new ItemStack(bazookaItem,1);
			ItemMeta metaBazooka = bazooka.getItemMeta();
			// §r clears formatting before the name.
			metaBazooka.setDisplayName("\u00a7r" + bazookaName);
			bazooka.setItemMeta(metaBazooka);
			p.getInventory().addItem(bazooka);
			p.sendMessage(prefix + bazookaAdded);
			// Resends the inventory to the client so the new item shows at once.
			p.updateInventory();
	}
}
