package me.RenvaVio.GT_Diamond;

import java.util.ArrayList;
import java.util.List;

import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Typed view over tmpData.yml. It reads and writes the same keys that other classes use directly
 * (players.<lower-case name>.inGame, .inMission, .oldInventory.<slot>, .character).
 */
public class TempData {

	SetupTmpData tmpData = SetupTmpData.getInstance();

	// Main builds it as new TempData(this); the file singleton is all it needs.
	public TempData(Main plugin) {
	}

	// The file object is fetched on every call, because reloadTmpData replaces it.
	private FileConfiguration tmp() {
		return tmpData.getTmpData();
	}

	private String key(Player p, String name) {
		return "players." + p.getName().toLowerCase() + "." + name;
	}

	public boolean inGame(Player p) {
		return tmp().getBoolean(key(p, "inGame"));
	}

	public void setIngame(Player p, boolean inGame) {
		tmp().set(key(p, "inGame"), inGame);
	}

	public boolean inMission(Player p) {
		return tmp().getBoolean(key(p, "inMission"));
	}

	// Empty slots were never stored, so only the saved items come back.
	public ItemStack[] getOldInventory(Player p) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		ConfigurationSection section = tmp().getConfigurationSection(key(p, "oldInventory"));
		if (section != null) {
			for (String slot : section.getKeys(false)) {
				items.add(tmp().getItemStack(key(p, "oldInventory." + slot)));
			}
		}
		return items.toArray(new ItemStack[items.size()]);
	}

	public String getCharacter(Player p) {
		return tmp().getString(key(p, "character"));
	}
}
