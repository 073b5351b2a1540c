// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Logger getLogger();

    /** The old (1.7) shape: an array. */
    Player[] getOnlinePlayers();

    /** Online player whose name is this one or starts with it (ignoring case); null if none. */
    Player getPlayer(String name);

    /** Never null: a player who is not online still has a name. */
    OfflinePlayer getOfflinePlayer(String name);

    World getWorld(String name);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();
}
