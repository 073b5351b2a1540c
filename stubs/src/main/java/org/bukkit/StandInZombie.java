// Stand-in host (not Bukkit API): a zombie.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;

final class StandInZombie extends StandInLivingEntity implements Zombie {
    StandInZombie(StandInServer server, Location at) {
        super(server, EntityType.ZOMBIE, at);
    }

    /** The stand-in keeps no baby state. */
    public void setBaby(boolean baby) {
    }
}
