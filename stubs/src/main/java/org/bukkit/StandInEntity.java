// Stand-in host (not Bukkit API): an entity of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.util.Vector;

abstract class StandInEntity implements Entity {
    final StandInServer server;
    private final EntityType type;
    Location location;
    boolean dead;
    private int fireTicks;
    private Vector velocity = new Vector(0, 0, 0);
    private EntityDamageEvent lastDamageCause;

    StandInEntity(StandInServer server, EntityType type, Location at) {
        this.server = server;
        this.type = type;
        this.location = at.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        return teleport(to, TeleportCause.PLUGIN);
    }

    public boolean teleport(Location to, TeleportCause cause) {
        location = to.clone();
        return true;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity e : getWorld().getEntities()) {
            Location l = ((StandInEntity) e).location;
            // Only the two locations are compared here, point to point, not bounding boxes as in
            // Bukkit.
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public Vector getVelocity() {
        // The stored vector itself comes back, so changing it changes the velocity, whereas Bukkit
        // returns a new vector on each call.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        dead = true;
        server.entities.remove(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + type + " at " + location + "}";
    }
}
