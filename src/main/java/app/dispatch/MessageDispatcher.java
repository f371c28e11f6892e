/*
 * Handles Handler messages for one of three owners, chosen by kind. Kind 0 matches replies from
 * the remote service to a ServiceBinding's active requests and completes or fails them. Kind 1
 * serves a ServiceSupervisor: it unbinds idle connections and forces a disconnect on connections
 * still in state 3. Any other kind handles only what 0 for a MultiTypeHolder. Returning false
 * leaves an unhandled message unconsumed for the Handler.
 */
package app.dispatch;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.proxy.StringTable;

import app.token.MultiTypeHolder;

import checks.Preconditions;

import connections.ConnectionKey;
import connections.LocalServiceConnection;
import connections.ServiceSupervisor;

import java.util.HashMap;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 1, the ServiceSupervisor handler.
     */
    public MessageDispatcher(ServiceSupervisor supervisor) {
        this.kind = 1;
        this.target = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        LocalServiceConnection connection;
        ConnectionKey key;
        switch (kind) {
            case 0:
                ServiceBinding binding = (ServiceBinding) target;
                binding.getClass();
                // arg1 carries the request id that DeliveryTask put there when sending.
                int msgId = message.arg1;
                String tag = StringTable.get(6916);
                if (Log.isLoggable(tag, Log.DEBUG)) {
                    Log.d(StringTable.get(6917), StringTable.get(6918) + msgId);
                }
                PendingRequest req;
                synchronized (binding) {
                    req = (PendingRequest) binding.activeRequests.get(msgId);
                    // A reply for an unknown or already finished id, such as a request already
                    // failed by closeWithError, is logged and swallowed.
                    if (req == null) {
                        Log.w(StringTable.get(6919), StringTable.get(6920) + msgId);
                        return true;
                    }
                    // Removing the request and checking for idleness under the same lock means the
                    // last reply, with nothing queued, moves the binding to state 3 and unbinds
                    // it.
                    binding.activeRequests.remove(msgId);
                    binding.unbindIfIdle();
                }
                Bundle body = message.getData();
                // An error flag in the reply fails the request whatever its type; results are
                // delivered only after the lock is released.
                if (body.getBoolean(StringTable.get(6921), false)) {
                    req.dispatch(new ServiceException(StringTable.get(6922), 0));
                } else {
                    TypedServiceRequest typedReq = (TypedServiceRequest) req;
                    switch (typedReq.type) {
                        case 0:
                            // Type 0 requests only report success or failure, and a true flag
                            // completes them with a null result.
                            if (body.getBoolean(StringTable.get(6923), false)) {
                                typedReq.deliverResult(null);
                            } else {
                                typedReq.dispatch(new ServiceException(StringTable.get(6924), 0));
                            }
                            break;
                        default:
                            Bundle payload = body.getBundle(StringTable.get(6925));
                            // A missing result bundle is replaced by Bundle.EMPTY, so other
                            // request types never receive null.
                            if (payload == null) {
                                payload = Bundle.EMPTY;
                            }
                            typedReq.deliverResult(payload);
                            break;
                    }
                }
                return true;
                
            case 1:
                tag = StringTable.get(6913);
                int what = message.what;
                switch (what) {
                    case 0:
                        synchronized (((ServiceSupervisor) target).connections) {
                            key = (ConnectionKey) message.obj;
                            connection = (LocalServiceConnection) ((ServiceSupervisor) target).connections.get(key);
                            // What 0 releases a connection: it is unbound and dropped only if it
                            // exists and has no clients left, and otherwise the message is
                            // ignored.
                            if (connection != null && connection.clients.isEmpty()) {
                                if (connection.bound) {
                                    // Any pending what 1 timeout message for this key is removed
                                    // first, so it cannot fire against a connection that is being
                                    // unbound.
                                    connection.supervisor.handler.removeMessages(1, connection.key);
                                    ServiceSupervisor owner = connection.supervisor;
                                    owner.tracker.unbind(owner.context, connection);
                                    connection.bound = false;
                                    connection.state = 2;
                                }
                                ((ServiceSupervisor) target).connections.remove(key);
                            }
                        }
                        return true;
                        
                    case 1:
                        HashMap map = ((ServiceSupervisor) target).connections;
                        synchronized (map) {
                            key = (ConnectionKey) message.obj;
                            connection = (LocalServiceConnection) ((ServiceSupervisor) target).connections.get(key);
                            // What 1 is a timeout. Only a connection still in state 3 counts as
                            // stuck; it is logged with a fresh exception for its stack trace and
                            // forced through onServiceDisconnected.
                            if (connection != null && connection.state == 3) {
                                String identifier = String.valueOf(key);
                                Exception error = new Exception();
                                Log.e(StringTable.get(6914), tag.concat(identifier), error);

                                ComponentName component = connection.componentName;
                                if (component == null) {
                                    key.getClass();
                                }
                                // Without a known component, one is built from the key's package
                                // name, which must not be empty, and a fixed class name.
                                if (component == null) {
                                    String pkg = key.packageName;
                                    Preconditions.checkNotEmpty(pkg);
                                    component = new ComponentName(pkg, StringTable.get(6915));
                                }
                                connection.onServiceDisconnected(component);
                            }
                        }
                        return true;
                        
                    default:
                        return false;
                }
                
            default:
                int action = message.what;
                // This kind handles only what 0, and every other what is left unconsumed.
                if (action != 0) {
                    return false;
                }
                MultiTypeHolder holder = (MultiTypeHolder) target;
                android.support.v4.media.b_2.z(message.obj);
                synchronized (holder.first) {
                    android.support.v4.media.b_2.z(holder.third);
                    throw null;
                }
        }
    }
}
