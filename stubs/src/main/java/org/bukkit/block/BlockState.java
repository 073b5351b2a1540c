// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
    Block getBlock();

    Material getType();

    Location getLocation();

    /** update(false). */
    boolean update();

    /** Writes the snapshot back; without force only if the block still has the snapshot's type. */
    boolean update(boolean force);
}
