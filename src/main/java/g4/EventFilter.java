package g4;

import java.util.HashSet;
import java.util.Set;

/**
 * The origins, event names and parameter names that AppEventLogger does not forward. Nothing is
 * put in the sets, so they stay empty.
 */
public final class EventFilter {
    public static final Set blockedOrigins = new HashSet();
    public static final Set blockedEvents = new HashSet();
    public static final Set blockedParams = new HashSet();

    private EventFilter() {
    }
}
