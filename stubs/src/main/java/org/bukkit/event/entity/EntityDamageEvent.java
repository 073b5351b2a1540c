// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    public enum DamageCause {
        CONTACT, ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING,
        BLOCK_EXPLOSION, ENTITY_EXPLOSION, VOID, LIGHTNING, SUICIDE, STARVATION, POISON, MAGIC, WITHER,
        FALLING_BLOCK, THORNS, CUSTOM
    }

    /** Armour points of leather, chain, iron, diamond and gold (item ids 298 to 317): helmet, chestplate, leggings, boots. */
    private static final int[] ARMOR_POINTS = {1, 3, 2, 1, 2, 5, 4, 1, 2, 6, 5, 2, 3, 8, 6, 3, 2, 5, 3, 1};

    private final DamageCause cause;
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    /** The damage less what the damagee's worn armour takes from attacks: 4% a point, at most 20 points. */
    public double getFinalDamage() {
        int points = 0;
        if ((cause == DamageCause.ENTITY_ATTACK || cause == DamageCause.PROJECTILE) && getEntity() instanceof LivingEntity) {
            for (ItemStack item : ((LivingEntity) getEntity()).getEquipment().getArmorContents()) {
                int i = item == null ? -1 : item.getTypeId() - 298;
                points += i >= 0 && i < ARMOR_POINTS.length ? ARMOR_POINTS[i] : 0;
            }
        }
        return damage * (1 - Math.min(20, points) / 25.0);
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
