// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator {
    String getName();

    /** The online player, or null when offline. */
    Player getPlayer();
}
