package builders;

import events.EventPriority;

import transport.TransportContext;

/**
 * Builds a TransportContext.
 */
public final class ContextBuilder {
    public String name;
    public EventPriority priority;
    public byte[] extras;

    public ContextBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ContextBuilder setPriority(EventPriority priority) {
        this.priority = priority;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(name, priority, extras);
    }
}
