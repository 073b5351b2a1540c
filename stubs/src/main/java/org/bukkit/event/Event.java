// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.event;

/** Base of all events; the plugin manager hands them to @EventHandler methods by parameter type. */
public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
