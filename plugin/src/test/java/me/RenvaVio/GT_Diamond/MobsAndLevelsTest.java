/*
 * Checks how zombies spawning in the arena become Cop or Passer mobs, and what a player earns by
 * killing them or taking a passer's diamond: level points in data.yml, GTD money, Vault money and
 * drops. killed() stages each kill by naming a zombie just before a lethal bare-hand blow, so the
 * role comes from the name the test sets rather than from spawn chance. Some tests restart with
 * changed config.yml or levelConfig.yml values to force a spawn outcome or a level cap.
 * fourCopsBelowCap() leaves a player just under the cap, so one more kill shows what reaching it
 * does.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Zombies in the arena and the level they bring. */
class MobsAndLevelsTest extends GtdTest {

	Zombie zombie(double x, double z) {
		// In these tests (3,3), (4,4) and (5,5) lie in the arena and (50,50) outside it.
		return (Zombie) world.spawnEntity(at(x, 64, z), EntityType.ZOMBIE);
	}

	/** A zombie in the arena given its role (and hand item) just before a player kills it. */
	Zombie killed(StandInPlayer killer, String name, ItemStack inHand) {
		Zombie z = zombie(3, 3);
		z.setCustomName(name);
		z.getEquipment().setItemInHand(inHand);
		// The knife replaces any hit with its own small damage, so the 100-point blow only kills
		// from a bare hand.
		killer.getInventory().setHeldItemSlot(8); // bare hand, not the knife
		z.damage(100, killer);
		// A zombie that survived would never reach the death handler under test.
		assertTrue(z.isDead());
		return z;
	}

	double vault(String name) {
		return server.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(name);
	}

	@Test
	void mobSpawnMakesCop() throws Exception {
		// With a spawn chance of 1 the test expects an arena zombie to become a cop.
		restart("config.yml", "Config.Mobs.Cops.spawnChance", 1);
		arena();
		Zombie z = zombie(5, 5);
		assertEquals("Cop", z.getCustomName());
		assertTrue(z.isCustomNameVisible());
		assertEquals(Material.IRON_HELMET, z.getEquipment().getHelmet().getType());
		assertEquals(Material.DIAMOND_CHESTPLATE, z.getEquipment().getChestplate().getType());
		assertTrue(z.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test // passers (with the diamond chance) and zombies outside the arena are left alone
	void mobSpawnPasserWithDiamondOnlyInArena() throws Exception {
		// Integer.MAX_VALUE keeps the spawn from being a cop, and a diamond chance of 1 gives the
		// passer its diamond.
		restart("config.yml", "Config.Mobs.Cops.spawnChance", Integer.MAX_VALUE, "Config.Mobs.Passers.diamondChance", 1);
		arena();
		Zombie z = zombie(5, 5);
		assertEquals("Passer", z.getCustomName());
		assertEquals(Material.LEATHER_HELMET, z.getEquipment().getHelmet().getType());
		assertEquals(Material.DIAMOND, z.getEquipment().getItemInHand().getType());
		Zombie outside = zombie(50, 50);
		// A zombie outside the arena keeps no name, no helmet and an empty hand.
		assertNull(outside.getCustomName());
		assertNull(outside.getEquipment().getHelmet());
		assertEquals(Material.AIR, outside.getEquipment().getItemInHand().getType());
	}

	@Test
	void mobDeathRewardsKiller() {
		StandInPlayer p = inGame("Alice");
		killed(p, "Passer", new ItemStack(Material.DIAMOND));
		// The passer's diamond is its only drop.
		assertEquals(1, dropped().size());
		assertEquals(Material.DIAMOND, dropped().get(0).getType());
		assertEquals(0.2, data().getDouble("players.alice.gtaLevel"), 1e-9);
		assertEquals(0.2, data().getDouble("players.alice.overallLevel"), 1e-9);
		assertEquals(1.0, data().getDouble("players.alice.killedPassersCount"));
		// A passer pays 5 GTD and 1 Vault money, against 10 and 1 for a cop below. Both give 0.2
		// level.
		assertEquals(5.0, data().getDouble("players.alice.gtaMoney"));
		assertEquals(1.0, vault("Alice"));
	}

	@Test // a cop kill counts once, pays once
	void mobDeathCopCountedOnce() {
		StandInPlayer p = inGame("Alice");
		killed(p, "Cop", null);
		assertEquals(0, dropped().size());
		assertEquals(0.2, data().getDouble("players.alice.gtaLevel"), 1e-9);
		assertEquals(1.0, data().getDouble("players.alice.killedCopsCount"));
		// A cop kill touches only the cop counter and creates no passer entry.
		assertNull(data().get("players.alice.killedPassersCount"));
		assertEquals(10.0, data().getDouble("players.alice.gtaMoney"));
		assertEquals(1.0, vault("Alice"));
	}

	@Test // a level set with /gtd setstats has no row in levelConfig.yml yet; the kill still pays
	void mobDeathPaysAtSetLevel() {
		StandInPlayer p = inGame("Alice");
		run(p, "/gtd setstats level 3.5");
		killed(p, "Cop", null);
		// 3.5 + 0.2 = 3.7, so the reward is added even though the level came from setstats.
		assertEquals(3.7, data().getDouble("players.alice.gtaLevel"), 1e-9);
	}

	@Test // vanilla drops and exp of deaths in the arena are cleared, outside they stay
	void mobDeathClearsDropsOnlyInArena() {
		arena();
		for (double x : new double[] {3, 50}) {
			List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.ROTTEN_FLESH)));
			// fire() hands back the event after the listeners ran, so the test reads the drops and
			// exp they left.
			EntityDeathEvent e = server.fire(new EntityDeathEvent(zombie(x, x), drops, 5));
			assertEquals(x == 3, e.getDrops().isEmpty());
			// Inside the arena the drops are emptied and exp set to 0. Outside, the rotten flesh
			// and 5 exp stay.
			assertEquals(x == 3 ? 0 : 5, e.getDroppedExp());
		}
	}

	@Test
	void stealZombieDiamond() {
		StandInPlayer p = inGame("Alice");
		Zombie z = zombie(3, 3);
		z.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND));
		server.fire(new PlayerInteractEntityEvent(p, z));
		// Stealing is worth 0.4 level, twice a kill.
		assertEquals(0.4, data().getDouble("players.alice.gtaLevel"), 1e-9);
		assertEquals(0.4, data().getDouble("players.alice.overallLevel"), 1e-9);
		assertTrue(p.getInventory().contains(Material.DIAMOND));
		// Any one of three stolen-diamond messages may be sent, so each is accepted.
		assertTrue(got(p, "stoleDiamond_1") || got(p, "stoleDiamond_2") || got(p, "stoleDiamond_3"), String.valueOf(p.getMessages()));
		assertEquals(Material.AIR, z.getEquipment().getItemInHand().getType());
		// The robbed zombie becomes tougher: 30 max and current health, plus regeneration.
		assertEquals(30.0, z.getMaxHealth());
		assertEquals(30.0, z.getHealth());
		assertTrue(z.hasPotionEffect(PotionEffectType.REGENERATION));
		server.tick(40);
		// After 40 ticks the zombie holds an iron sword.
		assertEquals(Material.IRON_SWORD, z.getEquipment().getItemInHand().getType());
	}

	@Test // no diamond, or a player out of the game, steals nothing
	void stealNeedsDiamondAndGame() {
		StandInPlayer p = inGame("Alice");
		StandInPlayer admin = op("Bob");
		Zombie empty = zombie(3, 3);
		empty.getEquipment().setItemInHand(null);
		server.fire(new PlayerInteractEntityEvent(p, empty));
		Zombie rich = zombie(4, 4);
		rich.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND));
		server.fire(new PlayerInteractEntityEvent(admin, rich));
		assertEquals(0.0, data().getDouble("players.alice.gtaLevel"));
		// Bob is an operator but not in the game. He gets no level entry, and the diamond stays
		// with the zombie.
		assertNull(data().get("players.bob.gtaLevel"));
		assertFalse(p.getInventory().contains(Material.DIAMOND));
		assertFalse(admin.getInventory().contains(Material.DIAMOND));
		assertEquals(Material.DIAMOND, rich.getEquipment().getItemInHand().getType());
	}

	/** Config.highestLevel 1 (levelConfig.yml), a player with exp level 7 joins and kills four cops (0.2 each). */
	StandInPlayer fourCopsBelowCap(Object... moreLevelConfig) throws Exception {
		// Copies the cap pair into a longer array and appends the extra pairs. For example,
		// ("Config.kickAfterReachMaxLevel", false) gives four values in order.
		Object[] kv = Arrays.copyOf(new Object[] {"Config.highestLevel", 1}, 2 + moreLevelConfig.length);
		System.arraycopy(moreLevelConfig, 0, kv, 2, moreLevelConfig.length);
		restart("levelConfig.yml", kv);
		arena();
		StandInPlayer p = op("Alice");
		// The exp level 7 and the spot at x 50 outside the arena are what the join saves and a
		// forced leave restores.
		p.setLevel(7);
		p.teleport(at(50, 64, 50));
		run(p, "/gtd join");
		for (int i = 0; i < 4; i++) {
			// Four cops at 0.2 each give 0.8, below the cap of 1.
			killed(p, "Cop", null);
		}
		assertTrue(tmp().getBoolean("players.alice.inGame"));
		return p;
	}

	@Test
	void levelCapTakesPlayerOut() throws Exception {
		StandInPlayer p = fourCopsBelowCap();
		killed(p, "Cop", null);
		assertGot(p, "reachedMaxLevel");
		assertGot(p, "leftGame");
		assertFalse(tmp().getBoolean("players.alice.inGame"));
		// At the cap of 1.0, gtaLevel is reset to 0 while overallLevel keeps the 1.0 earned. Exp
		// level 7 and x 50 come back.
		assertEquals(0.0, data().getDouble("players.alice.gtaLevel"));
		assertEquals(1.0, data().getDouble("players.alice.overallLevel"), 1e-9);
		assertEquals(7, p.getLevel());
		assertEquals(50, p.getLocation().getBlockX());
	}

	@Test // with kickAfterReachMaxLevel false the player plays on
	void levelCapWithoutKick() throws Exception {
		StandInPlayer p = fourCopsBelowCap("Config.kickAfterReachMaxLevel", false);
		killed(p, "Cop", null);
		assertFalse(got(p, "reachedMaxLevel"));
		assertTrue(tmp().getBoolean("players.alice.inGame"));
		assertEquals(1.0, data().getDouble("players.alice.gtaLevel"), 1e-9);
		// The player's exp level reads 1, matching the game level, not the 7 held before joining.
		assertEquals(1, p.getLevel());
	}
}
