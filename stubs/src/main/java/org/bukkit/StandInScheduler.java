// Stand-in host (not Bukkit API): the tick-driven scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Tasks run when StandInServer.tick advances the clock, in due order, on the caller's thread. */
final class StandInScheduler implements BukkitScheduler {
    private static final class Task {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final StandInServer server;
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long currentTick;
    private int nextId = 1;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    /**
     * Unlike Bukkit's scheduler, which throws IllegalPluginAccessException for a plug-in that is
     * not enabled, this stub does not check whether the plug-in is enabled.
     */
    private int schedule(Plugin plugin, Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, new Task(id, plugin, task, currentTick + Math.max(1, delay), period));
        return id;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    void cancelTasks(Plugin plugin) {
        for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
    }

    void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due = new ArrayList<Task>();
            for (Task t : tasks.values()) {
                if (t.next <= currentTick) {
                    due.add(t);
                }
            }
            for (Task t : due) {
                if (!tasks.containsKey(t.id)) {
                    continue;
                }
                if (t.period > 0) {
                    t.next = currentTick + t.period;
                } else {
                    tasks.remove(t.id);
                }
                try {
                    t.runnable.run();
                } catch (Throwable e) {
                    server.error("Task #" + t.id + " of " + t.plugin + " threw an exception", e);
                }
            }
        }
    }
}
