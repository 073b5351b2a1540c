// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity, Damageable {
    boolean addPotionEffect(PotionEffect effect);

    boolean hasPotionEffect(PotionEffectType type);

    String getCustomName();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean visible);

    EntityEquipment getEquipment();

    /** The player who last damaged this entity, or null. */
    Player getKiller();

    /** Launches a snowball (firing a ProjectileLaunchEvent) and returns it. */
    Snowball throwSnowball();
}
