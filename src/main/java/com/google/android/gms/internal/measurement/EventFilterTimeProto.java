package com.google.android.gms.internal.measurement;

/** An event filter's kept timestamp: the filter index and the time. */
public final class EventFilterTimeProto extends GeneratedMessageLite {
    private static final int INDEX = 1, TIMESTAMP = 2;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EventFilterTimeProto());
    }

    public boolean q() { return has(INDEX); }
    public int r() { return (int) longField(INDEX); }
    public boolean s() { return has(TIMESTAMP); }
    public long t() { return longField(TIMESTAMP); }

    public static void setIndex(EventFilterTimeProto time, int value) { time.setField(INDEX, value); }
    public static void setTimestamp(EventFilterTimeProto time, long value) { time.setField(TIMESTAMP, value); }
}
