package com.google.android.gms.internal.measurement;

/** An event filter's kept timestamp: the filter index and the time. */
public final class s0_2 extends a4_2 {
    private static final int INDEX = 1, TIMESTAMP = 2;

    public static t4_2 u() {
        return new t4_2(new s0_2());
    }

    public boolean q() { return has(INDEX); }
    public int r() { return (int) longField(INDEX); }
    public boolean s() { return has(TIMESTAMP); }
    public long t() { return longField(TIMESTAMP); }

    public static void o(s0_2 time, int value) { time.setField(INDEX, value); }
    public static void p(s0_2 time, long value) { time.setField(TIMESTAMP, value); }
}
