package api.internal;

/**
 * The key a listener registered on a ClientManager is kept under.
 */
public final class ListenerKey {
}
