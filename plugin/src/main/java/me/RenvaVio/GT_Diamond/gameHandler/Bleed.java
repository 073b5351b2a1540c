/*
 * Draws a bleeding effect on low-health zombies and players in the arena world, on a repeating
 * timer. makeMobsBleed reads the on/off switch and the delay once, when it is called, and
 * schedules a synchronous task that first runs 100 ticks later. Each run looks up the arena world
 * from the data file, then, for every zombie or player at or below the configured health, plays a
 * step-sound effect one block above it for each block id listed in the config.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.List;
import java.util.Set;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;

public class Bleed {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();	
	SetupLevelFile levelFile = SetupLevelFile.getInstance();	
	
	private Main plugin;

	public Bleed(Main plugin) {
		this.plugin = plugin;
	}	
	
	public void makeMobsBleed() {
		// The switch and delay are read only here, so changing them later has no effect until this
		// method is called again.
		boolean useBleed = plugin.getConfig().getBoolean("Config.Bleed.use");
		if (useBleed == true) {
			int bleedDelay = plugin.getConfig().getInt("Config.Bleed.bleedDelayInTickts");	
			
			plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {

				@Override
				public void run() {
					// Without an arena world stored in the data file, the run does nothing.
					if (data.getData().get("arena.world") != null) {
						String worldString = data.getData().getString("arena.world");
						World world = plugin.getServer().getWorld(worldString);
						List<Entity> allEnt = world.getEntities();
						for (Entity ent : allEnt) {
							if ((ent instanceof Zombie) || (ent instanceof Player)) {
								Damageable dmgEnt = (Damageable) ent;
								// The threshold is read with getInt and widened to double, so a
								// value such as 6.5 in the config comes back as 6.
								double maxBleedHealth = plugin.getConfig().getInt("Config.Bleed.maxHealthToBleed");
								double entHealth = dmgEnt.getHealth();

								// With a threshold of 6, an entity at 5 health bleeds, one at 6
								// still bleeds, and one at 7 does not.
								if (entHealth <= maxBleedHealth) {
									Set<String> list = plugin.getConfig().getConfigurationSection("Config.Bleed.bleedBlockId").getKeys(false);
									for (String path : list) {
										int blockId = plugin.getConfig().getInt("Config.Bleed.bleedBlockId."+path);
										Location loc = ent.getLocation();
										// Raising the copied location by one block puts the effect
										// at body height rather than at the feet.
										loc.setY(loc.getY()+1);
										world.playEffect(loc, Effect.STEP_SOUND, blockId, 10);
									}
								} 


							}

						}				
					}
				}			
			}, 100, bleedDelay);		
		} 
	}

}
