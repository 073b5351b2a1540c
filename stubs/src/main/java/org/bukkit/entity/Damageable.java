// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();

    /** 0 kills; above getMaxHealth() or below 0 throws IllegalArgumentException. */
    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    /**
     * Fires an EntityDamageByEntityEvent naming the source; unless cancelled takes the damage (and
     * dies at 0 health).
     */
    void damage(double amount, Entity source);
}
