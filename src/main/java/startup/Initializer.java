package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work run once before a task's call (TaskRunnable type 2); initialized is set only after
 * initialize() returns.
 */
public abstract class Initializer {
    public final AtomicBoolean initialized = new AtomicBoolean();

    public abstract void initialize();
}
