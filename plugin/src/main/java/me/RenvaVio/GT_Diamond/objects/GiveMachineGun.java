/*
 * Every call builds a new single machine gun stack from the id fixed at construction, gives it a
 * plain display name, puts it in the player's inventory and sends machineGunAdded. Because the id
 * is read only in the constructor, a later config reload does not change objects already made.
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
 * Builds one named machine gun item and gives it to the player. The item id is the numeric id
 * Config.Firearms.MachineGun.item names, the item PlayerThrowSnowball lets shoot.
 */
public class GiveMachineGun {
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;
	
	public String machineGunAdded = msgFile.getMessage().getString("Messages.machineGunAdded");
	public String machineGunName = "Machine gun";
	
	int machineGunItem;
	
	private Main plugin;

	public GiveMachineGun(Main plugin){
		this.plugin = plugin;
		machineGunItem = plugin.getConfig().getInt("Config.Firearms.MachineGun.item");
	}
	
	
	public void givePlayerMachineGun(Player p){
			ItemStack machineGun = new ItemStack(machineGunItem,1);
			ItemMeta metaMachineGun = machineGun.getItemMeta();
			// The leading reset code (the section sign followed by r) clears formatting, so the
			// name is not shown in the italic style Minecraft gives renamed items.
			metaMachineGun.setDisplayName("\u00a7r" + machineGunName);
			machineGun.setItemMeta(metaMachineGun);
			p.getInventory().addItem(machineGun);
			p.sendMessage(prefix + machineGunAdded);
			p.updateInventory();
	}
}
