// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    int getTypeId();

    /** A snapshot: a Sign for sign blocks; changes apply on update(). */
    BlockState getState();

    /** Turns the block into air; false if it was air already. */
    boolean breakNaturally();
}
