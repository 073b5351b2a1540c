/*
 * Turns zombies that spawn inside the arena into cops or passers. A zombie qualifies when its
 * block X and Z lie strictly between the arena corners in the arena world and its name matches
 * neither tag. Each qualifying zombie is rolled once: it gets armour by numeric item id, a long
 * potion effect, a visible name tag and adult age. Passers then roll again for a diamond in hand,
 * which stealZombieDiamond looks for. The chances, tags, items and effects are public fields that
 * this class never assigns.
 */
package me.RenvaVio.GT_Diamond.mobs;

import java.util.Objects;
import java.util.Random;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class mobsSpawn implements Listener{
	public int random(int min, int max) {
	    Random random = new Random();
	    return random.nextInt((max - min) + 1) + min;
	}
	
	//DATENZUGRIFFE
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	//AUSLESEN
	String prefix = Main.prefix;
	
	//GLOBALE VARIABELN
	public String copNameTag;
	public String passerNameTag;
	
	public int copHelmet;
	public int copChestplate;
	public int copLeggings;
	public int copBoots;
	
	public int passerHelmet;
	public int passerChestplate;
	public int passerLeggings;
	public int passerBoots;
		
	/**
	 * Both chances are one-in-N denominators and must be at least 1; a value of 0 or less makes
	 * random throw.
	 */
	public int copChance;
	public int diamondChance;
	public String copEffectType;
	public int copEffectAmplifier;
	public String passerEffectType;
	public int passerEffectAmplifier;
	
	//MAIN REGISTRIEREN
	private Main plugin;
	public mobsSpawn (Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	//DETEKTIONS
	//DETECT ZOMBIE SPAWN
	@EventHandler
	public void onZombieSpawn(EntitySpawnEvent e){
		Entity ent = e.getEntity();
		//IF ZOMBIE
		if (ent instanceof Zombie){
			EntityEquipment entEquip = ((LivingEntity) e.getEntity()).getEquipment();
			World entWorld = ent.getLocation().getWorld();
			int entPosX = ent.getLocation().getBlockX();
			int entPosZ = ent.getLocation().getBlockZ();
			
			World arenaWorld = Bukkit.getWorld(data.getData().getString("arena.world"));
			int arenaPos1x = data.getData().getInt("arena.pos1.X");
			int arenaPos1z = data.getData().getInt("arena.pos1.Z");
			int arenaPos2x = data.getData().getInt("arena.pos2.X");
			int arenaPos2z = data.getData().getInt("arena.pos2.Z");
			//IF ARENA
			
			if (entPosX < arenaPos1x){
				if (entPosX > arenaPos2x){
					if (entPosZ < arenaPos1z){
						if (entPosZ > arenaPos2z){
							if (arenaWorld == entWorld){
								// Zombies that already carry a tag are left alone, so they are not
								// rolled again. Objects.equals counts two nulls as equal, so while
								// a tag field is null, unnamed zombies are skipped as well.
								if (!Objects.equals(((LivingEntity) ent).getCustomName(), this.copNameTag)){
									if (!Objects.equals(((LivingEntity) ent).getCustomName(), this.passerNameTag)){
										// With copChance 5, randomAll is 1 to 5: 1 makes a cop (20
										// percent) and 2 to 5 make a passer. With copChance 1,
										// every zombie becomes a cop.
										int randomAll = random(1, this.copChance);
										//WENN COP
										if (randomAll == 1){
											//ITEMS SETZEN
											entEquip.setHelmet(new ItemStack(this.copHelmet));
											entEquip.setChestplate(new ItemStack(this.copChestplate));
											entEquip.setLeggings(new ItemStack(this.copLeggings));
											entEquip.setBoots(new ItemStack(this.copBoots));
											//EFFEKT SETZEN
											((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(this.copEffectType), 100000, this.copEffectAmplifier));
											//NAME TAG SETZEN
											((LivingEntity) ent).setCustomName(this.copNameTag);
											((LivingEntity) ent).setCustomNameVisible(true);
											((Zombie) ent).setBaby(false);
										}
										//WENN NORMALER ZOMBIE
										if (randomAll > 1){
											//ITEMS SETZEN
											entEquip.setHelmet(new ItemStack(this.passerHelmet));
											entEquip.setChestplate(new ItemStack(this.passerChestplate));
											entEquip.setLeggings(new ItemStack(this.passerLeggings));
											// Both potion effects last 100000 ticks, about 83
											// minutes at 20 ticks per second.
											entEquip.setBoots(new ItemStack(this.passerBoots));
											//EFFEKT SETZEN
											((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(this.passerEffectType), 100000, this.passerEffectAmplifier));
											//NAME TAG
											((LivingEntity) ent).setCustomName(this.passerNameTag);
											((LivingEntity) ent).setCustomNameVisible(true);
											((Zombie) ent).setBaby(false);
											
											// Only passers roll here. With copChance 5 and
											// diamondChance 10, 4/5 × 1/10 = 8 percent of arena
											// zombies carry a diamond.
											int randomPassant = random(1, this.diamondChance);
											
											//DIAMOND IN HAND
											
											
											if (randomPassant == 1){
												entEquip.setItemInHand(new ItemStack(Material.DIAMOND));
											}
										}
										
										
										
									}
									
								}
								
							}
							
						}
					}
				}
			}
			
		}
	}

}
