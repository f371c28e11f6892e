package com.google.android.gms.internal.measurement;

/** An audience result in a bundle: the audience id, whether it is new, current and previous data. */
public final class q0_2 extends GeneratedMessageLite {
    private static final int AUDIENCE_ID = 1, NEW_STATE = 2, CURRENT = 3, PREVIOUS = 4;

    public q0_2() {
        declare(CURRENT, f1_2::new, false);
        declare(PREVIOUS, f1_2::new, false);
    }

    public static MessageBuilder z() {
        return new MessageBuilder(new q0_2());
    }

    public boolean r() { return has(AUDIENCE_ID); }
    public int s() { return (int) longField(AUDIENCE_ID); }
    public boolean x() { return has(NEW_STATE); }
    public boolean y() { return longField(NEW_STATE) != 0; }
    public f1_2 u() { return has(CURRENT) ? (f1_2) messageField(CURRENT) : new f1_2(); }
    public boolean v() { return has(PREVIOUS); }
    public f1_2 w() { return has(PREVIOUS) ? (f1_2) messageField(PREVIOUS) : new f1_2(); }

    public static void o(q0_2 result, int value) { result.setField(AUDIENCE_ID, value); }
    public static void q(q0_2 result, boolean value) { result.setField(NEW_STATE, value); }
    public static void p(q0_2 result, f1_2 value) { result.setField(CURRENT, value); }
    public static void t(q0_2 result, f1_2 value) { result.setField(PREVIOUS, value); }
}
