package analysis;

import core.TaskExecutors;

import java.util.concurrent.Executor;

/**
 * The executor that runs short continuations directly on the completing thread.
 */
public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor get() {
        return TaskExecutors.direct();
    }
}
