package io;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it one at a time, in the order given, on the executor it wraps.
 */
public final class AccountStore implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public boolean running;

    public AccountStore(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                next();
            }
        });
        if (!running) {
            next();
        }
    }

    private synchronized void next() {
        Runnable task = tasks.poll();
        running = task != null;
        if (running) {
            executor.execute(task);
        }
    }
}
