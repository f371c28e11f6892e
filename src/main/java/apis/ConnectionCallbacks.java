package apis;

/**
 * Told when a client connects or its connection is suspended.
 */
public interface ConnectionCallbacks {

    void onConnected();

    void onConnectionSuspended(int cause);
}
