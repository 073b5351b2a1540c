// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.MemorySection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A FileConfiguration in YAML (SnakeYAML). ItemStacks are saved as maps (see ItemStack.serialize). */
public class YamlConfiguration extends FileConfiguration {

    /** The file's configuration; an empty one when the file is missing or not valid YAML. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) {
            return config;
        }
        try {
            config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            String msg = "Cannot load " + file + ": " + e;
            // Without a server the message goes to standard error; Bukkit always logs through
            // Bukkit.getLogger().
            if (Bukkit.getServer() != null) {
                Bukkit.getServer().getLogger().severe(msg);
            } else {
                System.err.println(msg);
            }
        }
        return config;
    }

    /** Replaces the contents with the YAML text (a YAML error is an IllegalArgumentException). */
    public void loadFromString(String text) {
        map.clear();
        Object data;
        try {
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(text);
        } catch (RuntimeException e) {
            // Bukkit throws the checked InvalidConfigurationException here, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("invalid YAML: " + e.getMessage(), e);
        }
        // A top level that is not a map leaves the configuration empty, where Bukkit throws
        // InvalidConfigurationException.
        if (data instanceof Map) {
            fill(this, (Map<?, ?>) data);
        }
    }

    private static void fill(MemorySection section, Map<?, ?> data) {
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map && !isItemStack(e.getValue())) {
                fill((MemorySection) section.createSection(key), (Map<?, ?>) e.getValue());
            } else {
                section.set(key, fromYaml(e.getValue()));
            }
        }
    }

    private static boolean isItemStack(Object o) {
        // Only ItemStack maps become objects; Bukkit rebuilds any registered
        // ConfigurationSerializable from its "==" key.
        return o instanceof Map && "ItemStack".equals(((Map<?, ?>) o).get("=="));
    }

    private static Object fromYaml(Object o) {
        if (isItemStack(o)) {
            return ItemStack.deserialize((Map<?, ?>) o);
        }
        if (o instanceof List) {
            List<Object> list = new ArrayList<Object>();
            for (Object item : (List<?>) o) {
                list.add(fromYaml(item));
            }
            return list;
        }
        return o;
    }

    private static Object toYaml(Object o) {
        if (o instanceof MemorySection) {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> e : ((MemorySection) o).getValues(false).entrySet()) {
                out.put(e.getKey(), toYaml(e.getValue()));
            }
            return out;
        }
        if (o instanceof ItemStack) {
            return ((ItemStack) o).serialize();
        }
        if (o instanceof List) {
            List<Object> list = new ArrayList<Object>();
            for (Object item : (List<?>) o) {
                list.add(toYaml(item));
            }
            return list;
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                out.put(String.valueOf(e.getKey()), toYaml(e.getValue()));
            }
            return out;
        }
        return o;
    }

    @Override
    public String saveToString() {
        if (options().copyDefaults()) {
            copyDefaultsIn();
        }
        StringBuilder text = new StringBuilder();
        Object values = toYaml(this);
        if (!((Map<?, ?>) values).isEmpty()) {
            DumperOptions dump = new DumperOptions();
            dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            dump.setIndent(2);
            dump.setAllowUnicode(true);
            text.append(new Yaml(dump).dump(values));
        }
        return text.toString();
    }
}
