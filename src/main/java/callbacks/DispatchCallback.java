package callbacks;

import app.dispatch.ServiceClient;

import java.util.concurrent.ScheduledFuture;

import tasks.Task;
import tasks.TaskListenerEntry;

/**
 * Listens on the task of one ServiceClient request: once it completes, the request leaves the
 * pending map and its timeout is cancelled.
 */
public final class DispatchCallback implements TaskListenerEntry {

    public final ServiceClient client;
    public final String requestId;
    public final ScheduledFuture timeout;

    public DispatchCallback(ServiceClient client, String requestId, ScheduledFuture timeout, int kind, int unused) {
        this.client = client;
        this.requestId = requestId;
        this.timeout = timeout;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (client.pendingResponses) {
            client.pendingResponses.remove(requestId);
        }
        timeout.cancel(false);
    }
}
