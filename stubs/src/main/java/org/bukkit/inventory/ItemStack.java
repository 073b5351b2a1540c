// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stack of items by numeric type id. Saved into YAML files as a map
 * {==: ItemStack, type: NAME or id, amount, durability, name, lore} (see serialize()).
 */
public class ItemStack implements Cloneable {
    private int typeId;
    private int amount;
    private short durability;
    private SimpleItemMeta meta;

    @Deprecated
    public ItemStack(int type) {
        this(type, 1);
    }

    @Deprecated
    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    @Deprecated
    public ItemStack(int type, int amount, short durability) {
        this.typeId = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type.getId(), amount);
    }

    /** The material, or null when the id is not one Material declares. */
    public Material getType() {
        return Material.getMaterial(typeId);
    }

    @Deprecated
    public int getTypeId() {
        return typeId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public int getMaxStackSize() {
        Material m = getType();
        // Ids that Material does not declare get 64 here, where Bukkit returns -1.
        return m == null ? 64 : m.getMaxStackSize();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** A copy of the meta (null for AIR); change it and give it back with setItemMeta. */
    public ItemMeta getItemMeta() {
        if (typeId == 0) {
            return null;
        }
        return meta == null ? new SimpleItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // This stub always returns true, and it throws ClassCastException for any ItemMeta it did
        // not make itself. Bukkit instead returns false when the meta does not suit the material.
        meta = itemMeta == null ? null : ((SimpleItemMeta) itemMeta).clone();
        return true;
    }

    /** Same type, durability and meta; the amount may differ. */
    public boolean isSimilar(ItemStack other) {
        if (other == null) {
            return false;
        }
        return typeId == other.typeId && durability == other.durability && hasItemMeta() == other.hasItemMeta()
                && (!hasItemMeta() || meta.equals(other.meta));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
    }

    @Override
    public int hashCode() {
        return typeId * 31 * 31 + amount * 31 + durability + (hasItemMeta() ? meta.hashCode() : 0);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(typeId, amount, durability);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    @Override
    public String toString() {
        Material m = getType();
        return "ItemStack{" + (m == null ? String.valueOf(typeId) : m.name()) + " x " + amount
                + (durability != 0 ? ", durability " + durability : "")
                + (hasItemMeta() && meta.hasDisplayName() ? ", name " + meta.getDisplayName() : "") + "}";
    }

    /** The map this stack is saved as in YAML files. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // Bukkit's own map differs. It stores durability under damage, puts name and lore inside a
        // nested meta entry, and leaves out amount when it is 1.
        map.put("==", "ItemStack");
        Material m = getType();
        map.put("type", m == null ? (Object) typeId : m.name());
        map.put("amount", amount);
        if (durability != 0) {
            map.put("durability", (int) durability);
        }
        if (hasItemMeta() && meta.hasDisplayName()) {
            map.put("name", meta.getDisplayName());
        }
        if (hasItemMeta() && meta.hasLore()) {
            map.put("lore", meta.getLore());
        }
        return map;
    }

    /** The stack from a map made by serialize(). */
    public static ItemStack deserialize(Map<?, ?> map) {
        Object type = map.get("type");
        int id = type instanceof Number ? ((Number) type).intValue() : Material.valueOf(String.valueOf(type)).getId();
        int amount = map.get("amount") instanceof Number ? ((Number) map.get("amount")).intValue() : 1;
        short durability = map.get("durability") instanceof Number ? ((Number) map.get("durability")).shortValue() : 0;
        ItemStack stack = new ItemStack(id, amount, durability);
        if (map.get("name") != null || map.get("lore") instanceof List) {
            SimpleItemMeta m = new SimpleItemMeta();
            m.setDisplayName(map.get("name") == null ? null : String.valueOf(map.get("name")));
            if (map.get("lore") instanceof List) {
                List<String> lore = new ArrayList<String>();
                for (Object line : (List<?>) map.get("lore")) {
                    lore.add(String.valueOf(line));
                }
                m.setLore(lore);
            }
            stack.meta = m;
        }
        return stack;
    }
}
