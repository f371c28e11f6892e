package surface;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A surface processor that runs its jobs on its own executor: the output surfaces it draws into,
 * and whether it was closed (released).
 */
public final class CaptureOutput implements SurfaceProcessor {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final LinkedHashMap outputs = new LinkedHashMap();
    public Executor executor;

    /** Runs task on the executor; when the executor refuses it, onFailure runs instead. */
    public final void closeWith(Runnable task, Runnable onFailure) {
        try {
            this.executor.execute(task);
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
