// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    String getDisplayName();

    void setDisplayName(String name);

    float getExp();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    int getFoodLevel();

    void setFoodLevel(int level);

    double getHealthScale();

    void setHealthScale(double scale);

    Location getCompassTarget();

    void setCompassTarget(Location location);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    /** Throws IllegalArgumentException when flying is asked for without getAllowFlight(). */
    void setFlying(boolean value);

    void playEffect(Location location, Effect effect, int data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    /** Types the text: a line starting with '/' runs as a command, anything else is chat. */
    void chat(String message);

    @Deprecated
    void updateInventory();
}
