// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {
    /** Slot i holds the live stack or null when empty. */
    ItemStack[] getContents();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Adds copies (filling similar stacks first); returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    @Deprecated
    boolean contains(int materialId);

    boolean contains(Material material);

    /** Empties the storage slots (not the armour). */
    void clear();
}
