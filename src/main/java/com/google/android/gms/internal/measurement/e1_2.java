package com.google.android.gms.internal.measurement;

/** Builder of filter results (f1_2). */
public final class e1_2 extends t4_2 {
    public e1_2(a4_2 message) {
        super(message);
    }
}
