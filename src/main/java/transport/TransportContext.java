package transport;

import builders.ContextBuilder;

import events.EventPriority;

/**
 * Where a stored event goes: the backend name, the priority and optional extras.
 */
public final class TransportContext {
    public final String name;
    public final EventPriority priority;
    public final byte[] extras;

    public TransportContext(String name, EventPriority priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    /**
     * A builder starting at priority DEFAULT.
     */
    public static ContextBuilder builder() {
        return new ContextBuilder().setPriority(EventPriority.DEFAULT);
    }
}
