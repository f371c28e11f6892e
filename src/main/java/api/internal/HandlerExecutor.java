/*
 * An Executor that runs each task by posting it to the given handler, so tasks run in order on
 * that handler's thread.
 */
package api.internal;

import android.os.Handler;

import com.google.android.gms.internal.measurement.bb;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(bb handler) {
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
