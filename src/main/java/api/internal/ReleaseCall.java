/*
 * Removes a registered listener from a ClientManager as a task-backed call with call type 4. The
 * constructor sets kind 1, so the default branches run. doExecute takes the key out of the
 * manager's listenerMap and, when nothing was registered, completes the task with FALSE. isEnabled
 * and getFeatures look up the same key without removing it, and return false and null when it is
 * absent.
 */
package api.internal;

import com.google.android.gms.internal.measurement.v1_2;
import common.Feature;
import service.RemoteClient;
import tasks.ErrorReporter;
import tasks.Task;

public final class ReleaseCall extends ApiCallTask {
    public final int kind;
    public final Object key;

    public ReleaseCall(ListenerKey listenerKey, ErrorReporter errorReporter) {
        super(4, errorReporter);
        this.kind = 1;
        this.key = listenerKey;
    }

    @Override
    public final boolean isEnabled(ClientManager client) {
        switch (this.kind) {
            case 0: {
                RegisteredListener ci = (RegisteredListener) key;
                ci.getClass();
                throw null;
            }
            default: {
                RegisteredListener sci = (RegisteredListener) client.listenerMap.get(
                    (ListenerKey) key
                );
                if (sci != null) {
                    sci.getClass();
                    throw null;
                }
                return false;
            }
        }
    }

    @Override
    public final Feature[] getFeatures(ClientManager client) {
        switch (this.kind) {
            case 0: {
                RegisteredListener ci = (RegisteredListener) key;
                ci.getClass();
                throw null;
            }
            default: {
                RegisteredListener ci = (RegisteredListener) client.listenerMap.get(
                    (ListenerKey) key
                );
                if (ci != null) {
                    ci.getClass();
                    throw null;
                }
                return null;
            }
        }
    }

    @Override
    public final void doExecute(ClientManager client) {
        switch (this.kind) {
            case 0: {
                RegisteredListener ci = (RegisteredListener) key;
                ci.getClass();
                RemoteClient ms = client.client;
                throw null;
            }
            default: {
                RegisteredListener sci = (RegisteredListener) client.listenerMap.remove(
                    (ListenerKey) key
                );
                // No listener under this key means nothing to release; the task resolves with
                // FALSE instead of failing.
                if (sci == null) {
                    ErrorReporter tcs = this.taskSource;

                    Boolean b = Boolean.FALSE;
                    Task task = tcs.task;
                    // Completion is checked and set under the task's lock so a second completion
                    // is ignored; listeners are flushed after the lock is released.
                    synchronized (task.lock) {
                        if (task.complete) {
                            return;
                        }
                        task.complete = true;
                        task.result = b;
                    }
                    task.listeners.flush(task);
                } else {
                    sci.getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * Status updates are ignored for this call.
     */
    @Override
    public final void updateStatus(v1_2 taskCompletionSource, boolean z10) {}
}
