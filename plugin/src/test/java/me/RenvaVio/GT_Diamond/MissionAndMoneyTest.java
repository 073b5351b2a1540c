/*
 * Drives the plugin through the vigilante mission, GTD and Vault money, sign-shop purchases and
 * Main's public helper calls, and checks the results through chat messages, the tmpData and data
 * YAML files and the Vault Economy provider. hunt() builds the shared mission state: two players
 * at level 1, with Alice hunting Bob. kill() lands knife hits until the victim gets "wasted", so
 * later checks read the state right after a lethal blow. GTD money is read from data.yml, in one
 * case after stop() has written it, while Vault balances come from the registered Economy service.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;

import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.StandInPlayer;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** The vigilante mission, money and Main's public calls. */
class MissionAndMoneyTest extends GtdTest {

	File file(String name) {
		return new File(plugin.getDataFolder(), name);
	}

	/**
	 * Builds the exact chat line a player gets for a missions.yml key: the plugin prefix plus the
	 * raw configured text, so the caller must still replace placeholders such as %l and %m.
	 */
	String mission(String key) {
		return Main.prefix + SetupMissionFile.getInstance().getMission().getString(key);
	}

	/**
	 * Vault money lives with this provider, apart from the GTD money kept in data.yml.
	 */
	Economy vault() {
		return server.getServicesManager().getRegistration(Economy.class).getProvider();
	}

	/** Alice and Bob play at level 1; Alice starts the vigilante mission. */
	StandInPlayer[] hunt() {
		StandInPlayer alice = inGame("Alice");
		StandInPlayer bob = inGame("Bob");
		run(alice, "/gtd setstats level 1");
		run(bob, "/gtd setstats level 1");
		run(alice, "/gtd mission start vigilante");
		// Checking the start here makes any test built on hunt() fail at setup, with Alice's
		// messages shown, instead of failing later with a less clear assertion.
		assertTrue(tmp().getBoolean("players.alice.inMission"), String.valueOf(alice.getMessages()));
		return new StandInPlayer[] {alice, bob};
	}

	/** The killer's knife (start item in hand) hits the victim until a hit is lethal: "Wasted!". */
	void kill(StandInPlayer killer, StandInPlayer victim) {
		victim.clearMessages();
		// At most ten blows are tried. The knife replaces each 7-point hit with its own 4 points
		// (20 to 16 in ObjectsTest), so from 20 health five hits are needed and ten leave a
		// margin.
		for (int i = 0; i < 10 && !got(victim, "wasted"); i++) {
			victim.damage(7, killer);
			// Without this pause the next hit would fall inside the cooldown, be ignored, and use
			// up the tries.
			server.tick(10); // Config.Knife.cooldown
		}
		assertGot(victim, "wasted");
	}

	void shopClick(StandInPlayer p, Block sign) {
		server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, sign));
	}

	Block shopSign(StandInPlayer admin) {
		Block b = world.getBlockAt(30, 64, 30);
		// Line two makes it a shop sign, line three names the item sold and line four holds the
		// price of 10.
		admin.placeSign(b, "[§aGTD§r]", "shop", "knife", "§a10$");
		return b;
	}

	@Test
	void vigilanteStartCompassAndKillLevelsUp() {
		StandInPlayer alice = inGame("Alice");
		StandInPlayer bob = inGame("Bob");
		run(alice, "/gtd setstats level 1");
		run(alice, "/gtd mission start vigilante");
		// The start is refused while no other in-game player can be targeted.
		assertGot(alice, "notEnaughtGangster"); // Bob is still level 0
		run(bob, "/gtd setstats level 1");
		run(alice, "/gtd mission start vigilante");
		assertTrue(alice.getMessages().contains(Main.prefix + msg("playMission").replace("%m", "vigilante")));
		assertTrue(alice.getMessages().contains(Main.prefix + msg("newTargetPlayer").replace("%t", "Bob")));
		assertEquals("Bob", tmp().getString("players.alice.targetPlayer"));

		assertTrue(bob.move(at(5, 64, -3)));
		// The check waits 200 ticks, so the compass need not move at once; after that it must
		// point at Bob's new block, x 5 and z -3.
		server.tick(200);
		assertEquals(5, alice.getCompassTarget().getBlockX());
		assertEquals(-3, alice.getCompassTarget().getBlockZ());

		kill(alice, bob);
		// One vigilante kill raises missionLevel from 1 to 2 and sends the level-up text plus the
		// currentLevel line with %l as 2. The mission keeps running.
		assertTrue(alice.getMessages().contains(mission("Missions.Vigilante.levelUpMsg")));
		assertTrue(alice.getMessages().contains(mission("Missions.currentLevel").replace("%l", "2").replace("%m", "vigilante")));
		assertEquals(2, tmp().getInt("players.alice.missionLevel"));
		assertTrue(tmp().getBoolean("players.alice.inMission"));

		kill(bob, alice); // Bob is in no mission
		// Being killed does not lower Alice's level, and a kill by someone in no mission creates
		// no missionLevel entry.
		assertEquals(2, tmp().getInt("players.alice.missionLevel"));
		assertNull(tmp().get("players.bob.missionLevel"));

		bob.damage(1, alice); // then dies outright: one PlayerDeathEvent, counted once
		bob.setHealth(0);
		// The 1-point hit from Alice is enough for the death by setHealth to be credited to her,
		// taking her level from 2 to 3, not 4.
		assertEquals(3, tmp().getInt("players.alice.missionLevel"));
	}

	@Test // Missions.Vigilante.maxMissionLevel (20) ends the mission with its reward
	void vigilanteFinishesAtMaxMissionLevel() {
		StandInPlayer[] p = hunt();
		// At 19, one more kill reaches the maximum of 20.
		run(p[0], "/gtd setstats missionLevel 19");
		kill(p[0], p[1]);
		assertTrue(p[0].getMessages().contains(mission("Missions.missionFinished").replace("%m", "vigilante")));
		assertFalse(tmp().getBoolean("players.alice.inMission"));
		// 40 is the last level-up's GTD pay and 100 the finishing reward. For Vault, 2 comes from
		// the level-up and 10 from the reward.
		assertEquals(40 + 100, data().getDouble("players.alice.gtaMoney"), 1e-9);
		assertEquals(2 + 10, vault().getBalance("Alice"), 1e-9);

		run(p[0], "/gtd setstats level 1 Bob"); // Bob's death reset his level
		run(p[0], "/gtd mission start vigilante");
		assertTrue(tmp().getBoolean("players.alice.inMission"));
		// A new start begins again at missionLevel 1 rather than carrying over the finished 20.
		assertEquals(1, tmp().getInt("players.alice.missionLevel"));
	}

	@Test // no leaving the game in a mission; cancel asks for confirmation unless disabled
	void missionCancelNeedsConfirmation() {
		StandInPlayer alice = hunt()[0];
		run(alice, "/gtd leave");
		assertGot(alice, "leaveMissionFirst");
		assertTrue(tmp().getBoolean("players.alice.inGame"));

		run(alice, "/gtd mission cancel");
		assertGot(alice, "needConfirmMissionLeave");
		assertTrue(tmp().getBoolean("players.alice.inMission"));
		String hint = msg("needConfirmMissionLeave"); // the player types the command the hint names
		// Runs the text between the first and last double quote of the configured hint, so the
		// test follows whatever confirm command messages.yml names.
		run(alice, hint.substring(hint.indexOf('"') + 1, hint.lastIndexOf('"')));
		assertFalse(tmp().getBoolean("players.alice.inMission"));
		String canceled = Main.prefix + msg("cancelMission").replace("%m", "vigilante");
		assertTrue(alice.getMessages().contains(canceled));

		run(alice, "/gtd confirm disable");
		run(alice, "/gtd mission start vigilante");
		alice.clearMessages();
		run(alice, "/gtd mission cancel");
		// With confirmation disabled the cancel acts at once, and the cancel line is the only
		// message.
		assertEquals(Collections.singletonList(canceled), alice.getMessages());
		run(alice, "/gtd leave");
		assertFalse(tmp().getBoolean("players.alice.inGame"));
	}

	@Test // quitting the server in a mission ends it and takes the player out of the game
	void quitInMissionLeavesTheGame() {
		StandInPlayer alice = hunt()[0];
		server.removePlayer(alice);
		assertFalse(tmp().getBoolean("players.alice.inMission"));
		assertFalse(tmp().getBoolean("players.alice.inGame"));
		// Only Bob still counts as in the game.
		assertEquals(1, tmp().getInt("playerIngameCount"));
	}

	@Test
	void gtdMoneyInDataFileVaultMoneyThroughEconomy() {
		StandInPlayer[] p = hunt();
		kill(p[0], p[1]); // Missions.Vigilante.levelUpGtdBalance 40, levelUpVaultBalance 2
		assertEquals(2, vault().getBalance("Alice"), 1e-9);
		shopClick(p[0], shopSign(op("Admin"))); // GTD money pays by default
		stop();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("data.yml"));
		// 40 from the kill minus the price of 10. The Vault balance of 2 is untouched.
		assertEquals(40 - 10, saved.getDouble("players.alice.gtaMoney"), 1e-9);
		assertEquals(2, vault().getBalance("Alice"), 1e-9);
	}

	@Test // a purchase never takes more money than is held
	void shopRefusesWithoutEnoughMoney() throws IOException {
		StandInPlayer admin = arena();
		StandInPlayer bob = op("Bob");
		Block sign = shopSign(admin);
		shopClick(bob, sign);
		// Bob holds no GTD money, so the click is refused and no knife (item id 267) is handed
		// out.
		assertGot(bob, "notEnaughtGtdMoney");
		assertFalse(bob.getInventory().contains(267));
		data().set("players.bob.gtaMoney", 10.0); // exactly the price
		shopClick(bob, sign);
		assertTrue(bob.getInventory().contains(267));
		// A balance equal to the price is enough, and the purchase takes it down to exactly 0.
		assertEquals(0.0, data().getDouble("players.bob.gtaMoney"), 1e-9);
		bob.clearMessages();
		shopClick(bob, sign);
		assertGot(bob, "notEnaughtGtdMoney");
		assertEquals(0.0, data().getDouble("players.bob.gtaMoney"), 1e-9);

		// Switching the shop currency to Vault needs a restart with the changed config.yml.
		restart("config.yml", "Config.currency.signShopCurrency.Vault", true, "Config.currency.signShopCurrency.GTD-Money", false);
		bob.getInventory().clear();
		vault().depositPlayer("Bob", 9.5);
		shopClick(bob, sign);
		assertGot(bob, "notEnaughtVaultMoney");
		// 9.5 is 0.5 short of 10, and the refusal leaves the balance and the inventory unchanged.
		assertEquals(9.5, vault().getBalance("Bob"), 1e-9);
		assertFalse(bob.getInventory().contains(267));
		vault().depositPlayer("Bob", 0.5);
		shopClick(bob, sign);
		assertEquals(0.0, vault().getBalance("Bob"), 1e-9);
		assertTrue(bob.getInventory().contains(267));
	}

	@Test
	void mainPublicCalls() throws IOException {
		StandInPlayer alice = server.addPlayer("Alice");
		// The lookup of an online player ignores case and returns the name as the player spells
		// it.
		assertEquals("Alice", plugin.getPlayerName("alice"));
		assertTrue(plugin.sendMessageIfOnline("alice", "hi"));
		assertEquals(Collections.singletonList("hi"), alice.getMessages());
		// false means no online player has that name, so nothing was sent.
		assertFalse(plugin.sendMessageIfOnline("Nobody", "hi"));

		assertEquals(msg("noFuel"), plugin.getMessage("noFuel"));
		FileWriter w = new FileWriter(file("messages.yml"), true);
		w.write("\nSingleWords:\n  cop: Polizist\n");
		w.close();
		// The SingleWords section appended to messages.yml is only seen once reloadMessages()
		// reads the file again.
		assertNull(plugin.getWord("cop"));
		plugin.reloadMessages();
		assertEquals("Polizist", plugin.getWord("cop"));
	}

	@Test // the gta.<node> walk up to gta.*
	void hasPermissionWildcards() {
		assertTrue(plugin.hasPermission(server.getConsoleSender(), "give.knife"));
		StandInPlayer node = server.addPlayer("Node");
		node.addPermission("gta.give.knife", true);
		assertTrue(plugin.hasPermission(node, "give.knife"));
		// An exact node grants only itself, not a sibling.
		assertFalse(plugin.hasPermission(node, "give.jetpack"));

		StandInPlayer parent = server.addPlayer("Parent");
		parent.addPermission("gta.give.*", true);
		assertTrue(plugin.hasPermission(parent, "give.knife"));
		// gta.give.* covers nodes under give but not another branch such as kick.
		assertFalse(plugin.hasPermission(parent, "kick.all"));

		StandInPlayer all = server.addPlayer("All");
		all.addPermission("gta.*", true);
		assertTrue(plugin.hasPermission(all, "give.knife"), "gta.* is not asked");
		assertTrue(plugin.hasPermission(all, "reload"));

		StandInPlayer denied = op("Denied");
		denied.addPermission("gta.give.knife", false);
		// Denied is an operator, yet an explicit false on the exact node wins, while other nodes
		// stay granted.
		assertFalse(plugin.hasPermission(denied, "give.knife"), "a node set to false is granted");
		assertTrue(plugin.hasPermission(denied, "give.jetpack"));

		StandInPlayer deniedWildcard = server.addPlayer("DeniedWildcard");
		deniedWildcard.addPermission("gta.*", true);
		deniedWildcard.addPermission("gta.give.*", false);
		assertFalse(plugin.hasPermission(deniedWildcard, "give.knife"), "a wildcard set to false is granted");
		// The false gta.give.* overrides the granted gta.* below give, while kick.all keeps the
		// grant from gta.*.
		assertTrue(plugin.hasPermission(deniedWildcard, "kick.all"));
	}
}
