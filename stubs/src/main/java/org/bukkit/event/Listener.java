// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods are registered with PluginManager.registerEvents. */
public interface Listener {
}
