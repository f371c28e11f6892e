package com.google.android.gms.internal.measurement;

import android.net.Uri;

/**
 * The address of the provider ConfigurationContentLoader reads the flag values from: get() is the
 * empty uri, which no provider answers.
 */
public final class FlagProviderUri {
    private FlagProviderUri() {
    }

    public static Uri get() {
        return Uri.EMPTY;
    }
}
