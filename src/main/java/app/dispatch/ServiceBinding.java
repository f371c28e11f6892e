/*
 * Manages one connection to a remote service as a state machine guarded by the object's monitor.
 * Requests arrive through sendRequest and wait in a queue until the connection is up. DeliveryTask
 * then moves them to the active map and sends them, and MessageDispatcher removes them as replies
 * arrive. States run from 0 (new) and 1 (binding) through 2 (delivering) to 3 (unbound when idle)
 * and 4 (closed).
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.util.SparseArray;

import app.bind.ServiceBinder;

import app.proxy.StringTable;

import checks.Preconditions;

import com.google.android.gms.internal.measurement.bb;
import com.google.android.gms.internal.measurement.v1_2;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ServiceBinding implements ServiceConnection {
    public final SparseArray activeRequests;
    public final ArrayDeque pendingRequests;
    public final Messenger messenger;
    public final ResourcePool manager;
    public int state;
    public v1_2 remoteService;

    public ServiceBinding(ResourcePool resourcePool) {
        manager = resourcePool;
        state = 0;
        // Replies from the remote service come back as messages on this messenger, which is tied
        // to the main looper and a kind 0 MessageDispatcher.
        messenger = new Messenger(new bb(Looper.getMainLooper(), new MessageDispatcher(0, this)));
        pendingRequests = new ArrayDeque();
        activeRequests = new SparseArray();
    }

    public final synchronized void closeWithError(int errorCode, String errorMessage) {
        String tag = StringTable.get(6784);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String logTag = StringTable.get(6785);
            String prefix = StringTable.get(6786);
            String msg = String.valueOf(errorMessage);
            Log.d(logTag, msg.length() != 0 ? prefix.concat(msg) : new String(prefix));
        }
        int i = state;

        // Closing a binding that never started a bind is treated as an illegal state.
        if (i == 0) {
            throw new IllegalStateException();
        }
        if (i == 1 || i == 2) {
            tag = StringTable.get(6788);
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(StringTable.get(6789), StringTable.get(6790));
            }
            state = 4;
            // State 4 is set before unbinding and failing requests, so sendRequest refuses new
            // work from this point on.
            ServiceBinder.getInstance().unbind((Context) manager.queue, this);

            // Every queued and active request fails with the same exception carrying errorMessage,
            // and both collections are then emptied.
            ServiceException serviceException = new ServiceException(errorMessage, 0);
            for (PendingRequest pending : (ArrayDeque<PendingRequest>) pendingRequests) {
                pending.dispatch(serviceException);
            }
            pendingRequests.clear();

            for (int x = 0; x < activeRequests.size(); x++) {
                ((PendingRequest) activeRequests.valueAt(x)).dispatch(serviceException);
            }
            activeRequests.clear();

        } else if (i != 3) {
            // An already closed binding is left as it is; any state outside 0 to 4 is an error.
            if (i != 4) {
                int currentState = state;
                StringBuilder err = new StringBuilder(26);
                err.append(StringTable.get(6787));
                err.append(currentState);
                throw new IllegalStateException(err.toString());
            }
        } else {
            // A binding already unbound by unbindIfIdle only needs to be marked closed.
            state = 4;
        }
    }

    public final synchronized boolean sendRequest(TypedServiceRequest request) {
        switch (state) {
            case 0:
                pendingRequests.add(request);
                Preconditions.checkState(state == 0);
                String tag = StringTable.get(6792);
                if (Log.isLoggable(tag, Log.VERBOSE)) {
                    Log.v(StringTable.get(6793), StringTable.get(6794));
                }
                state = 1;
                String action = StringTable.get(6795);
                Intent intent = new Intent(action);
                intent.setPackage(StringTable.get(6796));
                ServiceBinder binder = ServiceBinder.getInstance();
                Context context = (Context) manager.queue;
                // The bind uses flag 1 (Context.BIND_AUTO_CREATE). On success a 30-second
                // DeliveryTask timeout is armed; on failure closeWithError fails the request just
                // queued. Either way true is returned, because the request was accepted.
                if (binder.bind(context, intent, this, 1)) {
                    ((ScheduledExecutorService) manager.executor).schedule(new DeliveryTask(this, 0), 30L, TimeUnit.SECONDS);
                } else {
                    closeWithError(0, StringTable.get(6797));
                }
                return true;
                
            case 1:
                // While the bind is in progress, requests just wait in the queue.
                pendingRequests.add(request);
                return true;
                
            case 2:
                // Once connected, each new request also schedules a drain on the executor.
                pendingRequests.add(request);
                ((ScheduledExecutorService) manager.executor).execute(new DeliveryTask(this, 1));
                return true;
                
            case 3:
            // Unbinding or closed bindings refuse work, which tells ResourcePool to create a new
            // binding.
            case 4:
                return false;
            default:
                int currentState = state;
                StringBuilder err_builder = new StringBuilder(26);
                err_builder.append(StringTable.get(6791));
                err_builder.append(currentState);
                throw new IllegalStateException(err_builder.toString());
        }
    }

    /**
     * Unbinds only when connected with nothing queued and no replies outstanding. It runs after
     * each reply and whenever a drain empties the queue.
     */
    public final synchronized void unbindIfIdle() {
        if (state == 2) {
            if (pendingRequests.isEmpty()) {
                if (activeRequests.size() == 0) {
                    String tag = StringTable.get(6798);
                    if (Log.isLoggable(tag, Log.VERBOSE)) {
                        Log.v(StringTable.get(6799), StringTable.get(6800));
                    }
                    state = 3;
                    ServiceBinder.getInstance().unbind((Context) manager.queue, this);
                }
            }
        }
    }

    /**
     * The binder is handed to a task on the executor rather than used on the calling thread.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        String tag = StringTable.get(6801);
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, StringTable.get(6802));
        }
        ((ScheduledExecutorService) manager.executor).execute(new androidx.appcompat.widget.j_2(this, iBinder, 7));
    }

    /**
     * A disconnect is handled on the executor by a DeliveryTask with action 2, which closes the
     * binding with code 2.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        String tag = StringTable.get(6803);
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, StringTable.get(6804));
        }
        ((ScheduledExecutorService) manager.executor).execute(new DeliveryTask(this, 2));
    }
}
