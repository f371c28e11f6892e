package com.google.android.gms.internal.measurement;

/** Holds the marker ServiceLink reads before it resolves the referrer service. */
public final class u3_2 {
    public static final int b = 0;
}
