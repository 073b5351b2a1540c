// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.plugin;

public interface ServicesManager {
    /** The highest-priority provider of the service, or null. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
