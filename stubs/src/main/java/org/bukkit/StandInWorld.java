// Stand-in host (not Bukkit API): a world: blocks by coordinates, entities, spawn.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

/** All blocks are air until set; effects are recorded on the server. */
final class StandInWorld implements World {
    private final StandInServer server;
    private final String name;
    private Location spawn;
    private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        StandInBlock block = blocks.get(key);
        if (block == null) {
            block = new StandInBlock(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<Entity>();
        for (Player p : server.getOnlinePlayers()) {
            if (p.getWorld() == this) {
                list.add(p);
            }
        }
        for (StandInEntity e : server.entities) {
            if (e.getWorld() == this) {
                list.add(e);
            }
        }
        return list;
    }

    /** ZOMBIE (fires a CreatureSpawnEvent) or SNOWBALL. */
    public Entity spawnEntity(Location location, EntityType type) {
        Location at = location.clone();
        at.setWorld(this);
        if (type == EntityType.ZOMBIE) {
            StandInZombie zombie = new StandInZombie(server, at);
            if (server.fire(new CreatureSpawnEvent(zombie)).isCancelled()) {
                zombie.dead = true;
            } else {
                server.entities.add(zombie);
            }
            return zombie;
        }
        if (type == EntityType.SNOWBALL) {
            StandInSnowball ball = new StandInSnowball(server, at, null);
            server.entities.add(ball);
            return ball;
        }
        // Unlike Bukkit, which can spawn many more entity types, this stub throws for every type
        // but these two.
        throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
    }

    public Item dropItem(Location location, ItemStack item) {
        Location at = location.clone();
        at.setWorld(this);
        StandInItem dropped = new StandInItem(server, at, item);
        server.entities.add(dropped);
        return dropped;
    }

    /**
     * Unlike Bukkit, which sends the effect only to players within radius blocks, this stub
     * ignores the location and radius and records every effect.
     */
    public void playEffect(Location location, Effect effect, int data, int radius) {
        server.effects.add(effect + ":" + data);
    }

    @Override
    public String toString() {
        return "World{" + name + "}";
    }
}
