// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.block;

public interface BlockState {
    /** Writes the snapshot back; without force only if the block still has the snapshot's type. */
    boolean update(boolean force);
}
