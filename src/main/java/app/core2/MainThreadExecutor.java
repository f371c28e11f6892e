/*
 * A singleton Executor that posts each runnable to the handler held by BackgroundTaskRunner's
 * shared instance.
 */
package app.core2;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        BackgroundTaskRunner.getInstance().handler.post(runnable);
    }
}
