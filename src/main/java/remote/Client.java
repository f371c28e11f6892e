package remote;

/**
 * What events of an app instance are subscribed at (Sender).
 */
public interface Client {
}
