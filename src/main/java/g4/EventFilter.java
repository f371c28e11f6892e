package g4;

import java.util.HashSet;
import java.util.Set;

/**
 * The origins, event names and parameter names that AppEventLogger does not forward. Their names
 * are hidden strings of the original class, not in the tree, so the sets stay empty.
 */
public final class EventFilter {
    public static final Set blockedOrigins = new HashSet();
    public static final Set blockedEvents = new HashSet();
    public static final Set blockedParams = new HashSet();

    private EventFilter() {
    }
}
