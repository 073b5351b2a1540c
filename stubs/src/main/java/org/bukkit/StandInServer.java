// Stand-in host (not Bukkit API): the server the plug-in runs in, for tests and for the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A Minecraft server in memory. It has the world "world" (spawn 0,64,0), registers an in-memory Vault
 * Economy and becomes Bukkit's server. Like a real server it logs what a handler, task or command
 * throws and goes on; those exceptions are also collected in getErrors().
 *
 * The start: java -jar stand-in-server.jar plugin.jar (see main).
 */
public final class StandInServer implements Server {
    private final File folder;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<String, StandInWorld>();
    private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
    private final Map<String, StandInPlayer> known = new LinkedHashMap<String, StandInPlayer>();
    final List<StandInEntity> entities = new ArrayList<StandInEntity>();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInServicesManager services = new StandInServicesManager();
    private final StandInConsole console = new StandInConsole(this);
    private final List<Throwable> errors = new ArrayList<Throwable>();
    final List<String> effects = new ArrayList<String>();
    /** Where the start prints messages; null in tests. */
    private PrintStream echo;

    /** A server whose plug-ins keep their data in serverFolder/plugins/<name>. */
    public StandInServer(File serverFolder) {
        folder = serverFolder;
        addWorld("world");
        services.register(Economy.class, new StandInEconomy(), ServicePriority.Normal);
        Bukkit.setServer(this);
    }

    // ---- host API ----

    /** Loads the plug-in from its jar (plugin.yml inside) and constructs its main class. */
    public JavaPlugin loadPlugin(File jar) {
        try {
            JavaPlugin plugin = StandInPluginLoader.load(this, jar, new File(folder, "plugins"));
            pluginManager.add(plugin);
            return plugin;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads the plug-in whose plugin.yml is on the classpath (tests). */
    public JavaPlugin loadPlugin() {
        return loadPlugin(null);
    }

    public void enablePlugin(Plugin plugin) {
        pluginManager.enablePlugin(plugin);
    }

    /** onDisable, then its tasks are cancelled and its listeners dropped. */
    public void disablePlugin(Plugin plugin) {
        pluginManager.disablePlugin(plugin);
    }

    /** The player joins (at the spawn of "world" the first time) and PlayerJoinEvent is fired. */
    public StandInPlayer addPlayer(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        StandInPlayer player = known.get(key);
        if (player == null) {
            player = new StandInPlayer(this, name, getWorlds().get(0).getSpawnLocation());
            known.put(key, player);
        }
        if (!player.online) {
            player.online = true;
            online.put(key, player);
            fire(new PlayerJoinEvent(player));
        }
        return player;
    }

    /** PlayerQuitEvent is fired, then the player is offline. */
    public void removePlayer(Player player) {
        StandInPlayer p = online.get(player.getName().toLowerCase(Locale.ROOT));
        if (p != null) {
            fire(new PlayerQuitEvent(p));
            online.remove(p.getName().toLowerCase(Locale.ROOT));
            p.online = false;
        }
    }

    /** The world with this name, made when missing. */
    public World addWorld(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (!worlds.containsKey(key)) {
            worlds.put(key, new StandInWorld(this, name));
        }
        return worlds.get(key);
    }

    /**
     * A typed command line, '/' optional. For a player a PlayerCommandPreprocessEvent comes first (a
     * cancelled one stops the command). Returns false when it was stopped or no plug-in has it.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        if (sender instanceof Player) {
            PlayerCommandPreprocessEvent event = fire(new PlayerCommandPreprocessEvent((Player) sender, "/" + line));
            if (event.isCancelled()) {
                return false;
            }
            line = event.getMessage().startsWith("/") ? event.getMessage().substring(1) : event.getMessage();
        }
        return dispatchCommand(sender, line);
    }

    /** Calls the event's handlers and returns the event. */
    public <T extends Event> T fire(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    /** Lets this many ticks (1/20 s each) pass, running the tasks that fall due. */
    public void tick(long ticks) {
        scheduler.tick(ticks);
    }

    /** The effects played in the worlds, for everyone near, as "EFFECT:data" (the live list). */
    public List<String> getEffects() {
        return effects;
    }

    /** What handlers, tasks and commands threw (the live list). */
    public List<Throwable> getErrors() {
        return errors;
    }

    void error(String message, Throwable e) {
        errors.add(e);
        logger.log(Level.SEVERE, message, e);
    }

    /** The start prints each message as it is sent, colour codes stripped. */
    void echo(String to, String message) {
        if (echo != null) {
            echo.println("[" + to + "] " + ChatColor.stripColor(message));
        }
    }

    // ---- Server ----

    public Logger getLogger() {
        return logger;
    }

    public Player[] getOnlinePlayers() {
        return online.values().toArray(new Player[0]);
    }

    public Player getPlayer(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (online.containsKey(key)) {
            return online.get(key);
        }
        StandInPlayer best = null;
        for (StandInPlayer p : online.values()) {
            if (p.getName().toLowerCase(Locale.ROOT).startsWith(key)
                    && (best == null || p.getName().length() < best.getName().length())) {
                best = p;
            }
        }
        return best;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (!known.containsKey(key)) {
            known.put(key, new StandInPlayer(this, name, getWorlds().get(0).getSpawnLocation()));
        }
        return known.get(key);
    }

    public World getWorld(String name) {
        return worlds.get(name.toLowerCase(Locale.ROOT));
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return services;
    }

    public StandInConsole getConsoleSender() {
        return console;
    }

    /** Runs the command of an enabled plug-in (name or alias from plugin.yml); no preprocess event. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        String label = parts[0].toLowerCase(Locale.ROOT);
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (!pluginManager.isPluginEnabled(plugin)) {
                continue;
            }
            for (Map.Entry<String, Map<String, Object>> c : plugin.getDescription().getCommands().entrySet()) {
                List<String> aliases = new ArrayList<String>();
                Object aliasValue = c.getValue().get("aliases");
                for (Object alias : aliasValue instanceof List ? (List<?>) aliasValue : aliasValue == null ? Collections.emptyList() : Arrays.asList(aliasValue)) {
                    aliases.add(String.valueOf(alias).toLowerCase(Locale.ROOT));
                }
                if (!c.getKey().equalsIgnoreCase(label) && !aliases.contains(label)) {
                    continue;
                }
                Object usage = c.getValue().get("usage");
                Command command = new Command(c.getKey(), usage == null ? "" : usage.toString());
                boolean done;
                try {
                    done = plugin.onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length));
                } catch (Throwable e) {
                    error("Unhandled exception executing command '" + commandLine + "' in plugin " + plugin, e);
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                    return true;
                }
                if (!done && !command.getUsage().isEmpty()) {
                    for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
                        sender.sendMessage(usageLine);
                    }
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    // ---- the start ----

    private static final Pattern PLAYER_LINE = Pattern.compile("^(\\w{1,16}):\\s*(.*)$");

    /**
     * java -jar stand-in-server.jar plugin.jar: the current folder is the server folder. Loads and
     * enables the plug-in, then reads lines from stdin while ticks pass in real time (20 a second):
     * "Name: /gtd ..." runs a command as that player (text without '/' is chat), "op Name" and
     * "perm Name node [true|false]" grant rights (a named player joins first), any other line is a
     * console command, "stop" or the end of input disables the plug-in and ends. Every message to a
     * player or the console is printed as "[Name] text" / "[console] text" without colour codes.
     */
    public static void main(String[] args) throws InterruptedException {
        if (args.length != 1) {
            System.err.println("usage: java -jar stand-in-server.jar <plugin jar>");
            System.exit(2);
        }
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("").getAbsoluteFile());
        server.echo = System.out;
        JavaPlugin plugin = server.loadPlugin(new File(args[0]));
        server.enablePlugin(plugin);

        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        final String end = new String("end of input");
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        lines.add(line);
                    }
                } catch (IOException e) {
                    System.err.println("stdin: " + e);
                } finally {
                    lines.add(end);
                }
            }
        }, "stdin");
        reader.setDaemon(true);
        reader.start();

        long start = System.nanoTime();
        long ticked = 0;
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            long due = (System.nanoTime() - start) / 50000000L;
            if (due > ticked) {
                server.tick(due - ticked);
                ticked = due;
            }
            if (line == end || line != null && line.trim().equalsIgnoreCase("stop")) {
                break;
            }
            if (line != null) {
                try {
                    server.runLine(line.trim());
                } catch (RuntimeException e) {
                    System.out.println("[server] cannot run \"" + line + "\": " + e);
                }
            }
        }
        server.disablePlugin(plugin);
        System.out.flush();
    }

    private void runLine(String line) {
        String[] words = line.split("\\s+");
        Matcher m = PLAYER_LINE.matcher(line);
        if (line.isEmpty()) {
            return;
        } else if (words[0].equals("op") && words.length == 2) {
            addPlayer(words[1]).setOp(true);
        } else if (words[0].equals("perm") && (words.length == 3 || words.length == 4)) {
            addPlayer(words[1]).addPermission(words[2], words.length == 3 || Boolean.parseBoolean(words[3]));
        } else if (m.matches()) {
            addPlayer(m.group(1)).chat(m.group(2));
        } else {
            dispatch(console, line);
        }
    }
}
