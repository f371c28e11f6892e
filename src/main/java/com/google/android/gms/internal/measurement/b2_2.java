package com.google.android.gms.internal.measurement;

/**
 * Holds the shared instance g that the camera request helper reads.
 */
public final class b2_2 {
    public static final Object g = new Object();

    private b2_2() {
    }
}
