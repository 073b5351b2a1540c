/*
 * Checks the listeners that act on players in the game: arena bounds, death and respawn, blocked
 * commands and teleports, cancelled healing and hunger, quitting, item drops, the greeting on join
 * and the arrow wand that sets arena corners. Events are fired straight at the server, and the
 * tests look at isCancelled, block positions, and flags in tmp and data. The arena from GtdTest
 * spans -10 to 10 on X and Z with its spawn at (0, 64, 0), and joined players come from (50, 64,
 * 50), which is where leaving or quitting puts them back.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInPlayer;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** What happens to players in the game. */
class GameTest extends GtdTest {

	/**
	 * The reply the server sends for a command no plug-in handles; seeing it means the command got
	 * past the plug-in.
	 */
	static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";
	static final String DEV_LINE = "§c(GrandTheftDiamond)";

	/**
	 * Coordinates are compared as one string so a failure shows all three block values at once.
	 */
	void assertAt(StandInPlayer p, int x, int y, int z) {
		Location l = p.getLocation();
		assertEquals(x + "," + y + "," + z, l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
	}

	@Test
	void arenaBoundsPutBack() {
		StandInPlayer p = inGame("Alice");
		// The handler reads where the player stands, so the step out is caught on the next move.
		p.move(at(11.5, 64, 0.5));
		// Block x 12 is past the x 10 edge, and the player is put back on block x 10.
		p.move(at(12.5, 64, 0.5));
		assertAt(p, 10, 64, 0);
		assertGot(p, "arenaEnd");
	}

	@Test // edge blocks are inside; the Z axis is guarded too
	void arenaBoundsBothAxes() {
		StandInPlayer p = inGame("Alice");
		// move returns whether the move went through; block x 10 is the edge and still counts as
		// inside.
		assertTrue(p.move(at(10.5, 64, -9.5)));
		assertFalse(got(p, "arenaEnd"));
		// Z -10.5 is block -11, already outside, but the handler only acts on the next move and
		// then puts the player at block Z -9.
		p.move(at(10.5, 64, -10.5));
		p.move(at(10.5, 64, -11.5));
		assertAt(p, 10, 64, -9);
		assertGot(p, "arenaEnd");
	}

	@Test
	void deathInGameRespawnsAtSpawn() {
		StandInPlayer p = inGame("Alice");
		p.move(at(5, 64, 5));
		// The level is set to 3.4 so the reset to 0.0 on death can be seen.
		data().set("players.alice.gtaLevel", 3.4);
		p.getInventory().addItem(new ItemStack(Material.DIAMOND));
		// 25 damage is more than the 20 health, yet the player stays alive, is healed to 20, and
		// is moved to the arena spawn with the game kit in place of the diamond.
		p.damage(25);
		assertGot(p, "wasted");
		assertFalse(p.isDead());
		assertEquals(20.0, p.getHealth());
		assertAt(p, 0, 64, 0);
		assertEquals(1, data().getInt("players.alice.deathCount"));
		assertEquals(0.0, data().getDouble("players.alice.gtaLevel"));
		assertFalse(p.getInventory().contains(Material.DIAMOND));
		assertTrue(p.getInventory().contains(Material.IRON_SWORD));
		assertTrue(tmp().getBoolean("players.alice.inGame"));
	}

	@Test // a hit below the health (after armour) only hurts; an exactly lethal one respawns at the nearest hospital
	void deathLethalHitAndHospital() {
		StandInPlayer p = inGame("Alice");
		p.move(at(5, 64, 5));
		// From (5, 5) the hospital at (8, 8) is about 4.2 blocks away, closer than the spawn at
		// about 7.1.
		data().set("arena.spawnHospital.h1.posx", 8);
		data().set("arena.spawnHospital.h1.posy", 64);
		data().set("arena.spawnHospital.h1.posz", 8);
		p.damage(5);
		// 5 damage only takes health from 20 to 15.
		assertEquals(15.0, p.getHealth());
		assertFalse(got(p, "wasted"));
		// iron armour (15 points) takes 60% of an attack: 20 raw damage, 8 after armour
		p.getInventory().setArmorContents(new ItemStack[] {new ItemStack(309), new ItemStack(308), new ItemStack(307), new ItemStack(306)});
		// The zombie far away serves only as the attacker, so armour applies: 20 raw damage
		// becomes 8, and health goes from 15 to 7.
		p.damage(20, world.spawnEntity(at(50, 64, 50), EntityType.ZOMBIE));
		assertEquals(7.0, p.getHealth(), 1e-9);
		assertFalse(got(p, "wasted"));
		// 15 damage against 7 health is lethal, so the player respawns at the hospital instead of
		// the spawn.
		p.damage(15);
		assertGot(p, "wasted");
		assertAt(p, 8, 64, 8);
		assertEquals(1, data().getInt("players.alice.deathCount"));
	}

	@Test
	void respawnInGameBackToArenaSpawn() {
		StandInPlayer p = inGame("Alice");
		// The world spawn is moved away, so ending up at (0, 64, 0) can only come from the
		// plug-in.
		world.setSpawnLocation(100, 64, 100);
		p.getInventory().clear();
		p.respawn();
		assertTrue(p.getInventory().contains(Material.IRON_SWORD));
		// The move back to the arena happens only after some ticks, so the position is checked
		// after 10.
		server.tick(10);
		assertAt(p, 0, 64, 0);
		assertTrue(tmp().getBoolean("players.alice.inGame"));
	}

	@Test
	void commandsBlockedInGame() {
		StandInPlayer p = inGame("Alice");
		// Ops would pass the gta.useCommandsIngame check, so op is taken away.
		p.setOp(false);
		// dispatch returns false because the plug-in stopped the command before the server saw it.
		assertFalse(server.dispatch(p, "/spawn home"));
		assertGot(p, "canNotUseCommands");
		assertFalse(p.getMessages().contains(UNKNOWN), "the command reached the server");
	}

	@Test // the whitelist and gta.useCommandsIngame let commands through
	void commandsWhitelistAndPermissionPass() {
		StandInPlayer p = inGame("Alice");
		p.setOp(false);
		// /gtd commands are let through while in the game.
		assertTrue(server.dispatch(p, "/gtd objects"));
		assertFalse(got(p, "canNotUseCommands"));
		p.addPermission("gta.useCommandsIngame", true);
		server.dispatch(p, "/spawn");
		assertFalse(got(p, "canNotUseCommands"));
		// With the permission, the command reaches the server, which answers that it does not know
		// it.
		assertTrue(p.getMessages().contains(UNKNOWN), String.valueOf(p.getMessages()));
	}

	@Test
	void noAutohealNoHungerInGame() {
		StandInPlayer p = inGame("Alice");
		StandInPlayer out = op("Bob");
		assertTrue(server.fire(new EntityRegainHealthEvent(p, 1, RegainReason.SATIATED)).isCancelled());
		assertTrue(server.fire(new FoodLevelChangeEvent(p, 15)).isCancelled());
		// A player outside the game keeps normal healing and hunger.
		assertFalse(server.fire(new EntityRegainHealthEvent(out, 1, RegainReason.SATIATED)).isCancelled());
		assertFalse(server.fire(new FoodLevelChangeEvent(out, 15)).isCancelled());
	}

	@Test // both switches are read from config.yml after /gtd reload
	void autohealAndHungerFollowConfig() throws Exception {
		StandInPlayer p = inGame("Alice");
		File f = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
		// Turning both switches off in config.yml and reloading stops the cancelling for players
		// in the game too.
		yml.set("Config.disableAutoheal", false);
		yml.set("Config.disableFoodLevelChange", false);
		yml.save(f);
		run(p, "/gtd reload");
		assertFalse(server.fire(new EntityRegainHealthEvent(p, 1, RegainReason.SATIATED)).isCancelled());
		assertFalse(server.fire(new FoodLevelChangeEvent(p, 15)).isCancelled());
	}

	@Test
	void teleportBlockedInGameButPluginsOwn() {
		StandInPlayer p = inGame("Alice");
		// A COMMAND teleport is refused in the game, while the plug-in's own teleport on leave
		// still works.
		assertFalse(p.teleport(at(5, 64, 5), TeleportCause.COMMAND));
		assertAt(p, 0, 64, 0);
		run(p, "/gtd leave");
		assertAt(p, 50, 64, 50);
		assertTrue(p.teleport(at(5, 64, 5), TeleportCause.COMMAND));
	}

	@Test
	void quitWhileInGameLeavesFirst() {
		StandInPlayer p = inGame("Alice");
		// Quitting makes the player leave first, so the count drops to 0 and the position is
		// restored.
		server.removePlayer(p);
		assertFalse(tmp().getBoolean("players.alice.inGame"));
		assertEquals(0, tmp().getInt("playerIngameCount"));
		assertAt(p, 50, 64, 50);
		assertFalse(p.getInventory().contains(Material.IRON_SWORD));
		// The game inventory is saved to data under gtaInventory, one key per slot, with slot 0
		// holding the sword.
		assertEquals(Material.IRON_SWORD, data().getItemStack("players.alice.gtaInventory.0").getType());
	}

	@Test // killed outright (no damage event) on the edge block, which IsInArena counts as outside
	void dropsClearedOnDeathInGame() {
		StandInPlayer p = inGame("Alice");
		// Block x 10 is inside for moving, but the drop handler counts it as outside, and drops
		// are still cleared because the player is in the game.
		assertTrue(p.move(at(10.5, 64, 0.5)));
		p.getInventory().addItem(new ItemStack(Material.DIAMOND));
		p.setHealth(0);
		assertTrue(p.isDead());
		assertEquals(0, dropped().size());
	}

	@Test // out of the game, drops are cleared inside the arena and kept outside it
	void dropsOutOfGameDependOnPlace() {
		arena();
		StandInPlayer in = op("Bob");
		StandInPlayer out = op("Carol");
		in.teleport(at(5, 64, 5));
		out.teleport(at(50, 64, 50));
		in.getInventory().addItem(new ItemStack(Material.DIAMOND));
		out.getInventory().addItem(new ItemStack(Material.DIAMOND));
		// Neither player is in the game: the drops inside the arena are removed, those outside are
		// kept, so exactly one diamond remains.
		in.damage(100);
		out.damage(100);
		assertEquals(1, dropped().size());
		assertEquals(Material.DIAMOND, dropped().get(0).getType());
		// The one item left must lie at x 50, where the outside player died.
		for (Entity e : world.getEntities()) {
			if (e instanceof Item) {
				assertEquals(50, e.getLocation().getBlockX());
			}
		}
	}

	@Test
	void devGreetingOnJoin() {
		StandInPlayer dev = server.addPlayer("ExampleDev");
		assertTrue(dev.getMessages().contains(DEV_LINE));
		// A player with no rights gets the no-rights line after the greeting.
		assertTrue(dev.getMessages().contains("§cAber du hast keine Rechte für das Plugin!"));
		assertFalse(server.addPlayer("Bob").getMessages().contains(DEV_LINE));
	}

	@Test // rights lines, and Config.allowDevMessage false keeps it quiet
	void devGreetingRightsAndSwitch() throws Exception {
		StandInPlayer dev = server.addPlayer("ExampleDev");
		// Each rejoin after a change of rights shows the matching line: gta.play gives one line,
		// op gives another.
		server.removePlayer(dev);
		dev.addPermission("gta.play", true);
		server.addPlayer("ExampleDev");
		assertTrue(dev.getMessages().contains("§cDu kannst GTD spielen!"));
		server.removePlayer(dev);
		dev.setOp(true);
		server.addPlayer("ExampleDev");
		assertTrue(dev.getMessages().contains("§cDu hast alle Rechte für das Plugin!"));
		server.removePlayer(dev);
		// After a restart with allowDevMessage set to false, the greeting is not sent at all.
		restart("config.yml", "Config.allowDevMessage", false);
		dev.clearMessages();
		server.addPlayer("ExampleDev");
		assertFalse(dev.getMessages().contains(DEV_LINE));
	}

	PlayerInteractEvent click(StandInPlayer p, Action action, int x, int z) {
		Block b = world.getBlockAt(x, 64, z);
		// The clicked block is at y 64, and the item in hand is passed in so the wand check sees
		// it.
		return server.fire(new PlayerInteractEvent(p, action, p.getItemInHand(), b));
	}

	String posCreated(int n) {
		// The %n in posCreated becomes the corner number, 1 or 2.
		return Main.prefix + msg("posCreated").replace("%n", "" + n);
	}

	@Test
	void wandSetsArenaCorners() {
		StandInPlayer admin = op("Admin");
		admin.setItemInHand(new ItemStack(Material.ARROW));
		// A left click sets pos1 and a right click sets pos2; both events are cancelled so the
		// block itself is left alone.
		assertTrue(click(admin, Action.LEFT_CLICK_BLOCK, -10, 7).isCancelled());
		assertTrue(click(admin, Action.RIGHT_CLICK_BLOCK, 12, -3).isCancelled());
		assertTrue(admin.getMessages().contains(posCreated(1)), String.valueOf(admin.getMessages()));
		assertTrue(admin.getMessages().contains(posCreated(2)));
		run(admin, "/gtd create createMap");
		assertGot(admin, "arenaCreated");
		assertEquals("world", data().getString("arena.world"));
		// The corners (-10, 7) and (12, -3) are sorted per axis, giving pos1 (12, 7) and pos2
		// (-10, -3).
		assertEquals(12, data().getInt("arena.pos1.X"));
		assertEquals(7, data().getInt("arena.pos1.Z"));
		assertEquals(-10, data().getInt("arena.pos2.X"));
		assertEquals(-3, data().getInt("arena.pos2.Z"));
	}

	@Test // another item or no gta.create sets nothing
	void wandNeedsItemAndPermission() {
		StandInPlayer admin = op("Admin");
		// A stick is not the wand, so the op's click is not cancelled.
		admin.setItemInHand(new ItemStack(Material.STICK));
		assertFalse(click(admin, Action.LEFT_CLICK_BLOCK, 1, 1).isCancelled());
		// A player who is not op lacks gta.create, so even the arrow does nothing.
		StandInPlayer p = server.addPlayer("Bob");
		p.setItemInHand(new ItemStack(Material.ARROW));
		assertFalse(click(p, Action.LEFT_CLICK_BLOCK, 1, 1).isCancelled());
		assertFalse(admin.getMessages().contains(posCreated(1)));
		assertFalse(p.getMessages().contains(posCreated(1)));
		// No setupArena entry is made for either player, so no corner was stored.
		assertEquals(null, tmp().get("players.admin.setupArena"));
		assertEquals(null, tmp().get("players.bob.setupArena"));
	}
}
