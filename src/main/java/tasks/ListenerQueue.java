package tasks;

import java.util.ArrayDeque;

/**
 * The listeners of one Task. flush() hands each queued listener the task once, in the order they
 * were added; a flush already under way on another call takes the newly added ones too.
 */
public final class ListenerQueue {

    private final Object lock = new Object();
    private ArrayDeque<TaskListenerEntry> queue;
    private boolean flushing;

    public void add(TaskListenerEntry entry) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(entry);
        }
    }

    public void flush(Task task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            TaskListenerEntry entry;
            synchronized (lock) {
                entry = queue.poll();
                if (entry == null) {
                    flushing = false;
                    return;
                }
            }
            entry.onComplete(task);
        }
    }
}
