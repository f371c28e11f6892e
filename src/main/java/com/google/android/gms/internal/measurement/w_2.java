package com.google.android.gms.internal.measurement;

/** Builder of an event filter (x_2). */
public final class w_2 extends t4_2 {
    public w_2(a4_2 message) {
        super(message);
    }
}
