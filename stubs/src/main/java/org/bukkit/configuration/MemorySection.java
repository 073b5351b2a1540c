// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** A ConfigurationSection held in memory (a LinkedHashMap per section). */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final MemorySection parent;
    private final String fullPath;
    /** On the root only: the values of addDefault. */
    private MemorySection defaults;

    /** A root section. */
    protected MemorySection() {
        // Unlike Bukkit, which throws IllegalStateException when a root MemorySection is built
        // that is not a Configuration, this stub lets any root be made, as addDefault does for the
        // defaults tree.
        parent = null;
        fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        this.parent = parent;
        this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    /** Whether the defaults count as set (FileConfiguration: options().copyDefaults()). */
    protected boolean copiesDefaults() {
        return false;
    }

    private MemorySection root() {
        MemorySection s = this;
        while (s.parent != null) {
            s = s.parent;
        }
        return s;
    }

    private String absolute(String path) {
        return fullPath.isEmpty() ? path : path.isEmpty() ? fullPath : fullPath + "." + path;
    }

    /** The section that holds the last key of the path; null when missing and create is false. */
    private MemorySection holder(String path, boolean create) {
        MemorySection s = this;
        // The separator is always '.' here, where Bukkit takes it from the root's
        // options().pathSeparator().
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = s.map.get(keys[i]);
            if (!(next instanceof MemorySection)) {
                if (!create) {
                    return null;
                }
                next = new MemorySection(s, keys[i]);
                s.map.put(keys[i], next);
            }
            s = (MemorySection) next;
        }
        return s;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /** The value set here, ignoring defaults. */
    private Object own(String path) {
        if (path.isEmpty()) {
            return this;
        }
        MemorySection h = holder(path, false);
        return h == null ? null : h.map.get(lastKey(path));
    }

    private Object defaultValue(String path) {
        MemorySection defs = root().defaults;
        return defs == null ? null : defs.own(absolute(path));
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        collectKeys(this, "", deep, keys);
        MemorySection root = root();
        if (root.copiesDefaults() && root.defaults != null) {
            Object defs = root.defaults.own(fullPath);
            if (defs instanceof MemorySection) {
                collectKeys((MemorySection) defs, "", deep, keys);
            }
        }
        return keys;
    }

    private static void collectKeys(MemorySection s, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<String, Object> e : s.map.entrySet()) {
            keys.add(prefix + e.getKey());
            if (deep && e.getValue() instanceof MemorySection) {
                collectKeys((MemorySection) e.getValue(), prefix + e.getKey() + ".", true, keys);
            }
        }
    }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (String key : getKeys(deep)) {
            values.put(key, get(key));
        }
        return values;
    }

    public Object get(String path) {
        Object value = own(path);
        return value != null ? value : defaultValue(path);
    }

    public void set(String path, Object value) {
        if (value == null) {
            MemorySection h = holder(path, false);
            if (h != null) {
                h.map.remove(lastKey(path));
            }
            return;
        }
        holder(path, true).map.put(lastKey(path), value);
    }

    public ConfigurationSection createSection(String path) {
        MemorySection h = holder(path, true);
        MemorySection section = new MemorySection(h, lastKey(path));
        h.map.put(lastKey(path), section);
        return section;
    }

    public void addDefault(String path, Object value) {
        MemorySection root = root();
        if (root.defaults == null) {
            root.defaults = new MemorySection();
        }
        root.defaults.set(absolute(path), value);
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(String path) {
        return getDouble(path, 0.0);
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<String>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object o : list) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    result.add(o.toString());
                }
            }
        }
        return result;
    }

    public ItemStack getItemStack(String path) {
        return getItemStack(path, null);
    }

    public ItemStack getItemStack(String path, ItemStack def) {
        Object value = get(path);
        return value instanceof ItemStack ? (ItemStack) value : def;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = own(path);
        if (value != null) {
            return value instanceof MemorySection ? (MemorySection) value : null;
        }
        return defaultValue(path) instanceof MemorySection ? createSection(path) : null;
    }

    /** Copies the defaults that are not set here into this tree (root only). */
    protected void copyDefaultsIn() {
        if (defaults != null) {
            merge(defaults, this);
        }
    }

    private static void merge(MemorySection from, MemorySection to) {
        for (Map.Entry<String, Object> e : from.map.entrySet()) {
            Object mine = to.map.get(e.getKey());
            if (e.getValue() instanceof MemorySection) {
                if (mine == null) {
                    mine = new MemorySection(to, e.getKey());
                    to.map.put(e.getKey(), mine);
                }
                if (mine instanceof MemorySection) {
                    merge((MemorySection) e.getValue(), (MemorySection) mine);
                }
            } else if (mine == null) {
                Object value = e.getValue();
                to.map.put(e.getKey(), value instanceof ItemStack ? ((ItemStack) value).clone() : value);
            }
        }
    }

    @Override
    public String toString() {
        // Shows this section's map, where Bukkit's toString names the root's class instead.
        return getClass().getSimpleName() + "[path='" + fullPath + "', " + map + "]";
    }
}
