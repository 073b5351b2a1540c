// Stand-in host (not Bukkit API): a player's inventory (36 slots, armour, held slot); also a mob's equipment.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stores copies; hands out the stored (live) stacks. Empty slots are null, an empty hand reads as AIR. */
final class StandInInventory implements PlayerInventory, EntityEquipment {
    private final ItemStack[] slots = new ItemStack[36];
    /** boots, leggings, chestplate, helmet */
    private final ItemStack[] armor = new ItemStack[4];
    private int held;

    private static ItemStack stored(ItemStack item) {
        return item == null || item.getTypeId() == 0 ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = stored(item);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) {
                throw new IllegalArgumentException("Item cannot be null");
            }
            int amount = item.getAmount();
            int max = item.getMaxStackSize();
            for (int s = 0; s < slots.length && amount > 0; s++) {
                if (slots[s] != null && slots[s].isSimilar(item) && slots[s].getAmount() < max) {
                    int moved = Math.min(amount, max - slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int s = 0; s < slots.length && amount > 0 && item.getTypeId() != 0; s++) {
                if (slots[s] == null) {
                    slots[s] = item.clone();
                    slots[s].setAmount(Math.min(amount, max));
                    amount -= slots[s].getAmount();
                }
            }
            if (amount > 0 && item.getTypeId() != 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    public boolean contains(int materialId) {
        for (ItemStack item : slots) {
            if (item != null && item.getTypeId() == materialId) {
                return true;
            }
        }
        return false;
    }

    public boolean contains(Material material) {
        return contains(material.getId());
    }

    public void clear() {
        java.util.Arrays.fill(slots, null);
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = items != null && i < items.length ? stored(items[i]) : null;
        }
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack item) {
        armor[3] = stored(item);
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public void setChestplate(ItemStack item) {
        armor[2] = stored(item);
    }

    public void setLeggings(ItemStack item) {
        armor[1] = stored(item);
    }

    public void setBoots(ItemStack item) {
        armor[0] = stored(item);
    }

    public ItemStack getItemInHand() {
        return slots[held] != null ? slots[held] : new ItemStack(Material.AIR, 0);
    }

    public void setItemInHand(ItemStack item) {
        slots[held] = stored(item);
    }

    public int getHeldItemSlot() {
        return held;
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        held = slot;
    }
}
