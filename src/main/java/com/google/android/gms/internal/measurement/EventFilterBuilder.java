package com.google.android.gms.internal.measurement;

/** Builder of an event filter (EventFilterProto). */
public final class EventFilterBuilder extends MessageBuilder {
    public EventFilterBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
