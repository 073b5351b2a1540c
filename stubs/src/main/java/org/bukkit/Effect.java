// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

/** Visual effects; the names include the ones config.yml names by default. */
public enum Effect {
    CLICK1, CLICK2, BOW_FIRE, EXTINGUISH, GHAST_SHOOT, BLAZE_SHOOT, SMOKE, STEP_SOUND, POTION_BREAK,
    ENDER_SIGNAL, MOBSPAWNER_FLAMES, LAVA_POP
}
