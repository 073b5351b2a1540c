/*
 * Writes the player count stored as playerIngameCount in tmp data onto line index 3 of each sign
 * listed under signs.join in the data file. When no count is stored, it writes "0". It runs once
 * per call and schedules nothing, so the signs change only when it is called.
 */
package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

public class UpdateJoinSigns {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	String prefix = Main.prefix;

	public String signTitle;

	private Main plugin;

	public UpdateJoinSigns(Main plugin) {
		this.plugin = plugin;
	}

	public void updateJoinSigns() {
		if(data.getData().getConfigurationSection("signs.join") != null) {
		for(String path : data.getData().getConfigurationSection("signs.join").getKeys(false)) {
			if(path != null) {
				// The default is reset for each sign, so a missing count always shows as "0".
				String ingameCount = "0";
				int posX = data.getData().getInt("signs.join." + path + ".x");
				int posY = data.getData().getInt("signs.join." + path + ".y");
				int posZ = data.getData().getInt("signs.join." + path + ".z");
				String world = data.getData().getString("signs.join." + path + ".world");
			
				if(tmpData.getTmpData().getString("playerIngameCount") != null) {
					 ingameCount = tmpData.getTmpData().getString("playerIngameCount");
				}

				Location loc = new Location(Bukkit.getWorld(world), posX, posY, posZ);
				// A sign whose world is not loaded is skipped, and its entry stays.
				if (loc.getWorld() == null) {
					continue;
				}

				Block b = loc.getBlock();

				if (b != null) {
					// If the stored location no longer holds a sign, it is skipped and its entry
					// stays.
					if (b.getState() instanceof Sign) {
						Sign s = (Sign) loc.getBlock().getState();
						s.setLine(3, ingameCount);
						// update(true) forces the count onto the block.
						s.update(true);
					}
				}
			}
		}
		}else {
			return;
		}
	}
}
