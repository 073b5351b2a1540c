// Stand-in host (not Bukkit API): a living entity: health, damage and death, potion effects, equipment.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

abstract class StandInLivingEntity extends StandInEntity implements LivingEntity {
    final StandInInventory inventory = new StandInInventory();
    private double health = 20;
    private double maxHealth = 20;
    private String customName;
    private boolean customNameVisible;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private Player killer;

    StandInLivingEntity(StandInServer server, EntityType type, Location at) {
        super(server, type, at);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double value) {
        if (value < 0 || value > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + value);
        }
        health = value;
        if (value == 0 && !dead) {
            die();
        }
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double value) {
        if (value <= 0) {
            throw new IllegalArgumentException("Max health must be above 0");
        }
        maxHealth = value;
        health = Math.min(health, value);
    }

    /** Sets health to max again (respawn). */
    void heal() {
        dead = false;
        health = maxHealth;
    }

    public void damage(double amount) {
        damage(amount, null);
    }

    public void damage(double amount, Entity source) {
        if (dead) {
            return;
        }
        // Every call hurts here, while a Bukkit entity ignores weaker repeated hits for a short
        // while after being hurt.
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this, DamageCause.CUSTOM, amount)
                : new EntityDamageByEntityEvent(source, this,
                        source instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK, amount);
        server.fire(event);
        if (event.isCancelled()) {
            return;
        }
        setLastDamageCause(event);
        Entity attacker = source instanceof Projectile ? ((Projectile) source).getShooter() : source;
        if (attacker instanceof Player) {
            killer = (Player) attacker;
        }
        health = Math.max(0, health - event.getFinalDamage());
        if (health == 0) {
            die();
        }
    }

    private void die() {
        dead = true;
        health = 0;
        EntityDeathEvent event = server.fire(deathEvent());
        for (ItemStack drop : event.getDrops()) {
            if (drop != null && drop.getTypeId() != 0) {
                getWorld().dropItem(location, drop);
            }
        }
        afterDeath();
    }

    /** The event fired on death, with the drops. */
    EntityDeathEvent deathEvent() {
        // Mobs die here with no drops and no experience, unlike in the game.
        return new EntityDeathEvent(this, new ArrayList<ItemStack>(), 0);
    }

    /** What is left to do after the death event (mobs are removed). */
    void afterDeath() {
        remove();
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // An effect of the same type is always replaced and no effect ever runs out here, while
        // Bukkit's addPotionEffect keeps the old one and returns false unless forced.
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    public EntityEquipment getEquipment() {
        return inventory;
    }

    public Player getKiller() {
        return killer;
    }

    public Snowball throwSnowball() {
        // The ball starts at this entity's feet with zero velocity, whereas Bukkit launches it
        // from eye height along the look direction.
        StandInSnowball ball = new StandInSnowball(server, location, this);
        server.entities.add(ball);
        if (server.fire(new ProjectileLaunchEvent(ball)).isCancelled()) {
            ball.remove();
        }
        return ball;
    }

    List<ItemStack> allItems() {
        List<ItemStack> items = new ArrayList<ItemStack>();
        for (ItemStack[] part : new ItemStack[][] {inventory.getContents(), inventory.getArmorContents()}) {
            for (ItemStack item : part) {
                if (item != null) {
                    items.add(item.clone());
                }
            }
        }
        return items;
    }
}
