/*
 * Rewards a player who right-clicks a living entity holding a diamond while the player is in a
 * game. The constructor registers the listener and reads, once from the plugin config, the
 * replacement health, the hand item and two potion effects. The handler raises the player's
 * gtaLevel and overallLevel in the shared data file by an amount from the level file. It then
 * sends one of three random messages and strips and reshapes the entity. It schedules the entity's
 * new hand item and gives the player one diamond.
 */
package me.RenvaVio.GT_Diamond.gameManager;

import java.util.Random;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;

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

public class StealZombieDiamond implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	/**
	 * Returns an inclusive random integer, building a new Random on each call; random(1, 3) gives
	 * nextInt(3) + 1, so 1, 2 or 3.
	 */
	public int random(int min, int max) {
		Random random = new Random();
		return random.nextInt(max - min + 1) + min;
	}

	String prefix = "§6[GT-Diamond]§r ";
	int newHealth;
	int newItemInHand;
	String effect1Type;
	int effect1duration;
	int effect1amplifier;
	String effect2Type;
	int effect2duration;
	int effect2amplifier;
	double stealDiamondLevel;

	private Main plugin;

	public StealZombieDiamond(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.newHealth = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHealth");
		this.newItemInHand = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHandItem");
		this.effect1Type = plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_1.effectType");
		// Config durations are in seconds and multiplying by 20 turns them into ticks, so a
		// duration of 5 becomes 100.
		this.effect1duration = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.duration")
				* 20;
		this.effect1amplifier = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.amplifier");
		this.effect2Type = plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_2.effectType");
		this.effect2duration = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.duration")
				* 20;
		this.effect2amplifier = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.amplifier");
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (!(e.getRightClicked() instanceof LivingEntity)) {
			return;
		}
		final LivingEntity ent = (LivingEntity) e.getRightClicked();
		final EntityEquipment entEquip = ent.getEquipment();

		// Both checks must pass, so a click outside a game or on an entity without a diamond in
		// hand does nothing.
		if (plugin.tmpData.inGame(p) && entEquip.getItemInHand().getType() == Material.DIAMOND) {
			// Missing level entries are seeded with 0.0 so the reads below start from zero for a
			// new player.
			if (data.getData().get("players." + p.getName().toLowerCase() + ".gtaLevel") == null) {
				data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0);
			}

			if (data.getData().get("players." + p.getName().toLowerCase() + ".overallLevel") == null) {
				data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", 0.0);
			}

			double pLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
			double pOverallLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel");

			int pLevelInt = (int) pLevel;

			// The level table is keyed by the whole level, so a level of 3.4 reads
			// "Level.3.stealDiamondLevel".
			double stealDiamondLevel = levelFile.getLevel().getDouble("Level." + pLevelInt + ".stealDiamondLevel");
			// The new gtaLevel drops the old fraction before adding the reward: with gtaLevel 3.4
			// and a reward of 0.5 it becomes 3.5, while overallLevel keeps its fraction and 2.0
			// becomes 2.5.
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel",
					pLevelInt + stealDiamondLevel);
			data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel",
					pOverallLevel + stealDiamondLevel);

			// Each of the three message keys has an equal chance.
			int random = random(1, 3);

			if (random == 1) {
				p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_1"));
			}
			if (random == 2) {
				p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_2"));
			}
			if (random == 3) {
				p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_3"));
			}

			// The maximum is set before the health so that a newHealth above the entity's old
			// maximum is accepted.
			entEquip.setItemInHand(new ItemStack(Material.AIR));
			ent.setMaxHealth(newHealth);
			ent.setHealth(newHealth);
			// Each effect type is looked up by its configured name on every successful click.
			ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect1Type), effect1duration, effect1amplifier));
			ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect2Type), effect2duration, effect2amplifier));
			
			// give the entity its new hand item two seconds later
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					entEquip.setItemInHand(new ItemStack(newItemInHand));
				}				
			}, 40L);
			
			// The player always receives exactly one diamond, however many the entity held.
			p.getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
		}
	}
}
