// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** An entity is about to regain health (the stand-in server never heals by itself: fire it). */
public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    public enum RegainReason {
        REGEN, SATIATED, EATING, MAGIC, MAGIC_REGEN, CUSTOM
    }

    private boolean cancelled;

    public EntityRegainHealthEvent(Entity entity, double amount, RegainReason regainReason) {
        super(entity);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
