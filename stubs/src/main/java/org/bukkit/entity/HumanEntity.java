// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permissible;

public interface HumanEntity extends LivingEntity, Permissible {
    String getName();

    PlayerInventory getInventory();

    /** The stack in hand (live), an AIR stack when empty. */
    ItemStack getItemInHand();
}
