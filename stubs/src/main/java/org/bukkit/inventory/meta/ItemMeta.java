// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
    String getDisplayName();

    void setDisplayName(String name);
}
