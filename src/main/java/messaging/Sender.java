package messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import remote.Client;

/**
 * Keeps the listeners subscribed to an app instance's events, each with the executor it is told
 * on (executor by default).
 */
public final class Sender implements Client {
    public final Executor executor;
    public final List subscriptions = new ArrayList();

    public Sender(Executor executor) {
        this.executor = executor;
    }

    public synchronized void subscribe(Executor executor, Object listener) {
        subscriptions.add(new Object[]{executor, listener});
    }
}
