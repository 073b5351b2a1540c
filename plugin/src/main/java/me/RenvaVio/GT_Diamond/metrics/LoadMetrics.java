/*
 * Starts statistics reporting by creating a Metrics object for the plugin and calling start on it.
 */
package me.RenvaVio.GT_Diamond.metrics;

import java.io.IOException;

import me.RenvaVio.GT_Diamond.Main;

public class LoadMetrics {
    private Main plugin;
    String prefix = Main.prefix;

    public LoadMetrics(Main plugin) {
        this.plugin = plugin;
    }

    public void load() {
        try {
            Metrics metrics = new Metrics(plugin);
            metrics.start();
        } catch (IOException e) {
            System.out.println(prefix + "§cError Submitting stats! Server or MC-Stats offline??");
        }
    }
}
