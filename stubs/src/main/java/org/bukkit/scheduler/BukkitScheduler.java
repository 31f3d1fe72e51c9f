// Stand-in for Bukkit's scheduler: repeating tasks, run on the server's thread as it ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** Runs the task after delay ticks, then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        // The plugin is ignored, and no method here cancels a task.
        tasks.add(new Task(task, tick + delay, period));
        return tasks.size();
    }

    /** Runs that many ticks at once; the server runs one every 50 ms. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next <= tick) {
                    task.runnable.run();
                    task.next += task.period;
                }
            }
            tick++;
        }
    }

    private static class Task {
        final Runnable runnable;
        long next;
        final long period;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
