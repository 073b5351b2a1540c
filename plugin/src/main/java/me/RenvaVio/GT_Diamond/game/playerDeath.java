/*
 * Turns a fatal hit on an in-game player into an in-arena restart instead of a real death. The
 * damage event is cancelled, and the player is healed, fed, stripped of levels, inventory and
 * armour, and moved to the arena spawn from the data file. Then the death count is raised,
 * gtaLevel is reset and GiveStartItem is run. Both files are saved and reloaded at the end.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.GiveStartItem;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class playerDeath implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	
	public String died = msgFile.getMessage().getString("Messages.died");
	
	private Main plugin;
	
    public playerDeath(Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
    @EventHandler
	public void onEntityDeath(EntityDamageEvent e){
    	if(e.getEntity() instanceof Player){
		final Player p = (Player) e.getEntity();
		
		// Players not flagged inGame in the temporary store take damage normally.
		if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")){
			// A hit counts as fatal when the damage left after armour would bring health to zero or below.
			if(((Damageable) p).getHealth() - e.getFinalDamage() <= 0){
			p.sendMessage(prefix + died);
			e.setCancelled(true);
			p.setHealth(20);
			p.setFoodLevel(20);
			p.setExp(0);
			p.setLevel(0);
			p.getInventory().clear();
			p.getInventory().setHelmet(new ItemStack(Material.AIR));
			p.getInventory().setChestplate(new ItemStack(Material.AIR));
			p.getInventory().setLeggings(new ItemStack(Material.AIR));
			p.getInventory().setBoots(new ItemStack(Material.AIR));
			// Only coordinates and facing are replaced, so the player stays in the world they were
			// hit in. X, Y and Z are read as whole numbers.
			Location loc = p.getLocation();
			loc.setX(data.getData().getInt("arena.spawn.posx"));
			loc.setY(data.getData().getInt("arena.spawn.posy"));
			loc.setZ(data.getData().getInt("arena.spawn.posz"));
			loc.setPitch((float) data.getData().getDouble("arena.spawn.pitch"));
			loc.setYaw((float) data.getData().getDouble("arena.spawn.yaw"));
			// The inGame flag is off only for the teleport, so code reading it during the teleport
			// treats the player as out of a game.
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
			p.teleport(loc);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
			
			// A missing count starts at 1; otherwise the count goes up by one, so 3 becomes 4.
			if(data.getData().get("players." + p.getName().toLowerCase() + ".deathCount") != null){
				int death = data.getData().getInt("players." + p.getName().toLowerCase() + ".deathCount");
				data.getData().set("players." + p.getName().toLowerCase() + ".deathCount", death + 1);
			}else{
				data.getData().set("players." + p.getName().toLowerCase() + ".deathCount", 1);
			}
			
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0);
			
			new GiveStartItem(plugin, p).giveItem();
			// Saving must come before reloading, because reloading first would replace the
			// in-memory edits with the file's older content.
			data.saveData();
			data.reloadData();
			tmpData.saveTmpData();
			tmpData.reloadTmpData();
			
			}
		}
    	}
	}
}
