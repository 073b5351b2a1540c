/*
 * Rewards a player for killing a zombie whose custom name matches the configured cop or passer
 * name tag, but only while the player is in a game. It adds that level's reward to the player's
 * stored level and overall level, raises the matching kill counter and pays both economies. It
 * then saves the data and level files, shows the level on the XP bar and calls
 * LevelHandler.checkLevel. All of this state lives in the shared singleton config objects.
 */
package me.RenvaVio.GT_Diamond.mobs;

import java.util.Objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.AddDefaults;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.LevelHandler;
import me.RenvaVio.GT_Diamond.other.EconManager;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;

public class ZombieKilledByPlayer {

    SetupDataFile data = SetupDataFile.getInstance();
    SetupTmpData tmpData = SetupTmpData.getInstance();
    SetupMessageFile msgFile = SetupMessageFile.getInstance();
    SetupLevelFile levelFile = SetupLevelFile.getInstance();
    private Main plugin;

    String copName;
    String passerName;

    /**
     * Both name tags are read only once, here, so config changes made after construction are not
     * seen by this instance.
     */
    public ZombieKilledByPlayer(Main plugin) {
        this.plugin = plugin;
        this.copName = plugin.getConfig().getString("Config.Mobs.Cops.nameTag");
        this.passerName = plugin.getConfig().getString("Config.Mobs.Passers.nameTag");

    }

    /**
     * ent must be a Zombie, because its custom name is read through a cast; any other entity type
     * throws ClassCastException.
     */
    public void afterZombieDeath(Player p, Entity ent) {

        if (plugin.tmpData.inGame(p)) {
            // Missing levels are seeded with 0.0 so that the reads and sums below start from zero.
            if ((data.getData().get("players." + p.getName().toLowerCase() + ".gtaLevel")) == null) {
                data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", 0D);
            }
            if ((data.getData().get("players." + p.getName().toLowerCase() + ".overallLevel")) == null) {
                data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", 0D);
            }
            double pLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel");
            double pOverallLevel = data.getData().getDouble("players." + p.getName().toLowerCase() + ".overallLevel");
            // The level is truncated to pick the reward row: gtaLevel 3.7 reads Level.3, and a
            // killCopLevel of 0.5 then stores 4.2.
            int pLevelInt = (int) pLevel;
            // The rewards of this level are read before the level check adds them.
            new AddDefaults().addDefaultLevelConfig(pLevelInt);
            double killCopLevel = levelFile.getLevel().getDouble("Level." + pLevelInt + ".killCopLevel");
            double killPasserLevel = levelFile.getLevel().getDouble("Level." + pLevelInt + ".killPasserLevel");
            // A counter missing from the file reads as 0 through getDouble, so a first kill stores
            // 1.0.
            double killedCopsCount = data.getData().getDouble("players." + p.getName().toLowerCase() + ".killedCopsCount");
            double killedPassersCount = data.getData().getDouble("players." + p.getName().toLowerCase() + ".killedPassersCount");
            // An unnamed zombie gives null; if a name tag is missing from config it is null too,
            // and Objects.equals then counts the zombie as that type.
            String name = ((Zombie) ent).getCustomName();

            //levelup mit economie ding
            int killCopGtdEcon = plugin.getConfig().getInt("Config.Mobs.Cops.killCopGtdBalance");
            int killCopVaultEcon = plugin.getConfig().getInt("Config.Mobs.Cops.killCopVaultBalance");
            int killPasserGtdEcon = plugin.getConfig().getInt("Config.Mobs.Cops.killPasserGtdBalance");
            int killPasserVaultEcon = plugin.getConfig().getInt("Config.Mobs.Cops.killPasserVaultBalance");
            if (Objects.equals(name, copName)) {
                //cop
                data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", pLevel + killCopLevel);
                data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", pOverallLevel + killCopLevel);
                data.getData().set("players." + p.getName().toLowerCase() + ".killedCopsCount", killedCopsCount + 1);
                new EconManager(plugin).depositGtdMoney(p, killCopGtdEcon);
                new EconManager(plugin).depositVaultMoney(p, killCopVaultEcon);
            }
            // If both tags are equal, both branches run. The level writes here replace the cop
            // ones because both start from the same pLevel, while both counters and all four
            // payouts still apply.
            if (Objects.equals(name, passerName)) {
                //pass
                data.getData().set("players." + p.getName().toLowerCase() + ".gtaLevel", pLevel + killPasserLevel);
                data.getData().set("players." + p.getName().toLowerCase() + ".overallLevel", pOverallLevel + killPasserLevel);
                data.getData().set("players." + p.getName().toLowerCase() + ".killedPassersCount", killedPassersCount + 1);
                new EconManager(plugin).depositGtdMoney(p, killPasserGtdEcon);
                new EconManager(plugin).depositVaultMoney(p, killPasserVaultEcon);
            }
            // Saving and then reloading writes the new values to disk and reads the files back,
            // and copyDefaults makes the level file also save its registered defaults.
            data.saveData();
            data.reloadData();
            levelFile.getLevel().options().copyDefaults(true);
            levelFile.saveLevel();
            levelFile.reloadLevel();
            // The XP bar shows the stored level truncated, so 4.2 becomes 4, and setExp(0) empties
            // the progress bar.
            p.setLevel((int) data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaLevel"));
            p.setExp(0f);
            data.saveData();
            data.reloadData();
            levelFile.getLevel().options().copyDefaults(true);
            levelFile.saveLevel();
            levelFile.reloadLevel();
            // The level check is called only after both files have been saved and reloaded.
            new LevelHandler(plugin).checkLevel(p);
        }
    }

}
