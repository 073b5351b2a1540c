// Stand-in host (not Bukkit API): an item lying in a world.
package org.bukkit;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

final class StandInItem extends StandInEntity implements Item {
    private final ItemStack stack;

    StandInItem(StandInServer server, Location at, ItemStack stack) {
        super(server, EntityType.DROPPED_ITEM, at);
        this.stack = stack.clone();
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
