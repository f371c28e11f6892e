package runtime;

import events.EventSink;

/** Makes the sinks that send events to one destination. */
public interface SinkFactory {
    EventSink getSink();
}
