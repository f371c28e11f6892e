package io;

import java.util.concurrent.Executor;

/** Runs each task at once, on the thread that hands it over. */
public final class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
