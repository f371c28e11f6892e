package priorities;

import events.EventPriority;

/**
 * Maps the stored number of an event priority back to the priority.
 */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    /**
     * The stored number is the priority's ordinal (DEFAULT 0, VERY_LOW 1).
     */
    public static EventPriority fromValue(int value) {
        return EventPriority.values()[value];
    }
}
