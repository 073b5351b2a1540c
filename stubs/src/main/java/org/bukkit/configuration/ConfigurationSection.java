// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

/**
 * A tree of values addressed by paths with '.' between the keys. Getters fall back to the
 * defaults (addDefault) when a path is not set; set(path, null) removes the key.
 */
public interface ConfigurationSection {
    /** Keys of this section in insertion order; deep: all paths below it, relative to it. */
    Set<String> getKeys(boolean deep);
}
