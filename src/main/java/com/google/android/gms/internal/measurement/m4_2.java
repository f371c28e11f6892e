package com.google.android.gms.internal.measurement;

/** The extension registry passed to t4_2.b(...); these messages have no extensions. */
public final class m4_2 {
    public static volatile m4_2 b;
    private static final m4_2 EMPTY = new m4_2();

    public static m4_2 a() {
        return EMPTY;
    }
}
