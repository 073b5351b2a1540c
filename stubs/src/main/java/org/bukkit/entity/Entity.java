// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public interface Entity {
    /** A copy: changing it does not move the entity. */
    Location getLocation();

    World getWorld();

    /** Players: fires a PlayerTeleportEvent and stays put when it is cancelled. */
    boolean teleport(Location location);

    List<Entity> getNearbyEntities(double x, double y, double z);

    int getFireTicks();

    void setFireTicks(int ticks);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    EntityDamageEvent getLastDamageCause();

    void setLastDamageCause(EntityDamageEvent event);

    boolean isDead();

    void remove();
}
