package transport;

import builders.ContextBuilder;

import events.EventPriority;

/**
 * Where a stored event goes.
 */
public final class TransportContext {
    public TransportContext(String name, EventPriority priority, byte[] extras) {
    }

    /**
     * A builder starting at priority DEFAULT.
     */
    public static ContextBuilder builder() {
        return new ContextBuilder().setPriority(EventPriority.DEFAULT);
    }
}
