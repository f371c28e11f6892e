package app.events;

/**
 * The event name the engine renames when EVENT_RENAME is on (AppEventHandler). current() gives
 * null, so no event is renamed.
 */
public final class EventNameSource {
    private EventNameSource() {
    }

    public static String current() {
        return null;
    }
}
