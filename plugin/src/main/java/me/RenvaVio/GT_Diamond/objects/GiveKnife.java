/*
 * Gives the player passed in one renamed knife item, sends the knifeAdded message and refreshes
 * the inventory; each call adds one more knife.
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

public class GiveKnife {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;
	
	Player p;
	
	public String knifeAdded = msgFile.getMessage().getString("Messages.knifeAdded");
	public String knifeName = "Knife";
	
	

	public GiveKnife(Player p){
		this.p = p;

	}
	
	
	public void givePlayerKnife(){
			ItemStack knife = new ItemStack(267,1);
			ItemMeta metaKnife = knife.getItemMeta();
			metaKnife.setDisplayName("\u00a7r" + knifeName);
			knife.setItemMeta(metaKnife);
			// The leftover map from addItem is ignored: with a full inventory the knife is not
			// given, yet the message still says it was added.
			p.getInventory().addItem(knife);
			p.sendMessage(prefix + knifeAdded);
			p.updateInventory();
	}
}
