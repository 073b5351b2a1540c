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
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener that gives zombies spawning inside the stored arena either the cop or the passer
 * outfit. It registers itself in the constructor.
 */
public class OnMobSpawn implements Listener {

    /**
     * Both bounds are inclusive, so random(1, 4) returns 1, 2, 3 or 4. max must be at least min,
     * because nextInt rejects a bound of 0 or less.
     */
    public int random(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    String prefix = Main.prefix;

    String copNameTag;
    String passerNameTag;

    int copHelmet;
    int copChestplate;
    int copLeggings;
    int copBoots;

    int passerHelmet;
    int passerChestplate;
    int passerLeggings;
    int passerBoots;

    int copChance;
    int diamondChance;

    String copEffectType;
    int copEffectAmplifier;

    String passerEffectType;
    int passerEffectAmplifier;

    private Main plugin;

    /**
     * Config values are read once here, so later config edits only take effect for a new instance.
     */
    public OnMobSpawn(Main plugin) {
        this.plugin = plugin;
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
        this.copNameTag = plugin.getConfig().getString("Config.Mobs.Cops.nameTag");
        this.copHelmet = plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Helmet.itemID");
        this.copChestplate = plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Chestplate.itemID");
        this.copLeggings = plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Leggings.itemID");
        this.copBoots = plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Boots.itemID");
        this.copChance = plugin.getConfig().getInt("Config.Mobs.Cops.spawnChance");
        this.copEffectType = plugin.getConfig().getString("Config.Mobs.Cops.PotionEffect.type");
        this.copEffectAmplifier = plugin.getConfig().getInt("Config.Mobs.Cops.PotionEffect.amplifier");
        this.passerNameTag = plugin.getConfig().getString("Config.Mobs.Passers.nameTag");
        this.passerHelmet = plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Helmet.itemID");
        this.passerChestplate = plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Chestplate.itemID");
        this.passerLeggings = plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Leggings.itemID");
        this.passerBoots = plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Boots.itemID");
        this.diamondChance = plugin.getConfig().getInt("Config.Mobs.Passers.diamondChance");
        this.passerEffectType = plugin.getConfig().getString("Config.Mobs.Passers.PotionEffect.type");
        this.passerEffectAmplifier = plugin.getConfig().getInt("Config.Mobs.Passers.PotionEffect.amplifier");

    }

    @EventHandler
    public void onZombieSpawn(CreatureSpawnEvent e) {
        Entity ent = e.getEntity();
        if (ent instanceof Zombie) {
            // Nothing happens until an arena has been stored in the data file.
            if (data.getData().get("arena") != null) {
                EntityEquipment entEquip = ((LivingEntity) ent).getEquipment();
                World pWorld = ent.getLocation().getWorld();
                int entPosX = ent.getLocation().getBlockX();
                int entPosZ = ent.getLocation().getBlockZ();
                World arenaWorld = Bukkit.getWorld(data.getData().getString("arena.world"));
                // The spawn check only passes when pos1 holds the larger X and Z and the zombie is
                // in the arena world. Blocks on the edge coordinates themselves do not count.
                int arenaPos1x = data.getData().getInt("arena.pos1.X");
                int arenaPos1z = data.getData().getInt("arena.pos1.Z");
                int arenaPos2x = data.getData().getInt("arena.pos2.X");
                int arenaPos2z = data.getData().getInt("arena.pos2.Z");
                //wenn spawn drin
                if (entPosX < arenaPos1x && entPosX > arenaPos2x && entPosZ < arenaPos1z && entPosZ > arenaPos2z && arenaWorld == pWorld) {
                    if (((LivingEntity) ent).getCustomName() != copNameTag && ((LivingEntity) ent).getCustomName() != passerNameTag) {
                        //Passanten & Cops
                        int randomAll = random(1, copChance);//Cop mit Chance 1 zu copChance
                        // A roll of 1 makes a cop. The effect lasts 100000 ticks, about 83 minutes
                        // at 20 ticks per second.
                        if (randomAll == 1) {
                            //cop
                            entEquip.setHelmet(new ItemStack(copHelmet));
                            // Armor pieces are built from numeric item IDs, so the config must
                            // hold IDs, not material names.
                            entEquip.setChestplate(new ItemStack(copChestplate));
                            entEquip.setLeggings(new ItemStack(copLeggings));
                            entEquip.setBoots(new ItemStack(copBoots));
                            ((Zombie) ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(copEffectType), 100000, copEffectAmplifier));
                            ((Zombie) ent).setCustomName(copNameTag);
                            ((Zombie) ent).setCustomNameVisible(true);
                            ((Zombie) ent).setBaby(false);
                        }
                        // Every other roll makes a passer, so each zombie in the arena gets one of
                        // the two roles. With copChance set to 1, all of them become cops.
                        if (randomAll > 1) {
                            //passant
                            entEquip.setHelmet(new ItemStack(passerHelmet));
                            entEquip.setChestplate(new ItemStack(passerChestplate));
                            entEquip.setLeggings(new ItemStack(passerLeggings));
                            entEquip.setBoots(new ItemStack(passerBoots));
                            ((Zombie) ent).addPotionEffect(new PotionEffect(PotionEffectType.getByName(passerEffectType), 100000, passerEffectAmplifier));
                            ((Zombie) ent).setCustomName(passerNameTag);
                            ((Zombie) ent).setCustomNameVisible(true);
                            ((Zombie) ent).setBaby(false);

                            // Only passers can carry a diamond, and diamondChance must be at least
                            // 1.
                            int randomPassant = random(1, diamondChance);//Diamant mit Chance 1 zu diamondChance
                            if (randomPassant == 1) {
                                // This replaces whatever the zombie was holding.
                                entEquip.setItemInHand(new ItemStack(Material.DIAMOND));
                            }
                        }

                    }
                }
            }
        }
    }

}
