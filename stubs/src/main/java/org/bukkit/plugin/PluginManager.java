// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers the listener's @EventHandler methods (one Event parameter each). */
    void registerEvents(Listener listener, Plugin plugin);
}
