package com.google.android.gms.internal.measurement;

/** An event filter's kept timestamp: the filter index and the time. */
public final class s0_2 extends GeneratedMessageLite {
    private static final int INDEX = 1, TIMESTAMP = 2;

    public static MessageBuilder u() {
        return new MessageBuilder(new s0_2());
    }

    public boolean q() { return has(INDEX); }
    public int r() { return (int) longField(INDEX); }
    public boolean s() { return has(TIMESTAMP); }
    public long t() { return longField(TIMESTAMP); }

    public static void o(s0_2 time, int value) { time.setField(INDEX, value); }
    public static void p(s0_2 time, long value) { time.setField(TIMESTAMP, value); }
}
