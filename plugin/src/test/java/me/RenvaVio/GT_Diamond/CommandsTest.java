/*
 * Runs the /gtd and /gta commands through the server's dispatcher as players with chosen rights,
 * then checks the chat lines they got, their inventories and the data and tmp configurations the
 * plug-in keeps. The helpers build players who hold only given permission nodes, count items by
 * type id, match message templates after filling their placeholders, and edit YAML files on disk
 * so that a later reload picks them up. Each test gets a freshly enabled plug-in from GtdTest, so
 * an arena or a joined player must be set up again inside every test that needs one.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.StandInPlayer;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Tests grouped by subcommand; the messages are compared as whole lines, prefix included, so a
 * change to a message text or to the prefix shows up here.
 */
class CommandsTest extends GtdTest {

	/** A player without op who holds only these permission nodes. */
	StandInPlayer with(String name, String... nodes) {
		// The player is not op, so any check this player passes comes from the nodes listed and
		// nothing else.
		StandInPlayer p = server.addPlayer(name);
		for (String node : nodes) {
			// The node is granted with the value true; a node that is not listed is simply absent.
			p.addPermission(node, true);
		}
		return p;
	}

	/**
	 * Adds up stack amounts across every inventory slot and skips empty slots, so two single
	 * knives in two slots give 2.
	 */
	int count(StandInPlayer p, int typeId) {
		int n = 0;
		for (ItemStack item : p.getInventory().getContents()) {
			if (item != null && item.getTypeId() == typeId) {
				// Amounts are summed rather than stacks counted, because a stack of 3 must count
				// as 3.
				n += item.getAmount();
			}
		}
		return n;
	}

	/** The message with that key was sent, its %-placeholders filled in by the given values. */
	void assertGotFilled(StandInPlayer p, String key, String... placeholdersAndValues) {
		// The template comes from messages.yml through the same lookup the plug-in uses, so an
		// edited message file changes what is expected.
		String text = msg(key);
		// The varargs come in placeholder/value pairs; an odd count fails at i + 1 with an index
		// error, e.g. "%p", "Alice", "%l", "3" fills two placeholders in that order.
		for (int i = 0; i < placeholdersAndValues.length; i += 2) {
			text = text.replace(placeholdersAndValues[i], placeholdersAndValues[i + 1]);
		}
		// The check needs the prefix plus the whole filled text to match one sent line exactly.
		assertTrue(p.getMessages().contains(Main.prefix + text), "expected " + text + " in " + p.getMessages());
	}

	void setInFile(String file, String key, Object value) throws Exception {
		// The file is read and written where the plug-in keeps it; the plug-in only sees the
		// change after /gtd reload or a restart.
		File f = new File(plugin.getDataFolder(), file);
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
		yml.set(key, value);
		yml.save(f);
	}

	boolean inGameFlag(String name) {
		// Keys under players use the lowercased name, so callers pass "alice"; a missing key reads
		// as false.
		return tmp().getBoolean("players." + name + ".inGame");
	}

	// ---- help, give, objects ----

	@Test
	void helpListsWhatPermissionsAllow() {
		// Ops hold every node, so the op sees the full help page.
		StandInPlayer op = op("Alice");
		run(op, "/gtd");
		assertTrue(op.getMessages().contains("§e/gtd join §f| §aJoin GTD"));
		assertTrue(op.getMessages().contains("§e/gtd reload §f| §aReload config.yml and messages.yml"));
		assertTrue(op.getMessages().contains("§e/gtd confirm [enable|disable] §f| §aConfirm something in GTD"));
		// The first page is copied so the /gtd help and /gta ? pages can be compared with it line
		// for line.
		List<String> page = new ArrayList<String>(op.getMessages());
		op.clearMessages();
		run(op, "/gtd help");
		assertEquals(page, op.getMessages());
		op.clearMessages();
		run(op, "/gta ?");
		assertEquals(page, op.getMessages());

		// Holding only gta.kick shows the kick line but not the create line, so each help line
		// follows its own node.
		StandInPlayer kicker = with("Bob", "gta.kick");
		run(kicker, "/gtd help");
		assertTrue(kicker.getMessages().contains("§e/gtd kick <player|all> [player]§f| §aKick players from GTD"));
		assertFalse(kicker.getMessages().contains("§e/gtd create §f| §aSetup the arena/map"));

		// With no nodes at all the help page is replaced by the notAnyPermissions message.
		StandInPlayer none = with("Carl");
		run(none, "/gtd help");
		assertTrue(none.getMessages().contains(msg("notAnyPermissions")), String.valueOf(none.getMessages()));
		assertFalse(none.getMessages().contains("§e/gtd join §f| §aJoin GTD"));
	}

	@Test
	void giveKnifeToSelfAndJetpackToOther() {
		StandInPlayer alice = op("Alice");
		StandInPlayer bob = op("Bob");
		run(alice, "/gtd give knife");
		// The knife is counted by the type id it is given as; the display name check shows it is
		// the plug-in's item and not a plain one.
		assertEquals(1, count(alice, 267));
		assertEquals("§rKnife", alice.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertGot(alice, "knifeAdded");
		// With a target name the object goes to that player, and the giver gets the
		// jetpackAddedOther message with the target's name filled in.
		run(alice, "/gtd give jetpack Bob");
		assertEquals(1, count(bob, 303));
		assertEquals(0, count(alice, 303));
		assertGotFilled(alice, "jetpackAddedOther", "%p", "Bob");
	}

	// Each object's own self/other permission is enough; the giver's right counts.
	@Test
	void givePermissionsPerObject() {
		StandInPlayer knifeOnly = with("Dan", "gta.give.knife.self");
		run(knifeOnly, "/gtd give knife");
		assertEquals(1, count(knifeOnly, 267), "gta.give.knife.self " + knifeOnly.getMessages());
		StandInPlayer flameOnly = with("Eve", "gta.give.flamethrower.self");
		run(flameOnly, "/gtd give flamethrower");
		assertEquals(1, count(flameOnly, 275), "gta.give.flamethrower.self " + flameOnly.getMessages());
		StandInPlayer admin = op("Alice");
		StandInPlayer plain = with("Frank");
		run(admin, "/gtd give knife Frank");
		assertEquals(1, count(plain, 267), "admin gives to a plain player " + admin.getMessages());
		StandInPlayer gina = with("Gina", "gta.give.flamethrower.other");
		run(gina, "/gtd give flamethrower Frank");
		assertEquals(1, count(plain, 275), "gta.give.flamethrower.other");
		// The giver holds only the self node, and the target's own other node does not count for
		// the giver, so nothing is given.
		run(flameOnly, "/gtd give flamethrower Gina"); // the target's right is not the giver's
		assertEquals(0, count(gina, 275));
		assertGot(flameOnly, "noPermissions");
		// A player holding only the other node for knives gives a second knife, which brings the
		// target's count to 2.
		run(with("Hank", "gta.give.knife.other"), "/gtd give knife Frank");
		assertEquals(2, count(plain, 267), "gta.give.knife.other");
	}

	@Test
	void giveErrors() {
		StandInPlayer alice = op("Alice");
		op("Bob");
		run(alice, "/gtd give bazooka");
		assertGot(alice, "objectNotExist");
		run(alice, "/gtd give knife Nobody");
		assertGot(alice, "playerNotOnline");
		// The console sends the line without the leading slash, and giving to itself is refused
		// with notAsConsole.
		server.dispatch(server.getConsoleSender(), "gtd give knife");
		assertTrue(server.getConsoleSender().getMessages().contains(Main.prefix + msg("notAsConsole")));
		// Messages are cleared so the second objectNotExist can only come from the two-argument
		// form.
		alice.clearMessages();
		run(alice, "/gtd give bazooka Bob");
		assertGot(alice, "objectNotExist");
	}

	@Test
	void objectsListsTheObjects() {
		StandInPlayer p = op("Alice");
		run(p, "/gtd objects");
		assertTrue(p.getMessages().contains(" §e- Jetpack"));
		assertTrue(p.getMessages().contains(" §e- Flamethrower"));
		assertTrue(p.getMessages().contains(" §e- Knife"));
	}

	// ---- create, kick, sign ----

	@Test
	void createArenaAndSpawn() {
		// The arena helper spans (-10, -10) to (10, 10), so pos1 is saved as (10, 10) and pos2 as
		// (-10, -10) on the X and Z axes.
		arena();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "data.yml"));
		assertEquals("world", saved.getString("arena.world"));
		assertEquals(10, saved.getInt("arena.pos1.X"));
		assertEquals(10, saved.getInt("arena.pos1.Z"));
		assertEquals(-10, saved.getInt("arena.pos2.X"));
		assertEquals(-10, saved.getInt("arena.pos2.Z"));
		assertEquals(0, saved.getInt("arena.spawn.posx"));
		assertEquals(64, saved.getInt("arena.spawn.posy"));
	}

	// pos1 gets the larger X and Z whichever corner was set first.
	@Test
	void createMapStoresLargerCornerAsPos1() {
		StandInPlayer admin = op("Admin");
		// The corners are mixed: pos1 has the larger X but the smaller Z, pos2 the reverse.
		admin.teleport(at(5, 64, -20));
		run(admin, "/gtd create pos1");
		admin.teleport(at(-5, 64, 20));
		run(admin, "/gtd create pos2");
		run(admin, "/gtd create createMap");
		assertGot(admin, "arenaCreated");
		// The axes are sorted one by one, giving pos1 (5, 20) and pos2 (-5, -20), so no saved
		// corner is one the admin stood on.
		assertEquals(5, data().getInt("arena.pos1.X"));
		assertEquals(-5, data().getInt("arena.pos2.X"));
		assertEquals(20, data().getInt("arena.pos1.Z"));
		assertEquals(-20, data().getInt("arena.pos2.Z"));
	}

	@Test
	void createErrors() {
		StandInPlayer admin = op("Admin");
		// setspawn before any arena exists is refused.
		run(admin, "/gtd create setspawn");
		assertGot(admin, "createArenaFirst");
		admin.teleport(at(-10, 64, -10));
		run(admin, "/gtd create pos1");
		run(admin, "/gtd create createMap");
		assertGot(admin, "setBothPoints");
		// With only one point set, createMap writes no arena section at all.
		assertNull(data().get("arena"));
		admin.teleport(at(10, 64, 10));
		run(admin, "/gtd create pos2");
		run(admin, "/gtd create createMap");
		// (50, 50) lies outside the (-10..10) arena, so the spawn is refused and arena.spawn stays
		// absent.
		admin.teleport(at(50, 64, 50));
		run(admin, "/gtd create setspawn");
		assertGot(admin, "mustBeInArena");
		assertNull(data().get("arena.spawn"));
	}

	@Test
	void kickOnePlayerThenAll() {
		StandInPlayer admin = arena();
		StandInPlayer alice = inGame("Alice");
		StandInPlayer bob = inGame("Bob");
		// The kick target is given in lowercase, and only that player leaves the game.
		run(admin, "/gtd kick player alice");
		assertFalse(inGameFlag("alice"));
		assertGot(alice, "kicked");
		// inGame() had the player stand at (50, 64, 50) before joining, so being kicked puts the
		// player back there.
		assertEquals(50, alice.getLocation().getBlockX());
		assertTrue(inGameFlag("bob"));
		run(admin, "/gtd kick all");
		assertFalse(inGameFlag("bob"));
		assertGot(bob, "kicked");
		assertGot(admin, "allKicked");
	}

	@Test
	void kickErrors() {
		StandInPlayer admin = arena();
		// The admin is online but not in the game, which gives a different error than a name that
		// is not online.
		run(admin, "/gtd kick player Admin");
		assertGot(admin, "playerNotIngame");
		run(admin, "/gtd kick player Nobody");
		assertGot(admin, "playerNotOnline");
	}

	@Test
	void signCooldownSetThenRefusesUntilPassed() throws Exception {
		StandInPlayer admin = arena();
		Block block = world.getBlockAt(2, 64, 2);
		// Placing a sign with these three lines registers an item sign for knives.
		admin.placeSign(block, "[GTD]", "Item", "knife");
		assertGot(admin, "signCreated");
		// The argument is in seconds: 1 becomes the 1000 ms asserted below and is held in tmp data
		// until the next sign click.
		run(admin, "/gtd sign setcooldown 1");
		assertGot(admin, "klickSign");
		// The same event object is fired for every click below, with nothing held in the hand.
		PlayerInteractEvent click = new PlayerInteractEvent(admin, Action.RIGHT_CLICK_BLOCK, null, block);
		server.fire(click);
		// The first click only binds the cooldown to the sign; SetCooldown handles it and no knife
		// is given.
		assertGot(admin, "cooldownSettet");
		assertEquals(1000, data().getInt("signs.item.2_64_2_world.cooldown"));
		assertEquals(0, count(admin, 267));

		// SetCooldown set the unlock time to the moment of binding, so the short sleep puts the
		// clock past it and the next click gives a knife.
		Thread.sleep(5);
		server.fire(click);
		assertEquals(1, count(admin, 267));
		admin.clearMessages();
		// The click right after that falls within the 1000 ms cooldown, so nothing is given and
		// haveCooldown is sent with 0 in its %s placeholder.
		server.fire(click);
		assertEquals(1, count(admin, 267));
		assertGotFilled(admin, "haveCooldown", "%s", "0");
		// After 1100 ms the 1000 ms cooldown has passed and a second knife is given.
		Thread.sleep(1100);
		server.fire(click);
		assertEquals(2, count(admin, 267));
	}

	// ---- join, leave, reload ----

	@Test
	void joinAndLeaveWithAliases() {
		arena();
		StandInPlayer p = op("Alice");
		p.teleport(at(50, 64, 50));
		// Items, a helmet and a level are set up before joining, so leaving can show each of them
		// restored.
		p.getInventory().addItem(new ItemStack(Material.DIRT, 3));
		p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		p.setLevel(5);
		// j and l are short forms of join and leave.
		run(p, "/gtd j");
		assertGot(p, "joinGame");
		assertTrue(inGameFlag("alice"));
		// Joining moves the player to the arena spawn at x 0 and empties the inventory.
		assertEquals(0, p.getLocation().getBlockX());
		assertEquals(0, count(p, Material.DIRT.getId()));
		// Armour slot 3 is the helmet slot in getArmorContents order; it is empty while in the
		// game.
		assertNull(p.getInventory().getArmorContents()[3]);
		run(p, "/gtd l");
		assertGot(p, "leftGame");
		assertFalse(inGameFlag("alice"));
		// Leaving returns the player to (50, 64, 50) with the stored dirt, helmet and level.
		assertEquals(50, p.getLocation().getBlockX());
		assertEquals(3, count(p, Material.DIRT.getId()));
		assertEquals(Material.IRON_HELMET, p.getInventory().getArmorContents()[3].getType());
		assertEquals(5, p.getLevel());
	}

	// With a join delay the player joins after it, unless he moved.
	@Test
	void joinDelayCancelledByMoving() throws Exception {
		StandInPlayer admin = arena();
		// The delay is in seconds; the reload makes the plug-in read it.
		setInFile("config.yml", "Config.joinTeleportDelay", 2);
		run(admin, "/gtd reload");
		StandInPlayer bob = with("Bob", "gta.play.command");
		StandInPlayer carl = with("Carl", "gta.play.command");
		run(bob, "/gtd join");
		run(carl, "/gtd join");
		assertGotFilled(bob, "doNotMove", "%s", "2");
		// Moving during the delay cancels the pending join for that player only.
		carl.move(at(1, 64, 0));
		assertGot(carl, "movedWhileJoin");
		// 2 seconds is 40 ticks: after 39 ticks the join has not happened yet, after 41 it has.
		server.tick(39);
		assertFalse(inGameFlag("bob"));
		server.tick(2);
		assertTrue(inGameFlag("bob"));
		assertFalse(inGameFlag("carl"));
		// The cancelled player is not teleported and stays where the move put him.
		assertEquals(1, carl.getLocation().getBlockX());
	}

	@Test
	void joinWithoutArenaOrWhenAlreadyInGame() {
		StandInPlayer admin = op("Admin");
		StandInPlayer bob = with("Bob", "gta.play.command");
		// Without an arena the joining player gets one message and every online op, here the
		// admin, gets another.
		run(bob, "/gtd join");
		assertTrue(bob.getMessages().contains(Main.prefix + "§cYour serveradmin need to setup the map!"));
		assertTrue(admin.getMessages().contains(Main.prefix + "§cYou need to setup the GTD-Map!"));
		assertFalse(inGameFlag("bob"));
		StandInPlayer alice = inGame("Alice");
		// A second join is refused, and the count of players in the game stays at 1.
		run(alice, "/gtd join");
		assertGot(alice, "alredyIngame");
		assertEquals(1, tmp().getInt("playerIngameCount"));
	}

	@Test
	void reloadRereadsConfigAndMessages() throws Exception {
		StandInPlayer admin = op("Admin");
		// Both files are edited on disk before the reload, so the test shows that rl rereads
		// messages.yml and config.yml together.
		setInFile("messages.yml", "Messages.notIngame", "§cNot playing!");
		setInFile("config.yml", "Config.joinTeleportDelay", 3);
		run(admin, "/gtd rl");
		assertGot(admin, "pluginReloaded");
		StandInPlayer bob = with("Bob", "gta.play.command");
		// The player is not in the game, so leave sends notIngame, which now shows the edited
		// text.
		run(bob, "/gtd leave");
		assertTrue(bob.getMessages().contains(Main.prefix + "§cNot playing!"), String.valueOf(bob.getMessages()));
		run(bob, "/gtd join");
		assertGotFilled(bob, "doNotMove", "%s", "3");
	}

	// ---- stats, mission, confirm, setstats ----

	@Test
	void statsSelfOtherAndTop() {
		StandInPlayer alice = op("Alice");
		StandInPlayer bob = op("Bob");
		// setstats with no target name sets the sender's own level.
		run(alice, "/gtd setstats level 3");
		run(alice, "/gtd stats");
		assertTrue(alice.getMessages().contains("§7Your current level: 3"), String.valueOf(alice.getMessages()));
		assertTrue(alice.getMessages().contains("§7Your deaths-count: 0"));
		// The target is looked up by lowercase name, while the reply shows the name in its proper
		// case.
		run(bob, "/gtd stats alice");
		assertTrue(bob.getMessages().contains("§7Current level of Alice: 3"), String.valueOf(bob.getMessages()));
		// top only answers with a placeholder message.
		run(bob, "/gtd stats top");
		assertTrue(bob.getMessages().contains(Main.prefix + "§7Coming soon..."));
	}

	@Test
	void statsErrors() {
		StandInPlayer alice = op("Alice");
		run(alice, "/gtd stats Nobody");
		assertGot(alice, "playerNotFound");
		// gta.stats.other is not enough for top, which answers with noPermissions.
		StandInPlayer dan = with("Dan", "gta.stats.other");
		run(dan, "/gtd stats top");
		assertGot(dan, "noPermissions");
	}

	/** Alice and Bob in the game at level 1; Alice starts the vigilante mission. */
	StandInPlayer startMission() {
		StandInPlayer alice = inGame("Alice");
		StandInPlayer bob = inGame("Bob");
		// Both players are set to level 1 so a vigilante mission can start, with the other player
		// picked as target.
		run(alice, "/gtd setstats level 1");
		run(bob, "/gtd setstats level 1");
		run(alice, "/gtd mission start vigilante");
		return alice;
	}

	@Test
	void missionListInfoStartCancel() {
		StandInPlayer alice = startMission();
		assertGotFilled(alice, "playMission", "%m", "vigilante");
		// Mission state lives in tmp data, keyed by the lowercase name.
		assertTrue(tmp().getBoolean("players.alice.inMission"));
		assertEquals("Bob", tmp().getString("players.alice.targetPlayer"));
		assertGotFilled(alice, "newTargetPlayer", "%t", "Bob");
		run(alice, "/gtd mission list");
		assertTrue(alice.getMessages().contains(" §e- vigilante"));
		run(alice, "/gtd mission info vigilante");
		assertTrue(alice.getMessages().contains("§eThis is not a description of a mission!"));
		// While confirmation is needed, cancel only asks for /gtd confirm, and the mission keeps
		// running.
		run(alice, "/gtd mission cancel");
		assertGot(alice, "needConfirmMissionLeave");
		assertTrue(tmp().getBoolean("players.alice.inMission"));
	}

	@Test
	void missionNotFound() {
		StandInPlayer alice = op("Alice");
		run(alice, "/gtd mission info heist");
		assertGot(alice, "missionNotFound");
		alice.clearMessages();
		run(alice, "/gtd mission start heist");
		assertGot(alice, "missionNotFound");
	}

	@Test
	void confirmLeavesMissionAndCanBeDisabled() {
		StandInPlayer alice = startMission();
		run(alice, "/gtd mission cancel");
		run(alice, "/gtd confirm");
		assertGotFilled(alice, "cancelMission", "%m", "vigilante");
		assertFalse(tmp().getBoolean("players.alice.inMission"));
		// A second confirm has nothing pending and says so.
		run(alice, "/gtd confirm");
		assertGot(alice, "nothingToConfirm");

		run(alice, "/gtd confirm disable");
		assertGot(alice, "needConfirmDisabled");
		// The setting is stored in data, not tmp; reading with a default of true makes sure an
		// absent key fails the check.
		assertFalse(data().getBoolean("players.alice.needConfirm", true));
		run(alice, "/gtd mission start vigilante");
		assertTrue(tmp().getBoolean("players.alice.inMission"));
		// With confirmation off, cancel ends the mission at once.
		run(alice, "/gtd mission cancel");
		assertFalse(tmp().getBoolean("players.alice.inMission"));
	}

	@Test
	void setstatsLevelAndMissionLevel() {
		StandInPlayer alice = startMission();
		run(alice, "/gtd setstats level 4");
		assertGotFilled(alice, "levelSet", "%l", "4");
		// The level is stored as a double in data, while missionLevel is stored as an int in tmp.
		assertEquals(4.0, data().getDouble("players.alice.gtaLevel"));
		run(alice, "/gtd setstats level 2 Bob");
		assertEquals(2.0, data().getDouble("players.bob.gtaLevel"));
		run(alice, "/gtd setstats missionLevel 5");
		assertGotFilled(alice, "missionLevelSet", "%l", "5");
		assertEquals(5, tmp().getInt("players.alice.missionLevel"));
		// The target is named in lowercase, yet the reply fills %p with the name in its proper
		// case.
		run(alice, "/gtd setstats missionLevel 3 alice");
		assertGotFilled(alice, "missionLevelSetOther", "%p", "Alice", "%l", "3");
		assertEquals(3, tmp().getInt("players.alice.missionLevel"));
	}

	@Test
	void setstatsMustBeANumber() {
		StandInPlayer alice = op("Alice");
		run(alice, "/gtd setstats level high");
		// A word where a number belongs gives mustBeANumber with its %a filled with 3, and nothing
		// is stored.
		assertGotFilled(alice, "mustBeANumber", "%a", "3");
		assertNull(data().get("players.alice.gtaLevel"));
	}
}
