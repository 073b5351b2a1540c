// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/**
 * A tree of values addressed by paths with '.' between the keys. Getters fall back to the
 * defaults (addDefault) when a path is not set; set(path, null) removes the key.
 */
public interface ConfigurationSection {
    /** Keys of this section in insertion order; deep: all paths below it, relative to it. */
    Set<String> getKeys(boolean deep);

    Map<String, Object> getValues(boolean deep);

    /** Set here or in the defaults. */
    boolean contains(String path);

    /** Set here (with copyDefaults on: here or in the defaults). */
    boolean isSet(String path);

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    void addDefault(String path, Object value);

    /** Any value as text (toString), or null. */
    String getString(String path);

    String getString(String path, String def);

    /** A number (truncated), else 0. */
    int getInt(String path);

    int getInt(String path, int def);

    long getLong(String path);

    long getLong(String path, long def);

    double getDouble(String path);

    double getDouble(String path, double def);

    /** A boolean, else false. */
    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    List<?> getList(String path);

    /** The list's strings (numbers and booleans as text); an empty list when not a list. */
    List<String> getStringList(String path);

    ItemStack getItemStack(String path);

    ItemStack getItemStack(String path, ItemStack def);

    /** The section at the path, or null when there is none (or the value is not a section). */
    ConfigurationSection getConfigurationSection(String path);

    boolean isConfigurationSection(String path);
}
