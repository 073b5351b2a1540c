// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    ItemStack getHelmet();

    void setHelmet(ItemStack item);

    ItemStack getChestplate();

    void setChestplate(ItemStack item);

    void setLeggings(ItemStack item);

    void setBoots(ItemStack item);

    ItemStack[] getArmorContents();
}
