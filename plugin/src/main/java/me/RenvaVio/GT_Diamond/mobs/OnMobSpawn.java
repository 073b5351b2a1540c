/*
 * Dresses zombies that spawn inside the stored arena as one of two configured kinds. A zombie
 * already carrying either name tag is left alone. Otherwise one roll picks cop or passer, which
 * sets armour, a potion effect, a visible name tag and adult age, and passers get a second roll
 * for a diamond in hand that MobDeath later drops. The public fields must be set before an arena
 * zombie spawns.
 */
package me.RenvaVio.GT_Diamond.mobs;

import java.util.Random;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OnMobSpawn implements Listener{
	
	/**
	 * Returns an integer from min to max inclusive, e.g. random(1,4) gives 1, 2, 3 or 4; max must
	 * be at least min, since nextInt needs a positive bound.
	 */
	public int random(int min, int max){
        Random random = new Random();
        return random.nextInt((max - min)+1)+min;
    }
	
	SetupDataFile data = SetupDataFile.getInstance();	
	SetupTmpData tmpData = SetupTmpData.getInstance();		
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	String prefix = Main.prefix;
	
	public String copNameTag;
	public String passerNameTag;
	
	/**
	 * Numeric item ids passed to the ItemStack(int) constructor.
	 */
	public int copHelmet;
	public int copChestplate;
	public int copLeggings;
	public int copBoots;
	
	public int passerHelmet;
	public int passerChestplate;
	public int passerLeggings;
	public int passerBoots;
	
	/**
	 * Odds are one in the given number: 1 makes every arena zombie a cop, 4 makes one in four a
	 * cop.
	 */
	public int copChance;
	public int diamondChance;
	
	public String copEffectType;
	public int copEffectAmplifier;
	
	public String passerEffectType;
	public int passerEffectAmplifier;
	
	private Main plugin;
	public OnMobSpawn(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * A CreatureSpawnEvent is an EntitySpawnEvent, so the handler below already gets it. This form
	 * only passes it on and is no handler itself, so no spawn is handled twice.
	 */
	public void onZombieSpawn(CreatureSpawnEvent e){
		onZombieSpawn((EntitySpawnEvent) e);
	}
	
	@EventHandler
    public void onZombieSpawn(EntitySpawnEvent e){
        Entity ent = e.getEntity();
		if (ent instanceof Zombie){
				
			// Without a stored arena, no zombie is changed.
			if (data.getData().get("arena") != null){
				LivingEntity livingEnt = (LivingEntity) ent;
				EntityEquipment entEquip = livingEnt.getEquipment();
				World entWorld, arenaWorld;
				int entPosX, entPosZ;
				int arenaPos1x, arenaPos1z, arenaPos2x, arenaPos2z;

				entWorld = ent.getLocation().getWorld();
				entPosX = ent.getLocation().getBlockX();
				entPosZ = ent.getLocation().getBlockZ();
				
				arenaWorld = Bukkit.getServer().getWorld(data.getData().getString("arena.world"));
				arenaPos1x = data.getData().getInt("arena.pos1.X");
				arenaPos1z = data.getData().getInt("arena.pos1.Z");
				arenaPos2x = data.getData().getInt("arena.pos2.X");
				arenaPos2z = data.getData().getInt("arena.pos2.Z");
				
				// The test is strict and expects pos1 to hold the larger X and Z; with pos1 at X
				// 100 and pos2 at X 0, only block X 1 to 99 counts. Height is not checked.
				if (entPosX < arenaPos1x && entPosX > arenaPos2x && entPosZ < arenaPos1z && entPosZ > arenaPos2z && arenaWorld == entWorld){
					if (!copNameTag.equals(((LivingEntity)ent).getCustomName())){
						if (!passerNameTag.equals(((LivingEntity)ent).getCustomName())){
							int randomAll = random(1,copChance);
							if (randomAll == 1){
								entEquip.setHelmet(new ItemStack(copHelmet));
								entEquip.setChestplate(new ItemStack(copChestplate));
								entEquip.setLeggings(new ItemStack(copLeggings));
								entEquip.setBoots(new ItemStack(copBoots));
								
								((Zombie)ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(copEffectType), 100000, copEffectAmplifier));	
								((Zombie)ent).setCustomName(copNameTag);
								((Zombie)ent).setCustomNameVisible(true);
								((Zombie)ent).setBaby(false);
							}
							// Since the roll is at least 1, exactly one of the two branches runs
							// for each zombie that passed the checks.
							if (randomAll > 1){
								entEquip.setHelmet(new ItemStack(passerHelmet));
								entEquip.setChestplate(new ItemStack(passerChestplate));
								entEquip.setLeggings(new ItemStack(passerLeggings));
								entEquip.setBoots(new ItemStack(passerBoots));
								
								((Zombie)ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(passerEffectType), 100000, passerEffectAmplifier));	
								((Zombie)ent).setCustomName(passerNameTag);
								((Zombie)ent).setCustomNameVisible(true);
								((Zombie)ent).setBaby(false);
								
								int randomPassant = random(1,diamondChance);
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
