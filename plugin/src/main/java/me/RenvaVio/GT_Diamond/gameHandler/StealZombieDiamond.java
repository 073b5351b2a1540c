/*
 * Lets an in-game player take the diamond held by any living entity they right-click. The player
 * earns the stealDiamondLevel reward of their current whole level on both gtaLevel and
 * overallLevel, gets one of three random messages and a diamond. The entity loses the diamond,
 * gets newHealth and two potion effects, and 40 ticks later the newItemInHand item. The
 * constructor registers the instance as a listener, so each instance built handles events. Player
 * state is keyed by the lower-cased name: tmpData holds the inGame flag and data holds the levels.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.Random;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener for in-game players who right-click a living entity holding a diamond. It takes the
 * diamond, raises the player's levels, alters the entity and puts the configured newItemInHand in
 * its hand 40 ticks later.
 */
public class StealZombieDiamond implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	// Random
	public int random(int min, int max) {
		Random random = new Random();
		// nextInt(max-min+1) gives 0 to max-min, and adding min shifts that to min to max
		// inclusive, so random(1, 3) yields 1, 2 or 3; max must be at least min, since nextInt
		// throws on a bound of zero or less.
		return random.nextInt(max-min+1)+min;
	}

	String prefix = Main.prefix;
	
	/**
	 * Values applied to the clicked entity on each steal: its new health, the item id put in its
	 * hand after the delay, and two potion effects looked up by type name, with durations in ticks
	 * as PotionEffect takes them.
	 */
	public int newHealth;
	public int newItemInHand;
	public String effect1Type;
	public int effect1duration;
	public int effect1amplifier;
	public String effect2Type;
	public int effect2duration;
	public int effect2amplifier;
	public double stealDiamondLevel;
	
	private Main plugin;
	public StealZombieDiamond(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e) {				
		Player p = e.getPlayer();
		if(!(e.getRightClicked() instanceof LivingEntity)) {
			return;
		}
		LivingEntity ent = (LivingEntity) e.getRightClicked();		
		final EntityEquipment entEquip = ent.getEquipment();
		
		// Players with no inGame entry are skipped here, so they get none of the level, XP-bar or
		// save work below.
		if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".inGame") != null) {
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
				if(entEquip.getItemInHand().getType() == Material.DIAMOND) {	
					// Missing level entries are created as 0.0 so the reads below start from zero.
					if(data.getData().get("players." + p.getName().toLowerCase() + ".gtaLevel") == null) {
						data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0);
					}
					
					if(data.getData().get("players." + p.getName().toLowerCase() + ".overallLevel") == null) {
						data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", 0.0);
					}
					
					double pLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");	
					double pOverallLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel");	
					int pLevelInt = (int) pLevel;
					
					// The rewards of this level are read before the level check adds them.
					new AddDefaults().addDefaultLevelConfig(pLevelInt);
					// The level table is keyed by the whole level, so level 2.4 reads "Level.2".
					double stealDiamondLevel = levelFile.getLevel().getDouble("Level." + pLevelInt + ".stealDiamondLevel");

					// The new gtaLevel is the whole level plus the reward, so 2.4 with a reward of
					// 0.5 becomes 2.5, while overallLevel adds the reward to its full stored
					// value.
					data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", pLevelInt + stealDiamondLevel);
					data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", pOverallLevel + stealDiamondLevel);
					
					int random = random(1, 3);
					if(random == 1) {
						p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_1"));
					}
					
					if(random == 2) {
						p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_2"));
					}
					
					if(random == 3) {
						p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_3"));
					}

					entEquip.setItemInHand(new ItemStack(Material.AIR));	
					ent.setMaxHealth(newHealth);
					ent.setHealth(newHealth);
					ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect1Type), effect1duration, effect1amplifier));
					ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect2Type), effect2duration, effect2amplifier));

					
					// The equipment is held in a final local so the delayed task can reach it; the
					// task runs on the main thread, 40 ticks at 20 ticks per second.
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						@Override
						public void run() {
							entEquip.setItemInHand(new ItemStack(newItemInHand));
						}
					}, 40); // 2 seconds later											
					
					p.getInventory().addItem(new ItemStack(Material.DIAMOND, 1));		
					
					// Runs after both levels are written so the check sees the raised gtaLevel.
					new LevelHandler(plugin).checkLevel(p); // ask after new level
				}
				// Runs for every in-game click, also when the entity holds no diamond; the cast
				// drops the fraction, so a gtaLevel of 2.5 shows as XP level 2 with an empty bar.
				p.setLevel((int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel"));
				p.setExp(0);	
				
				data.saveData();
				data.reloadData();	
				tmpData.saveTmpData();
				tmpData.reloadTmpData();
			}
		}	
	}
}
