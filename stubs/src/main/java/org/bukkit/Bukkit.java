// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

/** Static facade over the current server. Unlike the real one, setServer replaces an earlier server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static Player[] getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
