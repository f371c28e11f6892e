package analysis;

import java.util.concurrent.Executor;

/**
 * The executor that runs short continuations directly on the completing thread.
 */
public final class ExecutorProvider {
    private static final Executor direct = Runnable::run;

    private ExecutorProvider() {
    }

    public static Executor get() {
        return direct;
    }
}
