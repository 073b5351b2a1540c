/*
 * Checks what enabling and disabling the plugin do: default files are written to the data folder,
 * listeners are registered once, Vault is hooked, and tmpData.yml is cleared on start while
 * data.yml is kept. Players in the game are put back as they were when the plugin stops.
 */
package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartAndStopTest extends GtdTest {

	YamlConfiguration file(String name) {
		File f = new File(plugin.getDataFolder(), name);
		// The assertion names a missing file in the failure instead of letting later checks fail
		// on empty values.
		assertTrue(f.isFile(), name + " missing");
		return YamlConfiguration.loadConfiguration(f);
	}

	@Test
	void enableWritesFilesRegistersListenersOnceAndHooksVault() {
		// The -1 fallback tells an absent key apart from the default 0.
		assertEquals(0, file("config.yml").getInt("Config.joinTeleportDelay", -1));
		assertEquals("§cThis is no GTA-Command!", file("messages.yml").getString("Messages.noCommand"));
		assertEquals("vigilante", file("missions.yml").getString("Missions.Vigilante.missionName"));
		assertEquals(6, file("levelConfig.yml").getInt("Config.highestLevel"));
		// For the two data files only their existence is checked.
		file("data.yml");
		file("tmpData.yml");

		// One cop killed in the arena counts once (MobDeath registered once) and pays Vault money.
		StandInPlayer p = inGame("Alice");
		Zombie cop = (Zombie) world.spawnEntity(at(3, 64, 3), EntityType.ZOMBIE);
		cop.setCustomName("Cop");
		cop.getEquipment().setItemInHand(new ItemStack(Material.AIR));
		cop.setHealth(1);
		// At 1 health this hit kills the cop, and a second registration of the death listener
		// would push the counter to 2.
		cop.damage(5, p);
		assertEquals(1, data().getInt("players.alice.killedCopsCount"));
		Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
		// The kill paid 1 Vault money through the registered provider.
		assertEquals(1.0, economy.getBalance("Alice"));
	}

	// tmpData.yml left by an earlier run is replaced; data.yml is kept.
	@Test
	void restartStartsWithFreshTmpData() throws Exception {
		arena();
		stop();
		Files.write(new File(plugin.getDataFolder(), "tmpData.yml").toPath(),
				"players:\n  ghost:\n    inGame: true\n".getBytes(StandardCharsets.UTF_8));
		// A fresh server on the same folder starts the plugin again over the files the stop left
		// behind.
		server = new StandInServer(folder);
		world = server.getWorld("world");
		plugin = (Main) server.loadPlugin();
		server.enablePlugin(plugin);
		enabled = true;
		assertNull(tmp().get("players.ghost"));
		// The arena saved before the stop reads back, so data.yml survived.
		assertEquals(10, data().getInt("arena.pos1.X"));
	}

	@Test
	void disableRestoresPlayersAndSavesData() {
		arena();
		StandInPlayer p = op("Alice");
		p.teleport(at(50, 64, 50));
		p.getInventory().addItem(new ItemStack(Material.DIRT, 5));
		p.setLevel(7);
		p.setExp(0.5f);
		run(p, "/gtd join");
		run(p, "/gtd give knife");
		// Joining swaps the inventory out, so the dirt is gone while Alice plays.
		assertFalse(p.getInventory().contains(Material.DIRT));

		stop();
		assertTrue(got(p, "kicked"), String.valueOf(p.getMessages()));
		// Stopping sends Alice back to where she joined from, x 50 and z 50.
		assertEquals(50, p.getLocation().getBlockX());
		assertEquals(50, p.getLocation().getBlockZ());
		assertTrue(p.getInventory().contains(Material.DIRT));
		assertFalse(p.getInventory().contains(267));
		// The level 7 and exp 0.5 from before joining are restored.
		assertEquals(7, p.getLevel());
		assertEquals(0.5f, p.getExp());
		YamlConfiguration saved = file("data.yml");
		assertEquals(10, saved.getInt("arena.pos1.X"));
		assertNotNull(saved.get("players.alice.gtaInventory"), "arena inventory saved for the next join");
	}
}
