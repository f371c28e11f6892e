package compat;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The executor that runs tasks on the context's main thread.
 */
public final class ExecutorCompat {
    private ExecutorCompat() {
    }

    public static Executor forContext(Context context) {
        return context.getMainExecutor();
    }
}
