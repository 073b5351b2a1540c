// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

/** The one ItemMeta kind here: display name and lore. */
final class SimpleItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    /**
     * An empty lore list counts as lore in this stub, unlike the CraftBukkit server, where hasLore
     * also needs the list to hold at least one line.
     */
    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }

    boolean isEmpty() {
        return displayName == null && lore == null;
    }

    @Override
    public SimpleItemMeta clone() {
        SimpleItemMeta copy = new SimpleItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleItemMeta)) {
            return false;
        }
        SimpleItemMeta m = (SimpleItemMeta) o;
        return eq(displayName, m.displayName) && eq(lore, m.lore);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (displayName == null ? 0 : displayName.hashCode()) * 31 + (lore == null ? 0 : lore.hashCode());
    }
}
