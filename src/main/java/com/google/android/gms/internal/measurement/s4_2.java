package com.google.android.gms.internal.measurement;

/** Creates the extension registry. */
public final class s4_2 {
    public static m4_2 a() {
        return m4_2.a();
    }
}
