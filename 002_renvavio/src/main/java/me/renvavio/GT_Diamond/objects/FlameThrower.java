package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * A renamed stone axe acts as a flamethrower. When useFuel is on, its durability serves as fuel.
 */
public class FlameThrower implements Listener {

    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();

    String prefix = Main.prefix;
    String noFuel = msgFile.getMessage().getString("Messages.noFuel");

    int burnTime;
    boolean useFuel;
    int flamethrowerLevel;
    String name;

    /**
     * One instance serves all players, so this cooldown is shared. A no-fuel message to one player
     * silences it for everyone for 30 ticks.
     */
    boolean cdNoFuel;

    private Main plugin;

    public FlameThrower(Main plugin) {
        this.plugin = plugin;
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
        this.burnTime = plugin.getConfig().getInt("Config.FlameThrower.burnTime");
        this.useFuel = plugin.getConfig().getBoolean("Config.FlameThrower.useFuel");
        this.flamethrowerLevel = plugin.getConfig().getInt("Config.FlameThrower.level");
        this.name = plugin.getConfig().getString("Config.FlameThrower.name");
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        // Durability counts up with wear. It is read before any check, so it is the value at click
        // time.
        int damage = p.getInventory().getItemInHand().getDurability();
        Entity ent = e.getRightClicked();
        if (plugin.tmpData.inGame(p) || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*")) {
            if (p.hasPermission("gta.use.flammthrower") || p.hasPermission("gta.*") || p.hasPermission("gta.use.*")) {
                if (p.getItemInHand().getType() == Material.STONE_AXE) {
                    // Any stone axe with a display name passes. The name itself is not compared.
                    if (p.getItemInHand().getItemMeta().getDisplayName() != null) {
                        // 131 is the stone axe's full durability, so a used-up axe stops working.
                        // With useFuel off, wear is ignored.
                        if (damage < 131 || useFuel == false) {
                            // burnTime is in seconds. For example, 5 becomes 100 fire ticks.
                            ent.setFireTicks(burnTime * 20);
                            // Pushes the target along the player's view direction, scaled down to
                            // 0.3.
                            ent.setVelocity(p.getLocation().getDirection().multiply(0.3));
                            // Every value under Effects must be an Effect constant name, otherwise
                            // valueOf throws. The same holds for Sounds below.
                            for (String path : plugin.getConfig().getConfigurationSection("Config.FlameThrower.Effects").getKeys(false)) {
                                String effect = plugin.getConfig().getString("Config.FlameThrower.Effects." + path);
                                p.getWorld().playEffect(ent.getLocation(), Effect.valueOf(effect), 10);
                            }
                            for (String path : plugin.getConfig().getConfigurationSection("Config.FlameThrower.Sounds").getKeys(false)) {
                                String sound = plugin.getConfig().getString("Config.FlameThrower.Sounds." + path);
                                p.getWorld().playSound(p.getLocation(), Sound.valueOf(sound), 1f, 10f);
                            }
                            if (useFuel == true) {
                                // Each hit adds one point of wear, so a new axe gives 131 hits.
                                p.getInventory().getItemInHand().setDurability((short) (damage + 1));
                                p.updateInventory();
                            }
                        } else if (!cdNoFuel) {
                            p.sendMessage(prefix + noFuel);
                            cdNoFuel = true;
                            // 30 ticks is 1.5 seconds at 20 ticks per second.
                            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                public void run() {
                                    cdNoFuel = false;
                                }
                            }, 30);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        int damage = p.getInventory().getItemInHand().getDurability();
        // Not null in the branch below, because only RIGHT_CLICK_BLOCK gets there.
        Block cb = e.getClickedBlock();
        if (plugin.tmpData.inGame(p) || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*")) {
            if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (p.getInventory().getItemInHand().getType() == Material.STONE_AXE) {
                    // This branch has no display-name or permission check, so any stone axe out of
                    // fuel triggers the message.
                    if (damage >= 131 && useFuel == true) {
                        if (!cdNoFuel) {
                            p.sendMessage(prefix + noFuel);
                            cdNoFuel = true;
                            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                public void run() {
                                    cdNoFuel = false;
                                }
                            }, 30);
                        }
                    } else {
                        if (p.hasPermission("gta.use.flammthrower") || p.hasPermission("gta.*") || p.hasPermission("gta.use.*")) {
                            for (String path : plugin.getConfig().getConfigurationSection("Config.FlameThrower.Effects").getKeys(false)) {
                                String effect = plugin.getConfig().getString("Config.FlameThrower.Effects." + path);
                                p.getWorld().playEffect(cb.getLocation(), Effect.valueOf(effect), 10);
                            }
                            for (String path : plugin.getConfig().getConfigurationSection("Config.FlameThrower.Sounds").getKeys(false)) {
                                String sound = plugin.getConfig().getString("Config.FlameThrower.Sounds." + path);
                                p.getWorld().playSound(p.getLocation(), Sound.valueOf(sound), 1f, 10f);
                            }
                        }
                    }
                }
            }
        }
    }
}
