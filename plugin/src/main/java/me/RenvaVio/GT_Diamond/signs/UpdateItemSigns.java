/*
 * When Config.Signs.updateCooldownSigns is true, starts a synchronous repeating task that rewrites
 * line index 3 of each sign listed under signs.item. The line shows the seconds left until the
 * cooldownTo that OnSignKlick stores. Each call schedules one more task, so two calls leave two
 * tasks rewriting the same signs.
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

public class UpdateItemSigns {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	private Main plugin;
	
	public UpdateItemSigns (Main plugin) {
		this.plugin = plugin;
	}
	String prefix = Main.prefix;
	public String signTitle;
	
	public void updateItemSigns() {
		if(plugin.getConfig().getBoolean("Config.Signs.updateCooldownSigns")) {
			// The task starts after a 100-tick delay and repeats every 20 ticks; at 20 ticks per
			// second, that is after about five seconds and then about once a second.
			plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {	
				@Override
				public void run() {

					if(data.getData().get("signs.item") != null) {
						// Each key is an x_y_z_world entry name written by SetCooldown.
						for(String path : data.getData().getConfigurationSection("signs.item").getKeys(false)) {
							if(path != null) {
								int posX = data.getData().getInt("signs.item." + path + ".x");
								int posY = data.getData().getInt("signs.item." + path + ".y");
								int posZ = data.getData().getInt("signs.item." + path + ".z");
								String world = data.getData().getString("signs.item." + path + ".world");
								long cooldownTo = data.getData().getLong("signs.item." + path + ".cooldownTo");// in ms

								Location loc = new Location(Bukkit.getWorld(world), posX, posY, posZ);
								// A sign whose world is not loaded is skipped, and its entry stays.
								if (loc.getWorld() == null) {
									continue;
								}

								Block b = loc.getBlock();

								if (b != null) {
									// If the block at the stored location is no longer a sign, it
									// is skipped and its entry stays.
									if (b.getState() instanceof Sign) {
										if (cooldownTo > System.currentTimeMillis()) {

											double cooldownLeft = cooldownTo - System.currentTimeMillis();
											// With 7300 ms left, 7300 / 1000 shows "CD: 7", and
											// anything under a second shows "CD: 0".
											int cooldownLeftInt = (int) cooldownLeft;

											Sign s = (Sign) loc.getBlock().getState();
											if (cooldownLeft >= 1) {
												s.setLine(3, "§cCD: " + cooldownLeftInt / 1000);
											} else {
												s.setLine(3, "§aCD: --");
											}
											// update(true) forces the new text onto the block.
											s.update(true);

										} else {
											Sign s = (Sign) loc.getBlock().getState();
											// Once the deadline has passed, the sign shows that no
											// cooldown is running.
											s.setLine(3, "§aCD: --");
											s.update(true);
										}
									}
								}
							}
						}
					}else {
						return;
					}
				}
			}, 100l, 20l);
		}
	}
}
