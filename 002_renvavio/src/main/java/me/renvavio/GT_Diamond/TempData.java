package me.RenvaVio.GT_Diamond;

import java.util.ArrayList;
import java.util.List;

import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Typed view over tmpData.yml. It reads and writes the same keys that other classes use directly
 * (players.<lower-case name>.inGame, .oldInventory.<slot>, .oldWorld, ..., playerIngameCount).
 */
public class TempData {

	SetupTmpData tmpData = SetupTmpData.getInstance();

	private Main plugin;

	public TempData(Main plugin) {
		this.plugin = plugin;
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

	public void setInMission(Player p, boolean inMission) {
		tmp().set(key(p, "inMission"), inMission);
	}

	public void setOldInventory(Player p, PlayerInventory inv) {
		for (int i = 0; i < inv.getContents().length; i++) {
			tmp().set(key(p, "oldInventory." + i), inv.getContents()[i]);
		}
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

	public void setOldLocation(Player p, Location loc) {
		tmp().set(key(p, "oldWorld"), loc.getWorld().getName());
		tmp().set(key(p, "oldLocX"), loc.getBlockX());
		tmp().set(key(p, "oldLocY"), loc.getBlockY());
		tmp().set(key(p, "oldLocZ"), loc.getBlockZ());
		tmp().set(key(p, "oldLocPitch"), loc.getPitch());
		tmp().set(key(p, "oldLocYaw"), loc.getYaw());
	}

	public Location getOldLocation(Player p) {
		Location loc = new Location(Bukkit.getWorld(tmp().getString(key(p, "oldWorld"))),
				tmp().getInt(key(p, "oldLocX")), tmp().getInt(key(p, "oldLocY")), tmp().getInt(key(p, "oldLocZ")));
		loc.setPitch((float) tmp().getDouble(key(p, "oldLocPitch")));
		loc.setYaw((float) tmp().getDouble(key(p, "oldLocYaw")));
		return loc;
	}

	public void setOldLevel(Player p, int level) {
		tmp().set(key(p, "oldLevel"), level);
	}

	public int getOldLevel(Player p) {
		return tmp().getInt(key(p, "oldLevel"));
	}

	public void setOldExp(Player p, float exp) {
		tmp().set(key(p, "oldExp"), exp);
	}

	public float getOldExp(Player p) {
		return (float) tmp().getDouble(key(p, "oldExp"));
	}

	public void changeIngameCount(int change) {
		tmp().set("playerIngameCount", tmp().getInt("playerIngameCount") + change);
	}

	public int getMissionLevel(Player p) {
		return tmp().getInt(key(p, "missionLevel"));
	}

	public void setMissionLevel(Player p, int level) {
		tmp().set(key(p, "missionLevel"), level);
	}

	// The target is kept as a name; null when none is set or the target is offline.
	public Player getTargetPlayer(Player p) {
		String target = tmp().getString(key(p, "targetPlayer"));
		return target == null ? null : plugin.getServer().getPlayer(target);
	}

	public void setTargetPlayer(Player p, Player target) {
		tmp().set(key(p, "targetPlayer"), target.getName());
	}

	public String getCharacter(Player p) {
		return tmp().getString(key(p, "character"));
	}
}
