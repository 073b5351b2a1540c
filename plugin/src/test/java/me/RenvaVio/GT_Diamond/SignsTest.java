/*
 * Covers the [GTD] signs: creating join, leave and item signs, what clicking and breaking them
 * does, and the cooldown of item signs. Signs are placed and clicked through the player helpers,
 * and their text is read back from the block state. Each sign is also stored in data.yml under
 * signs.<type>.<x>_<y>_<z>_<world>.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.StandInPlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** [GTD] signs and the item-sign cooldown. */
class SignsTest extends GtdTest {

	static final String TITLE = "[§aGTD§r]"; // Config.Signs.signTitle

	Block block(int x, int y, int z) {
		return world.getBlockAt(x, y, z);
	}

	String line(Block b, int i) {
		return ((Sign) b.getState()).getLine(i);
	}

	void click(StandInPlayer p, Block b) {
		server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), b));
	}

	int count(StandInPlayer p, int id) {
		int n = 0;
		for (ItemStack item : p.getInventory().getContents()) {
			// Counts stacks of the id, which for swords that do not stack equals the number held.
			n += item != null && item.getTypeId() == id ? 1 : 0;
		}
		return n;
	}

	@Test
	void joinSignCreatedClickedCountedAndBroken() {
		StandInPlayer admin = arena();
		Block b = block(20, 64, 20);
		admin.placeSign(b, "[gtd]", "join");
		assertGot(admin, "signCreated");
		// The lower-case "[gtd]" is rewritten as the colored title, and line four starts at 0
		// players.
		assertEquals(TITLE, line(b, 0));
		assertEquals("0", line(b, 3));
		assertEquals("world", data().getString("signs.join.20_64_20_world.world"));

		// An entry whose world is not loaded must not stop the count update on the click below.
		data().set("signs.join.1_64_1_gone.world", "gone"); // a sign in a world that is not loaded
		StandInPlayer bob = op("Bob");
		click(bob, b);
		assertTrue(tmp().getBoolean("players.bob.inGame"));
		assertEquals("1", line(b, 3)); // players in the game

		admin.breakBlock(b);
		assertGot(admin, "signRemoved");
		// Breaking removes the whole stored entry for that location.
		assertNull(data().get("signs.join.20_64_20_world"));
	}

	@Test // leave and item signs must stand in the arena; item signs hand out their item
	void leaveAndItemSignsInTheArena() {
		StandInPlayer admin = arena();
		admin.placeSign(block(20, 64, 20), "[GTD]", "leave");
		assertGot(admin, "mustBeInArena");
		// A leave sign outside the arena is refused, and the block turns back to air, id 0.
		assertEquals(0, block(20, 64, 20).getTypeId()); // broken again
		admin.placeSign(block(3, 64, 3), "[GTD]", "Item", "sword");
		assertTrue(admin.getMessages().contains(Main.prefix + msg("signLineWrong").replace("%l", "3")));
		admin.clearMessages();

		Block item = block(3, 64, 3);
		Block leave = block(5, 64, 5);
		admin.placeSign(item, "[GTD]", "Item", "knife");
		admin.placeSign(leave, "[GTD]", "leave");
		// "--" means no cooldown is running yet.
		assertEquals("§aCD: --", line(item, 3));
		assertEquals(TITLE, line(leave, 0));

		StandInPlayer bob = inGame("Bob");
		int knives = count(bob, 267);
		click(bob, item);
		assertEquals(knives + 1, count(bob, 267));
		click(bob, leave);
		assertFalse(tmp().getBoolean("players.bob.inGame"));

		StandInPlayer eve = server.addPlayer("Eve"); // no permissions
		eve.placeSign(block(6, 64, 6), "[GTD]", "join");
		// Eve, with no permissions, can neither create a sign nor break one.
		assertGot(eve, "noPermissions");
		admin.placeSign(block(7, 64, 7), "[GTD]", "join");
		eve.breakBlock(block(7, 64, 7));
		assertEquals(TITLE, line(block(7, 64, 7), 0)); // still standing
	}

	@Test // /gtd sign setcooldown binds to the next clicked item sign; the timer shows the rest
	void itemSignCooldown() throws InterruptedException {
		StandInPlayer admin = arena();
		Block item = block(3, 64, 3);
		admin.placeSign(item, "[GTD]", "Item", "knife");
		StandInPlayer bob = inGame("Bob");
		int knives = count(bob, 267);

		run(bob, "/gtd sign setcooldown 30");
		assertGot(bob, "klickSign");
		click(bob, item);
		assertGot(bob, "cooldownSettet");
		// 30 seconds are stored as 30000 milliseconds.
		assertEquals(30000, data().getInt("signs.item.3_64_3_world.cooldown"));
		assertEquals(knives, count(bob, 267)); // the binding click gives nothing

		Thread.sleep(5);
		long before = System.currentTimeMillis();
		click(bob, item);
		assertEquals(knives + 1, count(bob, 267));
		long unlock = data().getLong("signs.item.3_64_3_world.cooldownTo"); // the clock's own milliseconds
		// cooldownTo must lie between the click's start plus 30000 and the moment after it plus
		// 30000.
		assertTrue(unlock >= before + 30000 && unlock <= System.currentTimeMillis() + 30000, String.valueOf(unlock));
		// The 5 ms pause leaves a little under 30000 ms, so the count of whole seconds reads 29.
		Thread.sleep(5);
		click(bob, item);
		assertEquals(knives + 1, count(bob, 267));
		// 30000 ms less a few ms left shows as 29 whole seconds
		assertTrue(bob.getMessages().contains(Main.prefix + msg("haveCooldown").replace("%s", "29")),
				String.valueOf(bob.getMessages()));

		server.tick(100); // UpdateItemSigns
		// The sign text is updated on a timer and shows the remaining whole seconds in red.
		assertEquals("§cCD: 29", line(item, 3));
	}
}
