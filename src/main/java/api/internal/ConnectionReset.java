package api.internal;

/**
 * Posted (TaskRunnable kind 2) when a ClientManager shuts down while connected: disconnects its
 * client on the handler thread.
 */
public final class ConnectionReset {

    public final ClientManager manager;

    public ConnectionReset(ClientManager manager) {
        this.manager = manager;
    }
}
