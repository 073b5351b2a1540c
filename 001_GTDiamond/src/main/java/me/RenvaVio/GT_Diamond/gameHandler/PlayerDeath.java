package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Catches lethal damage to arena players before they die, so the player never dies: they respawn
 * at the arena spawn with reset stats and a new start item.
 */
public class PlayerDeath implements Listener 
{
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	
	public String died = msgFile.getMessage().getString("Messages.died");
	private Main plugin;
	
	public PlayerDeath(Main plugin)
	{
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	@EventHandler
	public void onEntityDeath(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player)e.getEntity();
			
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true)
			{
				// The event fires before the damage applies, so health minus damage shows whether
				// this hit would kill. For example, 3.0 health taking 4.0 damage gives -1.0.
				if(((Damageable)p).getHealth() - e.getDamage() <= 0.0d)
				{
					p.sendMessage(prefix + died);
					
					// Cancelling the lethal hit keeps the player alive, so nothing drops and no
					// death screen appears.
					e.setCancelled(true);
					p.setHealth(20);
					p.setFoodLevel(20);
					p.setExp(0F);
					p.setLevel(0);
					p.getInventory().clear();
					p.getInventory().setHelmet(new ItemStack(Material.AIR));
					p.getInventory().setChestplate(new ItemStack(Material.AIR));
					p.getInventory().setLeggings(new ItemStack(Material.AIR));
					p.getInventory().setBoots(new ItemStack(Material.AIR));
					
					// Only coordinates and rotation are replaced, so the player stays in the world
					// they are already in.
					Location loc = p.getLocation();
					
					loc.setX(data.getData().getInt("arena.spawn.posx"));
					loc.setY(data.getData().getInt("arena.spawn.posy"));
					loc.setZ(data.getData().getInt("arena.spawn.posz"));
					loc.setPitch(data.getData().getInt("arena.spawn.pitch"));
					loc.setYaw(data.getData().getInt("arena.spawn.yaw"));
					
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
					
					p.teleport(loc);
					
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
					
					// A player with no death count yet starts at 1.
					if(data.getData().get("players." + p.getName().toLowerCase() + ".deathCount") != null)
					{
						int death = data.getData().getInt("players." + p.getName().toLowerCase() + ".deathCount");
						
						data.getData().set("players." + p.getName().toLowerCase() + ".deathCount", death + 1);
					}
					else
					{
						data.getData().set("players." + p.getName().toLowerCase() + ".deathCount", 1);
					}
					
					// Dying resets the stored level to zero, and the next arena join reads it back
					// into the player's level.
					data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0d);
					
					new GiveStartItem(plugin, p).giveItem();
					
					data.saveData();
					data.reloadData();
					tmpData.saveTmpData();
					tmpData.reloadTmpData();
				}
			}
		}
	}
}
