// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    void setHelmet(ItemStack item);

    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);

    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);

    /** The live stack in hand, an AIR stack when empty. */
    ItemStack getItemInHand();

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
