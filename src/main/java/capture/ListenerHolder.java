package capture;

/**
 * The listener slot a StreamConfig carries; set after the config is made.
 */
public final class ListenerHolder {
}
