// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    /** Players and other entities in this world. */
    List<Entity> getEntities();

    /** Fires a CreatureSpawnEvent for living entities; a cancelled spawn leaves a removed entity. */
    Entity spawnEntity(Location location, EntityType type);

    Item dropItem(Location location, ItemStack item);

    void playEffect(Location location, Effect effect, int data, int radius);
}
