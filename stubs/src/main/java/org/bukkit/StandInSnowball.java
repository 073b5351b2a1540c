// Stand-in host (not Bukkit API): a thrown snowball.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowball;

final class StandInSnowball extends StandInEntity implements Snowball {
    private final LivingEntity shooter;

    StandInSnowball(StandInServer server, Location at, LivingEntity shooter) {
        super(server, EntityType.SNOWBALL, at);
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
