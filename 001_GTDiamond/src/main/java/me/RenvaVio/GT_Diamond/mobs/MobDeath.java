package me.RenvaVio.GT_Diamond.mobs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.IsInArena;
import me.RenvaVio.GT_Diamond.gameHandler.LevelHandler;
import me.RenvaVio.GT_Diamond.other.EconManager;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/**
 * Strips vanilla drops and XP from every death in the arena. For zombies killed by a player, it
 * drops a held diamond and, while the killer is in game, pays out level and money.
 */
public class MobDeath implements Listener{
	SetupDataFile data = SetupDataFile.getInstance();	
	SetupTmpData tmpData = SetupTmpData.getInstance();		
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	String prefix = Main.prefix;
	
	/**
	 * These are set from outside. A zombie only earns a reward when its custom name equals one of
	 * these, so while both are null no kill pays anything.
	 */
	public String copName;
	public String passerName;
	/**
	 * Read once when the listener is built, so later edits to the level file are not picked up
	 * here.
	 */
	public int highestLevel = levelFile.getLevel().getInt("Config" + "." + "highestLevel");
	
	private Main plugin;
	public MobDeath(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
     public void onEntityDeath(EntityDeathEvent e){
        Entity ent = e.getEntity();
        if (new IsInArena(ent.getLocation()).checkIsInArena() != false){
        	// Clearing happens before the diamond is added, so in the arena the diamond is the
        	// only possible drop.
        	e.setDroppedExp(0);
        	e.getDrops().clear();
        	if (e.getEntity().getKiller() instanceof Player){
        		if (ent instanceof Zombie){
        			Player p = e.getEntity().getKiller().getPlayer();
        			
        			LivingEntity livingEnt = (LivingEntity) ent;
        			EntityEquipment entEquip = livingEnt.getEquipment();
        			
        			if (entEquip.getItemInHand().getType() == Material.DIAMOND){
        				e.getDrops().add(new ItemStack(Material.DIAMOND));
        			}
        			
        			// Players with no inGame entry are skipped before getBoolean is asked.
        			if (tmpData.getTmpData().get("players" + "." + p.getName().toLowerCase() + "." + "inGame") != null){
    					if (tmpData.getTmpData().getBoolean("players" + "." + p.getName().toLowerCase() + "." + "inGame") == true){
    						double killCopLevel, killPasserLevel, pLevel, pOverallLevel;
    						int killCopGtdEcon, killCopVaultEcon, killPasserGtdEcon, killPasserVaultEcon;
    						// Missing level keys are written as 0.0 so they exist in the data file
    						// after the save below, even if the zombie matches neither name.
    						if (data.getData().get("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel") == null){
            	            	data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel", 0.0);
            	            }
            	            if (data.getData().get("players" + "." + p.getName().toLowerCase() + "." + "overallLevel") == null){
            	            	data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "overallLevel", 0.0);
            	            }
        					pLevel = data.getData().getDouble("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel");
        					pOverallLevel = data.getData().getDouble("players" + "." + p.getName().toLowerCase() + "." + "overallLevel");
        					// Rewards are looked up by the whole level: a gtaLevel of 3.7 reads
        					// Level.3.killCopLevel.
        					int pLevelInt = (int) pLevel;
        					killCopLevel = levelFile.getLevel().getDouble("Level" + "." + pLevelInt + "." + "killCopLevel");
        					killPasserLevel = levelFile.getLevel().getDouble("Level" + "." + pLevelInt + "." + "killPasserLevel");
        					String name = ((Zombie)ent).getCustomName();
        					killCopGtdEcon = plugin.getConfig().getInt("Config" + "." + "Mobs" + "." + "Cops" + "." + "killCopGtdBalance");
        					killCopVaultEcon = plugin.getConfig().getInt("Config" + "." + "Mobs" + "." + "Cops" + "." + "killCopVaultBalance");
        					killPasserGtdEcon = plugin.getConfig().getInt("Config" + "." + "Mobs" + "." + "Cops" + "." + "killPasserGtdBalance");
        					killPasserVaultEcon = plugin.getConfig().getInt("Config" + "." + "Mobs" + "." + "Cops" + "." + "killPasserVaultBalance");

        					if (name != null && name.equals(copName)){
        						data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel", pLevel + killCopLevel);
        						data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "overallLevel", pOverallLevel + killCopLevel);
        						new EconManager(plugin).depositGtdMoney(p,killCopGtdEcon);
        						new EconManager(plugin).depositVaultMoney(p,killCopVaultEcon);
        					}
        					if (name != null && name.equals(passerName)){
        						data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel", pLevel + killPasserLevel);
        						data.getData().set("players" + "." + p.getName().toLowerCase() + "." + "overallLevel", pOverallLevel + killPasserLevel);
        						new EconManager(plugin).depositGtdMoney(p, killPasserGtdEcon);
        						new EconManager(plugin).depositVaultMoney(p, killPasserVaultEcon);
        					}
        					// Saved and reloaded before gtaLevel is read back for the XP bar.
        					data.saveData();
        					data.reloadData();
        					levelFile.getLevel().options().copyDefaults(true);
        					levelFile.saveLevel();
        					levelFile.reloadLevel();
        					// The XP bar shows only the whole part: a gtaLevel of 4.5 shows level
        					// 4 with an empty progress bar.
        					p.setLevel((int) data.getData().getDouble("players" + "." + p.getName().toLowerCase() + "." + "gtaLevel"));
        					p.setExp(0F);
        					data.saveData();
        					data.reloadData();
        					levelFile.getLevel().options().copyDefaults(true);
        					levelFile.saveLevel();
        					levelFile.reloadLevel();
        					// Runs last, after the new level has been saved.
        					new LevelHandler(p).checkLevel();
    					}
        			}
        		}
        	}
        }
    }
}
