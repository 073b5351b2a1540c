/*
 * Finishes a pending item-sign cooldown setup. When a player whose tmp data holds newSignCooldown
 * right-clicks an item sign, the value is stored in the data file under signs.item.<x_y_z_world>,
 * together with the sign's coordinates and world. The pending entry is then cleared. OnSignKlick
 * ignores clicks on signs from players whose entry is still set.
 */
package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SetCooldown implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;
	String cooldownSetted = msgFile.getMessage().getString("Messages.cooldownSettet");
	String noSignForCooldown = msgFile.getMessage().getString("Messages.noSignForCooldown");
	public String signTitle;

	private Main plugin;

	public SetCooldown(Main plugin) {
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".newSignCooldown") != null) {
					// item
					if (s.getLine(0).equals(signTitle) && s.getLine(1).toLowerCase().contains("item")) {

						// Read as milliseconds by OnSignKlick, so a value of 30000 gives a
						// 30-second cooldown.
						int cooldown = tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".newSignCooldown");
						int locX = e.getClickedBlock().getX();
						int locY = e.getClickedBlock().getY();
						int locZ = e.getClickedBlock().getZ();
						String sWorld = e.getClickedBlock().getWorld().getName();

						// The coordinates and world are also stored as separate fields, so
						// UpdateItemSigns can rebuild the location without splitting the key.
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".x", locX);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".y", locY);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".z", locZ);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".world", sWorld);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldown", cooldown);
						// Setting cooldownTo to now leaves the sign usable at once, because
						// OnSignKlick only requires cooldownTo to be earlier than the time of the
						// click.
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo", System.currentTimeMillis());

						// Clearing the entry ends setup mode, so the player's next sign click goes
						// back to OnSignKlick.
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".newSignCooldown", null);

						p.sendMessage(prefix + cooldownSetted);

						data.saveData();
						data.reloadData();

						// Tmp data is saved too, so the cleared entry also stays cleared on disk.
						tmpData.saveTmpData();
						tmpData.reloadTmpData();

					} else {
						// The pending value is kept, so the player can still click a proper item
						// sign.
						p.sendMessage(prefix + noSignForCooldown);
					}
				}
			}
		}
	}
}
