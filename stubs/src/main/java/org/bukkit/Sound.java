// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

/** Sounds; the names include the ones config.yml names by default. */
public enum Sound {
    CLICK, EXPLODE, FIRE, FIZZ, HURT_FLESH, LEVEL_UP, ORB_PICKUP, GHAST_FIREBALL, ZOMBIE_DEATH, ZOMBIE_HURT
}
