// Stand-in host (not Bukkit API): a zombie.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;

final class StandInZombie extends StandInLivingEntity implements Zombie {
    private boolean baby;

    StandInZombie(StandInServer server, Location at) {
        super(server, EntityType.ZOMBIE, at);
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
