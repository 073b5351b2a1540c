package me.RenvaVio.GT_Diamond;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.StandInPlayer;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in the way a server does: the stand-in server loads it through plugin.yml into a
 * fresh data folder and enables it. Every test ends with the plug-in disabled and no error thrown.
 */
abstract class GtdTest {

	@TempDir
	File folder;
	StandInServer server;
	Main plugin;
	World world;
	boolean enabled;

	@BeforeEach
	void startServer() {
		server = new StandInServer(folder);
		world = server.getWorld("world");
		plugin = (Main) server.loadPlugin();
		server.enablePlugin(plugin);
		enabled = true;
	}

	@AfterEach
	void stopServer() {
		if (enabled) {
			stop();
		}
		assertEquals(Collections.emptyList(), server.getErrors());
	}

	void stop() {
		server.disablePlugin(plugin);
		enabled = false;
	}

	/** A file in the data folder edited (key, value, key, value...), then the plug-in starts again. */
	void restart(String file, Object... keyValues) throws IOException {
		stop();
		File f = new File(plugin.getDataFolder(), file);
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
		for (int i = 0; i < keyValues.length; i += 2) {
			yml.set((String) keyValues[i], keyValues[i + 1]);
		}
		yml.save(f);
		plugin.reloadConfig();
		server.enablePlugin(plugin);
		enabled = true;
	}

	List<ItemStack> dropped() {
		List<ItemStack> items = new ArrayList<ItemStack>();
		for (Entity e : world.getEntities()) {
			if (e instanceof Item) {
				items.add(((Item) e).getItemStack());
			}
		}
		return items;
	}

	StandInPlayer op(String name) {
		StandInPlayer p = server.addPlayer(name);
		p.setOp(true);
		return p;
	}

	/** The player runs a command line, e.g. "/gtd join". */
	void run(StandInPlayer p, String line) {
		server.dispatch(p, line);
	}

	FileConfiguration data() {
		return SetupDataFile.getInstance().getData();
	}

	FileConfiguration tmp() {
		return SetupTmpData.getInstance().getTmpData();
	}

	String msg(String key) {
		return SetupMessageFile.getInstance().getMessage().getString("Messages." + key);
	}

	/** True when the player was sent the message with that key (after the prefix). */
	boolean got(StandInPlayer p, String key) {
		return p.getMessages().contains(Main.prefix + msg(key));
	}

	void assertGot(StandInPlayer p, String key) {
		assertTrue(got(p, key), "expected Messages." + key + " in " + p.getMessages());
	}

	Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** An admin sets up the arena from (-10, -10) to (10, 10) with its spawn at (0, 64, 0). */
	StandInPlayer arena() {
		StandInPlayer admin = op("Admin");
		admin.teleport(at(-10, 64, -10));
		run(admin, "/gtd create pos1");
		admin.teleport(at(10, 64, 10));
		run(admin, "/gtd create pos2");
		run(admin, "/gtd create createMap");
		admin.teleport(at(0, 64, 0));
		run(admin, "/gtd create setspawn");
		assertGot(admin, "spawnSetted");
		admin.clearMessages();
		return admin;
	}

	/** An arena, and a new player (op) standing outside it who joins the game. */
	StandInPlayer inGame(String name) {
		if (data().get("arena.spawn") == null) {
			arena();
		}
		StandInPlayer p = op(name);
		p.teleport(at(50, 64, 50));
		run(p, "/gtd join");
		assertTrue(tmp().getBoolean("players." + name.toLowerCase() + ".inGame"), String.valueOf(p.getMessages()));
		return p;
	}
}
