package com.google.android.gms.internal.measurement;

/** A value filter: a string filter (e0_2) or a number filter (b0_2), optionally negated. */
public final class z_2 extends GeneratedMessageLite {
    private static final int STRING_FILTER = 1, NUMBER_FILTER = 2, NEGATED = 3, PARAM_NAME = 4;

    public z_2() {
        declare(STRING_FILTER, e0_2::new, false);
        declare(NUMBER_FILTER, b0_2::new, false);
    }

    public boolean p() { return has(STRING_FILTER); }
    public e0_2 q() { return has(STRING_FILTER) ? (e0_2) messageField(STRING_FILTER) : new e0_2(); }
    public boolean r() { return has(NUMBER_FILTER); }
    public b0_2 s() { return has(NUMBER_FILTER) ? (b0_2) messageField(NUMBER_FILTER) : new b0_2(); }
    public boolean t() { return has(NEGATED); }
    public boolean u() { return longField(NEGATED) != 0; }
    public boolean v() { return has(PARAM_NAME); }
    public String w() { return stringField(PARAM_NAME); }
}
