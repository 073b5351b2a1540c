/*
 * Builds a single renamed stone axe, the item FlameThrower reacts to, gives it to the player
 * passed in and confirms with a message.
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

public class GiveFlamethrower {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	
	Player p;
	
	public String flamethrowerAdded = msgFile.getMessage().getString("Messages.flamethrowerAdded");
	public String flamethrowerName = "Flamethrower";
	
	
	
	
	
  // ITEM-IDs für den Flammenwerfer sind: 275 (Steinaxt)


	public GiveFlamethrower(Player p){
		this.p = p;

	}
	
	
	public void givePlayerFlamethrower(){
		
			ItemStack flamethrower = new ItemStack(275,1);
			ItemMeta metaFlamethrower = flamethrower.getItemMeta();
			// The section-sign r code in front resets formatting, so the name starts from plain
			// text.
			metaFlamethrower.setDisplayName("\u00a7r" + flamethrowerName);
			flamethrower.setItemMeta(metaFlamethrower);
			// The leftover result of addItem is ignored, so with a full inventory no axe is given
			// but the message below is still sent.
			p.getInventory().addItem(flamethrower);
			p.sendMessage(prefix + flamethrowerAdded);
			// Resends the inventory so the client shows the new item right away.
			p.updateInventory();
		
	}
}
