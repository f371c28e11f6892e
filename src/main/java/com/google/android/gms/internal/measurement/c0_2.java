package com.google.android.gms.internal.measurement;

/** Builder of a user-property filter (d0_2). */
public final class c0_2 extends t4_2 {
    public c0_2(a4_2 message) {
        super(message);
    }
}
