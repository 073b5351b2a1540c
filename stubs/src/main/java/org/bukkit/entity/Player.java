// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getDisplayName();

    float getExp();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    void setFoodLevel(int level);

    double getHealthScale();

    void setCompassTarget(Location location);

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    @Deprecated
    void updateInventory();
}
