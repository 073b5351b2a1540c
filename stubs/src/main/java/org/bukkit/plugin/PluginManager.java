// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers the listener's @EventHandler methods (one Event parameter each). */
    void registerEvents(Listener listener, Plugin plugin);

    /**
     * Calls every registered handler whose parameter type accepts the event, in EventPriority order
     * (registration order within a priority), skipping ignoreCancelled handlers once it is cancelled.
     * A handler's exception is logged and the others still run.
     */
    void callEvent(Event event);

    Plugin getPlugin(String name);

    Plugin[] getPlugins();

    boolean isPluginEnabled(String name);

    boolean isPluginEnabled(Plugin plugin);

    void enablePlugin(Plugin plugin);

    /** Calls onDisable, then drops the plug-in's listeners and cancels its tasks. */
    void disablePlugin(Plugin plugin);
}
