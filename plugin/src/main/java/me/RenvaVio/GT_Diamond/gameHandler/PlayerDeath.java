/*
 * Keeps in-game players from dying: a damage event that would take health to zero or below is
 * cancelled, and the player is reset through respawn instead. respawn restores health and food,
 * clears experience, inventory and armour, and teleports the player to respawnLocation. It then
 * adds to the stored death count, zeroes the stored level and hands out start items.
 * respawnLocation picks the nearest hospital listed in the data file when the config option is on
 * and hospitals exist, and otherwise uses the arena spawn.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.HashMap;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.missions.MissionVigilante;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeath implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	String prefix = Main.prefix;

	public String died = msgFile.getMessage().getString("Messages.died");
	public String wasted = msgFile.getMessage().getString("Messages.wasted");

	/**
	 * Read once in the constructor, so a later config change only takes effect in a newly built
	 * listener.
	 */
	boolean respawnAtHospital;

	private Main plugin;
	public PlayerDeath(Main plugin){
		
		this.plugin = plugin; 
		// Registers itself, so building this once is enough; building it twice would register two
		// handlers and reset the player twice per lethal hit.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		respawnAtHospital = plugin.getConfig().getBoolean("Config.playerDeath.respawnAtNearestHospital");
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if(plugin.tmpData.inGame(p)==true){
				// A lethal hit is cancelled, so in-game players never actually die: there are no
				// drops and no death screen. They are reset through respawn instead. The check is
				// current health minus this event's damage after armour, so 4 health and 4 damage
				// counts as lethal.
				if(((Damageable) p).getHealth()-e.getFinalDamage() <= 0){
					e.setCancelled(true);
					// The cancelled hit fires no PlayerDeathEvent, so the mission's kill rule runs here.
					if(e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player){
						new MissionVigilante(plugin).playerKilled(p, (Player) ((EntityDamageByEntityEvent) e).getDamager());
					}
					respawn(p, p.getLocation(), true);
				}
			}
		}
	}

	public void respawn(Player p, Location loc, boolean teleport){
		p.sendMessage(prefix+wasted);
		p.setHealth(p.getHealthScale());
		p.setFoodLevel(20);
		p.setExp(0);
		p.setLevel(0);

		// The contents and all four armour slots are emptied here, and GiveStartItem adds the
		// start kit back at the end of this method.
		p.getInventory().clear();
		p.getInventory().setHelmet(new ItemStack(Material.AIR));
		p.getInventory().setChestplate(new ItemStack(Material.AIR));
		p.getInventory().setLeggings(new ItemStack(Material.AIR));
		p.getInventory().setBoots(new ItemStack(Material.AIR));

		if(teleport == true){
			// The player is marked out of game only for the duration of the teleport call, so any
			// in-game check run during it sees false.
			plugin.tmpData.setIngame(p, false);
			p.teleport(respawnLocation(p));
			plugin.tmpData.setIngame(p, true);
		}

		// A missing key means a first death, so the count starts at 1; otherwise the stored number
		// goes up by one. Nothing here writes the data file to disk.
		if(data.getData().get("players."+p.getName().toLowerCase()+".deathCount") != null){
			int death = data.getData().getInt("players."+p.getName().toLowerCase()+".deathCount");
			data.getData().set("players."+p.getName().toLowerCase()+".deathCount", death+1);
		} else {
			data.getData().set("players."+p.getName().toLowerCase()+".deathCount", 1);
		}
		
		data.getData().set("players."+p.getName().toLowerCase()+".gtaLevel", 0.0);

		new GiveStartItem(plugin, p).giveItem();
	}

	public Location respawnLocation(Player p){
		Location loc = p.getLocation();
		// The hospital search runs only when the config option is on and the data file has an
		// arena.spawnHospital section.
		if(respawnAtHospital == true && data.getData().get("arena.spawnHospital") != null){
			HashMap<Integer, Location> hospitals = new HashMap<Integer, Location>();
			for(String path : data.getData().getConfigurationSection("arena.spawnHospital").getKeys(false)){
				String worldString = data.getData().getString("arena.world");
				World world = Bukkit.getServer().getWorld(worldString);
				int hosLocX = data.getData().getInt("arena.spawnHospital."+path+".posx");
				int hosLocY = data.getData().getInt("arena.spawnHospital."+path+".posy");
				int hosLocZ = data.getData().getInt("arena.spawnHospital."+path+".posz");

				// The player's coordinates are cast to int, which drops the fraction, so x = -0.5
				// counts as 0.
				int locX = (int) loc.getX();
				int locY = (int) loc.getY();
				int locZ = (int) loc.getZ();
				Location hosLoc = new Location(world, hosLocX, hosLocY, hosLocZ);
				double hosLocYaw = data.getData().getDouble("arena.spawnHospital."+path+".yaw");
				double hosLocPitch = data.getData().getDouble("arena.spawnHospital."+path+".pitch");
				hosLoc.setYaw((float) hosLocYaw);
				hosLoc.setPitch((float) hosLocPitch);

				// squared distance between the player and the hospital
				int distance = (locX-hosLocX)*(locX-hosLocX) + (locY-hosLocY)*(locY-hosLocY) + (locZ-hosLocZ)*(locZ-hosLocZ);

				// The map is keyed by squared distance, so of two hospitals at the same distance
				// only the one put last is kept.
				hospitals.put(distance, hosLoc);
			}

			// Distances are scanned upward from 0, so the first key found is the nearest hospital.
			// Only hospitals within 2000 squared blocks, about 44 blocks, can match. A player at
			// (10,64,10) and a hospital at (20,64,30) give 100+0+400 = 500, so that hospital is
			// chosen. A hospital 50 blocks away gives 2500; it is never found, and loc stays at
			// the player's own spot.
			for(int i = 0; i <= 2000; i++){	
				if(hospitals.containsKey(i)){
					loc = hospitals.get(i);
					break;
				}
			}
		} else {
			// Without hospitals, the arena spawn coordinates, angles and world from the data file
			// overwrite the player's location.
			loc.setX(data.getData().getInt("arena.spawn.posx"));
			loc.setY(data.getData().getInt("arena.spawn.posy"));
			loc.setZ(data.getData().getInt("arena.spawn.posz"));

			loc.setPitch((float) data.getData().getDouble("arena.spawn.pitch"));
			loc.setYaw((float) data.getData().getDouble("arena.spawn.yaw"));
			loc.setWorld(Bukkit.getServer().getWorld(data.getData().getString("arena.world")));

		}
		return loc;
	}
}
