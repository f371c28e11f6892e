package app.measurement;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client's network component (AppContext.networkHelper): the executor its HTTP requests
 * (UploadTask, e.g. UploadRunnable's identifier request) run on, off the worker thread.
 */
public final class NetworkHelper extends GuardedComponent {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NetworkHelper(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    public Executor getExecutor() {
        return executor;
    }
}
