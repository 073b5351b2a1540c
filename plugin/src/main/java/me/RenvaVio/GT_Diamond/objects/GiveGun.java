/*
 * Each call makes a fresh one-item stack of the configured id, renames it and adds it to the
 * player's inventory, then sends the gunAdded message. The id is read only once, in the
 * constructor, so a later config change reaches only GiveGun objects built after it.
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
 * Builds one named gun item and gives it to the player. The item id is the numeric id
 * Config.Firearms.Gun.item names, the item PlayerThrowSnowball lets shoot.
 */
public class GiveGun {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;
	
	/**
	 * Read when the object is built; field initialisers run top to bottom, so msgFile above is
	 * already set here.
	 */
	public String gunAdded = msgFile.getMessage().getString("Messages.gunAdded");
	public String gunName = "Gun";
	
	int gunItem;
	
	private Main plugin;

	public GiveGun(Main plugin){
		this.plugin = plugin;
		// A missing key gives 0, which is getInt's default.
		gunItem = plugin.getConfig().getInt("Config.Firearms.Gun.item");
	}
	
	
	public void givePlayerGun(Player p){
			ItemStack gun = new ItemStack(gunItem,1);
			ItemMeta metaGun = gun.getItemMeta();
			metaGun.setDisplayName("\u00a7r" + gunName);
			gun.setItemMeta(metaGun);
			p.getInventory().addItem(gun);
			p.sendMessage(prefix + gunAdded);
			p.updateInventory();
	}
}
