package me.RenvaVio.GT_Diamond.gameHandler;

import java.util.Random;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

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

/**
 * Lets an in-game player take a diamond from a right-clicked living entity's hand, awards level
 * progress, then changes the entity's health, effects and held item.
 */
public class StealZombieDiamond implements Listener {

    //Setup Files
    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    SetupLevelFile levelFile = SetupLevelFile.getInstance();

    /* Returns a random number
    *  between min and max (both inclusive)
     */
    public int random(int min, int max) {
        Random random = new Random();
        // The bound max - min + 1 makes max inclusive, so random(1, 3) yields 1, 2 or 3. max must
        // not be below min, or nextInt throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    //Useful variables
    String prefix = Main.prefix;
    int newHealth;
    int newItemInHand;
    String effect1Type;
    int effect1duration;
    int effect1amplifier;
    String effect2Type;
    int effect2duration;
    int effect2amplifier;
    private Main plugin;
    double stealDiamondLevel;

    /**
     * Config values are read once here, so later config edits need a new instance.
     */
    public StealZombieDiamond(Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        newHealth = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHealth");
        newItemInHand = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHandItem");
        effect1Type = plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_1.effectType");
        // Durations are configured in seconds and stored in ticks at 20 per second, so 15 becomes
        // 300.
        effect1duration = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.duration") * 20;
        effect1amplifier = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.amplifier");
        effect2Type = plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_2.effectType");
        effect2duration = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.duration") * 20;
        effect2amplifier = plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.amplifier");
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent e) {

        /* Player, clicked LivingEntity and EntityEquipment
        *  Objects of the player, the clicked entity and
        *  the object of the EntityEquipment
         */
        Player p = e.getPlayer();
        // Only living entities carry equipment; any other clicked entity is ignored.
        if (!(e.getRightClicked() instanceof LivingEntity)) {
            return;
        }
        LivingEntity ent = (LivingEntity) e.getRightClicked();
        final EntityEquipment entEquip = ent.getEquipment();

        if (plugin.tmpData.inGame(p)) {

            // Check if the entity holds a Diamond
            if (entEquip.getItemInHand().getType() == Material.DIAMOND) {

                //Get Player and overall Level or Add it on data file
                if (data.getData().get("players." + p.getName().toLowerCase() + ".gtaLevel") == null) {
                    data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0.0);
                }
                if (data.getData().get("players." + p.getName().toLowerCase() + ".overallLevel") == null) {
                    data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", 0.0);
                }

                double pLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
                double pOverallLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel");
                // gtaLevel is rewritten from this truncated value, so 2.7 gaining 1 becomes 3.0,
                // while overallLevel keeps its fraction and becomes 3.7.
                int pLevelInt = (int) pLevel;
                // The key is built from the double, so level 2.0 reads
                // "Level.2.0.stealDiamondLevel". A missing entry yields 0, which adds nothing.
                double stealDiamondLevel = levelFile.getLevel().getInt("Level." + pLevel + ".stealDiamondLevel");

                //Add the steal Diamond stat
                data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", pLevelInt + stealDiamondLevel);
                data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", pOverallLevel + stealDiamondLevel);

                //Select a random message to send
                int random = random(1, 3);
                {
                    if (random == 1)
                        p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_1"));
                    if (random == 2)
                        p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_2"));
                    if (random == 3)
                        p.sendMessage(prefix + msgFile.getMessage().getString("Messages.stoleDiamond_3"));
                }

                //Change some stats of the Zombie who stole the Diamond
                entEquip.setItemInHand(new ItemStack(Material.AIR));
                // Max health is set before health, because Bukkit rejects a health value above the
                // current maximum.
                ent.setMaxHealth(newHealth);
                ent.setHealth((double) newHealth);
                // The effect type names in the config must match a PotionEffectType name.
                PotionEffect effect = new PotionEffect(PotionEffectType.getByName(effect1Type), effect1duration, effect1amplifier);
                ent.addPotionEffect(effect);
                PotionEffect effect_2 = new PotionEffect(PotionEffectType.getByName(effect2Type), effect2duration, effect2amplifier);
                ent.addPotionEffect(effect_2);
                // The hand stays empty for 40 ticks (2 seconds), then receives the configured
                // item. newItemInHand is a numeric item id.
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                    @Override
                    public void run() {
                        entEquip.setItemInHand(new ItemStack(newItemInHand));
                    }
                }, 40L);

                //Give Diamond to player and check level
                p.getInventory().addItem(new ItemStack(Material.DIAMOND, 1));
                // This runs after both level values have been written, so the check sees the new
                // total.
                new LevelHandler(plugin).checkLevel(p);
            }
        }
    }
}
