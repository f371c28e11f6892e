package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners when it is done.
 */
public interface FutureResult extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
