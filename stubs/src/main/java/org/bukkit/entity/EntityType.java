// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, SNOWBALL, ZOMBIE, PLAYER
}
