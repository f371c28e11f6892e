package com.google.android.gms.internal.measurement;

/** A number filter: comparison type, whether the bounds match as a range, and its values. */
public final class NumberFilterProto extends GeneratedMessageLite {
    private static final int COMPARISON = 1, RANGE = 2, VALUE = 3, MIN = 4, MAX = 5;

    public boolean o() { return has(COMPARISON); }
    public int p() { return (int) longField(COMPARISON); }
    public boolean q() { return has(RANGE); }
    public boolean r() { return longField(RANGE) != 0; }
    public boolean s() { return has(VALUE); }
    public String t() { return stringField(VALUE); }
    public boolean u() { return has(MIN); }
    public String v() { return stringField(MIN); }
    public boolean w() { return has(MAX); }
    public String x() { return stringField(MAX); }
}
