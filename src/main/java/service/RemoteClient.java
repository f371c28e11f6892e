package service;

import android.os.IInterface;

import messages.FailureListener;

/**
 * Play services' client of one remote service (BaseGmsClient): its connection state (1
 * disconnected, 2 and 3 connecting, 4 connected), the service interface once connected, the
 * features the service reported, and the listener told how the connection went.
 */
public abstract class RemoteClient {

    public String attributionTag;
    /** The reason given for the last disconnect. */
    public String name;
    public ConnectionInfo connectionInfo;
    public IInterface serviceInfo;
    public FailureListener connectionListener;
    public int state = 1;

    public boolean requiresSignIn() {
        return false;
    }

    public synchronized boolean isConnected() {
        return state == 4;
    }

    public synchronized boolean isConnecting() {
        return state == 2 || state == 3;
    }

    public void disconnect(String reason) {
        name = reason;
        updateState(1, null);
    }

    /** Moves to state, holding service while connected. */
    public synchronized void updateState(int state, IInterface service) {
        this.state = state;
        this.serviceInfo = state == 4 ? service : null;
    }

    public synchronized IInterface getService() {
        return serviceInfo;
    }
}
