package j2;

/**
 * A client of one Play services API that can be connected and disconnected.
 */
public interface ClientApi {

    void connect();

    void disconnect();
}
