// Stand-in for the vendored MCStats Metrics class: metrics collection talks to a statistics server
// that cannot be had here, so this one sends nothing (no network).
package me.RenvaVio.GT_Diamond.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    private final Plugin plugin;

    /** Declares IOException like the real class (which reads its own config file). */
    public Metrics(Plugin plugin) throws IOException {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        this.plugin = plugin;
    }

    /** Would start sending statistics; reports nothing here and returns false. */
    public boolean start() {
        return false;
    }

    public Plugin getPlugin() {
        return plugin;
    }
}
