package com.google.android.gms.internal.measurement;

import android.net.Uri;

/**
 * The address of the provider u1_2 reads the flag values from: a() is the empty uri, which no
 * provider answers.
 */
public final class y1_2 {
    private y1_2() {
    }

    public static Uri a() {
        return Uri.EMPTY;
    }
}
