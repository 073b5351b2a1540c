// Stand-in host (not Bukkit API): plug-ins and event dispatch.
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Handlers are found by reflection; an exception in one is logged (server errors) and the rest run.
 * An event reaches the handlers whose parameter type it is an instance of, except that, as on a real
 * server, a PlayerTeleportEvent has handlers of its own: it does not reach PlayerMoveEvent handlers.
 */
final class StandInPluginManager implements PluginManager {
    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }

    private final StandInServer server;
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final Set<Plugin> enabled = new HashSet<Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    StandInPluginManager(StandInServer server) {
        this.server = server;
    }

    void add(Plugin plugin) {
        plugins.add(plugin);
    }

    /**
     * Unlike Bukkit, which throws IllegalPluginAccessException when the plug-in is not enabled,
     * this stub also registers the listeners of a plug-in that is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler annotation = m.getAnnotation(EventHandler.class);
            if (annotation == null || m.isBridge() || m.isSynthetic()) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                server.getLogger().severe(plugin + " attempted to register an invalid EventHandler method " + m);
                continue;
            }
            m.setAccessible(true);
            handlers.add(new Handler(plugin, listener, m, annotation));
        }
    }

    public void callEvent(Event event) {
        Class<?> least = event instanceof PlayerTeleportEvent ? PlayerTeleportEvent.class : Event.class;
        List<Handler> matching = new ArrayList<Handler>();
        for (Handler h : handlers) {
            Class<?> type = h.method.getParameterTypes()[0];
            if (type.isInstance(event) && least.isAssignableFrom(type)) {
                matching.add(h);
            }
        }
        Collections.sort(matching, new Comparator<Handler>() {
            public int compare(Handler a, Handler b) {
                return a.annotation.priority().compareTo(b.annotation.priority());
            }
        });
        for (Handler h : matching) {
            if (h.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                server.error("Could not pass event " + event.getEventName() + " to " + h.plugin, e.getCause());
            } catch (IllegalAccessException e) {
                server.error("Could not pass event " + event.getEventName() + " to " + h.plugin, e);
            }
        }
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
    }

    /**
     * Unlike Bukkit, this stub fires no PluginEnableEvent.
     */
    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin)) {
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                server.error("Error occurred while enabling " + plugin, e);
            }
        }
    }

    /**
     * Unlike Bukkit, this stub fires no PluginDisableEvent and does not unregister the plug-in's
     * services.
     */
    public void disablePlugin(Plugin plugin) {
        if (!enabled.contains(plugin)) {
            return;
        }
        try {
            plugin.onDisable();
        } catch (Throwable e) {
            server.error("Error occurred while disabling " + plugin, e);
        }
        enabled.remove(plugin);
        server.scheduler.cancelTasks(plugin);
        for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
    }
}
