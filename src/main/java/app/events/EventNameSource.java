package app.events;

/**
 * The event name the engine renames when EVENT_RENAME is on (AppEventHandler). The name is hidden
 * and the caller gives no StringTable token, so none is given here and no event is renamed.
 */
public final class EventNameSource {
    private EventNameSource() {
    }

    public static String current() {
        return null;
    }
}
