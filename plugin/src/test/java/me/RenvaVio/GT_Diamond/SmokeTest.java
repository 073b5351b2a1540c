package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.StandInPlayer;
import org.junit.jupiter.api.Test;

class SmokeTest extends GtdTest {
	@Test
	void joinAndLeave() {
		StandInPlayer p = inGame("Alice");
		run(p, "/gtd leave");
		assertFalse(tmp().getBoolean("players.alice.inGame"));
		assertEquals(50, p.getLocation().getBlockX());
	}
}
