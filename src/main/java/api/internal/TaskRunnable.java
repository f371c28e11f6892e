package api.internal;

import app.proxy.StringTable;
import common.ConnectionResult;
import service.RemoteClient;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The payload type must match kind: 0 needs ClientConnectionCallbacks, 1 a ClientManager,
        // and any other value a ConnectionReset. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                ClientConnectionCallbacks cb = (ClientConnectionCallbacks) payload;
                cb.failureCallback.report(new ConnectionResult(4));
                return;
            }
            case 1: {
                ClientManager cm = (ClientManager) payload;
                cm.handleConnected();
                return;
            }
            default: {
                ConnectionReset target = (ConnectionReset) payload;
                RemoteClient c = target.manager.client;
                // The disconnect reason is the client's class name followed by a fixed table
                // string.
                c.disconnect(c.getClass().getName().concat(StringTable.get(20013)));
                return;
            }
        }
    }
}
