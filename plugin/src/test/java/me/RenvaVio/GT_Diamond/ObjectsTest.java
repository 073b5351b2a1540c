/*
 * Exercises the in-game items: jetpack push and fuel, flamethrower fire and fuel, knife damage
 * with its cooldown and blood effects, gun snowballs and their ammo rules, and the bleeding timer.
 * Items are found by numeric id, hold() puts the first matching stack in hand, and fuel use is
 * read as durability rising by one per use. Timed rules are checked by ticking the server a
 * counted number of ticks and reading recorded effects as strings such as "STEP_SOUND:55".
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.StandInPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Jetpack, flamethrower, knife, gun and snowballs, bleeding. */
class ObjectsTest extends GtdTest {

	/** The player takes the first stack of this item id into the hand. */
	ItemStack hold(StandInPlayer p, int id) {
		// Slots are scanned in order, so when several stacks share the id the lowest slot wins.
		ItemStack[] slots = p.getInventory().getContents();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getTypeId() == id) {
				p.getInventory().setHeldItemSlot(i);
				return slots[i];
			}
		}
		// Failing here shows a missing give at once rather than as a later wrong value.
		throw new AssertionError("no item " + id + " in the inventory");
	}

	void rightClickAir(StandInPlayer p) {
		server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand(), null));
	}

	/** A player wearing the jetpack given by /gtd give and holding its control. */
	ItemStack jetpack(StandInPlayer p) {
		run(p, "/gtd give jetpack");
		ItemStack jetpack = hold(p, 303);
		// The jetpack (id 303) is moved from the hand to the chestplate slot, and the control item
		// 369 is then taken into the hand for the clicks.
		p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
		p.getInventory().setChestplate(jetpack);
		hold(p, 369);
		// The worn stack is returned so the tests can read its durability, the fuel used.
		return p.getInventory().getChestplate();
	}

	LivingEntity zombieOutsideArena() {
		return (LivingEntity) world.spawnEntity(at(50, 64, 50), EntityType.ZOMBIE);
	}

	List<Snowball> flyingSnowballs() {
		List<Snowball> balls = new ArrayList<Snowball>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Snowball && !e.isDead()) {
				balls.add((Snowball) e);
			}
		}
		return balls;
	}

	int snowballsHeld(StandInPlayer p) {
		int n = 0;
		for (ItemStack item : p.getInventory().getContents()) {
			// Sums amounts rather than stacks, so a returned snowball counts as +1 even when it
			// joins an existing stack.
			n += item != null && item.getType() == Material.SNOW_BALL ? item.getAmount() : 0;
		}
		return n;
	}

	@Test
	void jetpackPushesUpAndUsesFuel() {
		StandInPlayer p = inGame("Alice");
		ItemStack jetpack = jetpack(p);
		rightClickAir(p);
		// One push gives an upward velocity of 0.5 and costs one point of durability.
		assertEquals(0.5, p.getVelocity().getY(), 1e-9);
		assertEquals(1, jetpack.getDurability());
		rightClickAir(p);
		assertEquals(2, jetpack.getDurability());
	}

	@Test // the height limit and the empty tank stop the push
	void jetpackStopsAtMaxHeightAndWithoutFuel() {
		StandInPlayer p = inGame("Alice");
		ItemStack jetpack = jetpack(p);
		assertTrue(p.move(at(0, 120, 0)));
		rightClickAir(p);
		assertGot(p, "maxFlightHeightReached");
		assertEquals(0, p.getVelocity().getY(), 1e-9);
		// At y 120 there is no push and no fuel is used.
		assertEquals(0, jetpack.getDurability());

		assertTrue(p.move(at(0, 119, 0)));
		jetpack.setDurability((short) 240);
		rightClickAir(p);
		assertGot(p, "noFuel");
		assertEquals(0, p.getVelocity().getY(), 1e-9);
		// At durability 240 the tank counts as empty: no push, and the value stays 240.
		assertEquals(240, jetpack.getDurability());
	}

	@Test
	void flamethrowerSetsOnFireAndUsesFuel() {
		StandInPlayer p = inGame("Alice");
		run(p, "/gtd setstats level 1");
		run(p, "/gtd give flamethrower");
		ItemStack axe = hold(p, 275);
		LivingEntity zombie = zombieOutsideArena();
		server.fire(new PlayerInteractEntityEvent(p, zombie));
		// 4 seconds of fire at 20 ticks each is 80 ticks.
		assertEquals(4 * 20, zombie.getFireTicks());
		assertEquals(1, axe.getDurability());
	}

	@Test // the fuel is needed
	void flamethrowerNeedsFuel() {
		StandInPlayer p = inGame("Alice");
		run(p, "/gtd give flamethrower");
		ItemStack axe = hold(p, 275);
		LivingEntity zombie = zombieOutsideArena();
		axe.setDurability((short) 131);
		server.fire(new PlayerInteractEntityEvent(p, zombie));
		assertGot(p, "noFuel");
		assertEquals(0, zombie.getFireTicks());
		// At durability 131 the flamethrower is out of fuel: the zombie does not burn and nothing
		// is used.
		assertEquals(131, axe.getDurability());
	}

	@Test
	void knifeDamageCooldownAndBlood() {
		StandInPlayer p = inGame("Alice");
		assertEquals(Material.IRON_SWORD, hold(p, 267).getType()); // start item "knife"
		StandInPlayer bob = server.addPlayer("Bob");
		bob.damage(7, p);
		// Bob drops from 20 to 16 although 7 points were dealt.
		assertEquals(16, bob.getHealth(), 1e-9); // Config.Knife.damage replaces the hit
		assertEquals(Collections.singletonList("STEP_SOUND:55"), p.getEffects());
		server.tick(3);
		// The second blood effect, 152, follows 3 ticks after the first, 55.
		assertEquals(Arrays.asList("STEP_SOUND:55", "STEP_SOUND:152"), p.getEffects());

		bob.damage(7, p); // within Config.Knife.cooldown (10 ticks): no hit
		assertEquals(16, bob.getHealth(), 1e-9);
		// 3 ticks have already passed, and 7 more complete the 10-tick cooldown, so the third hit
		// lands: 16 to 12.
		server.tick(7);
		bob.damage(7, p);
		assertEquals(12, bob.getHealth(), 1e-9);
	}

	@Test
	void gunShootsSnowballsAndMobsThrowThem() {
		StandInPlayer out = op("Bob"); // gta.* lets him use the objects outside the game
		out.setItemInHand(new ItemStack(267));
		// Item 267 is the knife, so no snowball flies even for a player allowed to use the
		// objects.
		rightClickAir(out);
		assertEquals(0, flyingSnowballs().size()); // only the gun shoots
		StandInPlayer p = inGame("Alice");
		p.setItemInHand(new ItemStack(290)); // Config.Firearms.Gun.item
		rightClickAir(p);
		List<Snowball> balls = flyingSnowballs();
		assertEquals(1, balls.size());
		assertSame(p, balls.get(0).getShooter());
		// A real gun shot sends no reminder.
		assertFalse(got(p, "useGun"));

		LivingEntity zombie = zombieOutsideArena();
		server.fire(new EntityTargetEvent(zombie, p));
		balls = flyingSnowballs();
		assertEquals(2, balls.size());
		// A zombie targeting the player throws a snowball with itself as the shooter.
		assertSame(zombie, balls.get(1).getShooter());
	}

	@Test // in the game only the gun shoots; a snowball thrown by hand is refused and given back
	void snowballsAreAmmoOnlyForTheGun() {
		StandInPlayer p = inGame("Alice");
		hold(p, 267);
		rightClickAir(p);
		assertEquals(0, flyingSnowballs().size()); // the shot without a gun is cancelled
		// Lets any reminder delay started by the click above run out.
		server.tick(30);
		p.clearMessages();

		p.setItemInHand(null);
		int held = snowballsHeld(p);
		p.throwSnowball(); // the server spent the held snowball
		assertEquals(0, flyingSnowballs().size());
		// The thrown ball is removed, and the held count ends one above the count before the
		// throw.
		assertEquals(held + 1, snowballsHeld(p));
		assertGot(p, "useGun");
		p.clearMessages();
		p.throwSnowball();
		assertFalse(got(p, "useGun")); // the message waits 30 ticks
		server.tick(30);
		p.throwSnowball();
		assertGot(p, "useGun");
	}

	@Test
	void lowHealthZombiesAndPlayersBleedOnATimer() {
		StandInPlayer p = inGame("Alice");
		LivingEntity weak = (LivingEntity) world.spawnEntity(at(1, 64, 1), EntityType.ZOMBIE);
		world.spawnEntity(at(2, 64, 2), EntityType.ZOMBIE);
		weak.setHealth(5);
		server.tick(99);
		// Before tick 100 the timer has not run, so nothing is recorded.
		assertEquals(0, server.getEffects().size());
		server.tick(1); // first run after 100 ticks
		// Only the zombie at 5 health bleeds; the one at full health does not.
		assertEquals(Collections.singletonList("STEP_SOUND:152"), server.getEffects());

		p.setHealth(6); // Config.Bleed.maxHealthToBleed, inclusive
		server.tick(20); // Config.Bleed.bleedDelayInTickts
		// Two new effects are expected, which fits one each for the weak zombie and Alice.
		assertEquals(3, server.getEffects().size());
	}
}
