/*
 * Lets an in-game player steal a diamond by right-clicking a living mob that holds one. The
 * player's gtaLevel and overallLevel grow by the level table's stealDiamondLevel, and the player
 * gets a random taunt and a diamond. The mob gets new health, two potion effects and, 40 ticks
 * later, a new held item, after which LevelHandler checks the level. Health, effect and item
 * values come from public fields that this class never assigns, so they stay 0 or null unless set
 * from outside.
 */
package me.RenvaVio.GT_Diamond.itemManager;

import java.util.Random;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.LevelHandler;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class stealZombieDiamond implements Listener{
	//DATENZUGRIFFE
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	//AUSLESEN
	public int random(int min, int max) {
	    // Returns a value from min to max inclusive: random(1, 3) calls nextInt(3), which gives 0
	    // to 2, then adds 1. If max is below min, the bound is not positive and nextInt throws.
	    Random random = new Random();
	    return random.nextInt((max - min) + 1) + min;
	}
	String prefix = Main.prefix;
	public int newHealth;
	public int newItemInHand;
	
	public String effect1Type;
	public int effect1duration;
	public int effect1amplifier;
	
	public String effect2Type;
	public int effect2duration;
	public int effect2amplifier;
	
	public double stealDiamondLevel;
	
	//MAIN REGISTRIEREN
	private Main plugin;
	public stealZombieDiamond (Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	//EVENT DETEKTION
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEntityEvent e){
		final Player p = e.getPlayer();
		if (!(e.getRightClicked() instanceof LivingEntity)){
			return;
		}
		LivingEntity ent = (LivingEntity) e.getRightClicked();
		final EntityEquipment entEquip = ent.getEquipment();
		//WENN AM SPIELEN
		if (this.tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".inGame") != null){
			// The outer check skips players with no inGame entry. Only an entry set to true lets
			// the steal logic and the save below run.
			if (this.tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true){
				//WENN MOB DIAMANT IN DER HAND HAT
				if (entEquip.getItemInHand().getType() == Material.DIAMOND){
					//WENN KEIN LEVEL
					if (data.getData().get("players." + p.getName().toLowerCase() + ".gtaLevel") == null){
						// Missing levels start at 0.0, so the reads below work and new players use
						// the Level.0 row of the level table.
						data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0);
					}
					if (data.getData().get("players." + p.getName().toLowerCase() + ".overallLevel") == null){
						data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", 0.0);
					}
					//DEFINIEREN
					double pLevel = this.data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
					double pOverallLevel = this.data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel");
					int pLevelInt = (int) pLevel;
					// The level table is keyed by the whole part of gtaLevel, e.g. 2.7 reads
					// "Level.2".
					double stealDiamondLevel = this.levelFile.getLevel().getDouble("Level." + pLevelInt + ".stealDiamondLevel");
					
					//LEVEL ERHÖHEN
					data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", pLevelInt + stealDiamondLevel);
					// gtaLevel is rebuilt from its whole part, while overallLevel keeps its
					// fraction. With gtaLevel 2.7, overallLevel 10.3 and stealDiamondLevel 0.5,
					// they become 2.5 and 10.8.
					data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", pOverallLevel + stealDiamondLevel);
					
					//MESSAGE
					int random = this.random(1, 3);
					//TAUNT
					if (random == 1){
						// random is 1 to 3, so exactly one of the three messages is sent.
						p.sendMessage(this.prefix + this.msgFile.getMessage().getString("Messages.stoleDiamond_1"));
					}
					if (random == 2){
						p.sendMessage(this.prefix + this.msgFile.getMessage().getString("Messages.stoleDiamond_2"));
					}
					if (random == 3){
						p.sendMessage(this.prefix + this.msgFile.getMessage().getString("Messages.stoleDiamond_3"));
					}
					
					
					//ALLES VERÄNDERN
					entEquip.setItemInHand(new ItemStack(Material.AIR));
					// Max health is set before current health because Bukkit rejects a health
					// above the maximum.
					ent.setMaxHealth(this.newHealth);
					ent.setHealth(this.newHealth);
					ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(this.effect1Type), this.effect1duration, this.effect1amplifier));
					ent.addPotionEffect(new PotionEffect(PotionEffectType.getByName(this.effect2Type), this.effect2duration, this.effect2amplifier));
					
					//2sec delayed fighterModus entsteht
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, 
		                	  new Runnable() {
		                	     // Runs on the server thread 40 ticks, or 2 seconds, later.
		                	     // newItemInHand is read when the task runs, not when it is
		                	     // scheduled, and is used as a numeric item id.
		                	     @Override
		                	     public void run(){
		                	        entEquip.setItemInHand(new ItemStack(newItemInHand));
		                	          }
		                	  }, 40L);
					
					//DIAMANT ZU INVENTAR
					p.getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
					
					//LEVELHANDLER
					new LevelHandler(plugin).checkLevel(p);
					
				
					
				}
				//EXP SET
				p.setLevel((int) this.data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel"));
				// This line and the save below run for every right-click by an in-game player,
				// with or without a diamond, so the XP level shows the whole part of gtaLevel and
				// the progress bar is empty.
				p.setExp(0f);
				
				//SAVE DAT SHIT
				data.saveData();
				// Saving before reloading writes the level changes to disk first; a reload without
				// the save would drop them. The temp data gets the same save, then reload.
				data.reloadData();
				tmpData.saveTmpData();
				tmpData.reloadTmpData();
			}
		}
	}
}
