package api.internal;

/**
 * A listener registered on a ClientManager (listenerMap value, under its ListenerKey).
 */
public final class RegisteredListener {
}
