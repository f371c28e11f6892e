package com.google.android.gms.internal.measurement;

/** An audience's event filter, as stored: its id, event name and flags. */
public final class EventFilterProto extends GeneratedMessageLite {
    private static final int FILTER_ID = 1, EVENT_NAME = 2, SESSION_SCOPED = 3, FLAG_W = 4, FLAG_Z = 5;

    public static EventFilterBuilder newBuilder() {
        return new EventFilterBuilder(new EventFilterProto());
    }

    public boolean r() { return has(FILTER_ID); }
    public int s() { return (int) longField(FILTER_ID); }
    public String t() { return stringField(EVENT_NAME); }
    public boolean A() { return has(SESSION_SCOPED); }
    public boolean B() { return longField(SESSION_SCOPED) != 0; }
    public boolean w() { return longField(FLAG_W) != 0; }
    public boolean z() { return longField(FLAG_Z) != 0; }
}
