/*
 * Runs one step of a ServiceBinding's life on its executor, chosen by the action code given at
 * construction. Action 0 is the connect timeout, action 1 drains queued requests to the remote
 * service, and any other code reports a disconnect. Each step takes the binding's lock to read or
 * change its state and queues, then does its remote work outside it. Failures go through
 * closeWithError, which fails every outstanding request.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.proxy.StringTable;

import com.google.android.gms.internal.measurement.v1_2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DeliveryTask implements Runnable {
    public final int action;
    public final ServiceBinding owner;

    public DeliveryTask(ServiceBinding owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ServiceBinding binding = owner;
                synchronized (binding) {
                    // Only a binding still waiting for its connection (state 1) is closed; if it
                    // connected or closed during the 30-second wait, the timeout does nothing.
                    if (binding.state == 1) {
                        String message = StringTable.get(6849);
                        binding.closeWithError(1, message);
                    }
                }
                break;
            case 1:
                binding = owner;
                while (true) {
                    PendingRequest holdingRequest;
                    synchronized (binding) {
                        // Draining stops as soon as the binding leaves state 2, for example
                        // because an earlier failed send closed it.
                        if (binding.state != 2) {
                            break;
                        }
                        
                        if (binding.pendingRequests.isEmpty()) {
                            // With nothing left to send, the binding gets the chance to unbind if
                            // no replies are outstanding either.
                            binding.unbindIfIdle();
                            break;
                        }
                        
                        holdingRequest = (PendingRequest) binding.pendingRequests.poll();
                        // The request moves to the active map under its id before it is sent, so a
                        // reply carrying that id in arg1 can be matched by MessageDispatcher.
                        binding.activeRequests.put(holdingRequest.what, holdingRequest);
                        ((ScheduledExecutorService) binding.manager.executor).schedule(
                                new androidx.appcompat.widget.j_2(binding, holdingRequest, 8), 
                                30L, 
                                TimeUnit.SECONDS);
                    }
                    
                    String tag = StringTable.get(6842);
                    if (Log.isLoggable(tag, Log.DEBUG)) {
                        Log.d(StringTable.get(6843), StringTable.get(6844) + holdingRequest);
                    }
                    
                    Context context = (Context) binding.manager.queue;
                    Messenger responseMessenger = binding.messenger;
                    
                    // The message is built and sent after the lock is released, so the binding's
                    // monitor is not held during the remote call.
                    Message msg = Message.obtain();
                    msg.what = holdingRequest.code;
                    msg.arg1 = holdingRequest.what;
                    msg.replyTo = responseMessenger;
                    
                    Bundle payloadBundle = new Bundle();
                    // The boolean records whether the request is of type 0; the caller's package
                    // name and the request's own extras are sent with it.
                    payloadBundle.putBoolean(StringTable.get(6845), ((TypedServiceRequest) holdingRequest).type == 0);
                    payloadBundle.putString(StringTable.get(6846), context.getPackageName());
                    payloadBundle.putBundle(StringTable.get(6847), holdingRequest.extras);
                    msg.setData(payloadBundle);
                    
                    try {
                        v1_2 remoteMgr = binding.remoteService;
                        
                        // The messenger in G is preferred, then the one wrapped in H; with neither
                        // present an IllegalStateException is thrown and not caught here.
                        if (remoteMgr.G != null) {
                            ((Messenger) remoteMgr.G).send(msg);
                            continue;
                        }
                        
                        if (remoteMgr.H == null) {
                            throw new IllegalStateException(StringTable.get(6848));
                        }
                        
                        Messenger remoteMessenger = ((MessengerParcelable) remoteMgr.H).messenger;
                        remoteMessenger.getClass();
                        remoteMessenger.send(msg);
                    } catch (RemoteException e) {
                        // A failed send closes the binding with code 2, failing every queued and
                        // active request and ending the loop at the next state check.
                        binding.closeWithError(2, e.getMessage());
                    }
                }
                break;
            default:
                // Any other action code, as posted by onServiceDisconnected, closes the binding
                // with code 2.
                String disconnectReason = StringTable.get(6850);
                owner.closeWithError(2, disconnectReason);
                break;
        }
    }
}
