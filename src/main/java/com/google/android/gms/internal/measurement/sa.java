package com.google.android.gms.internal.measurement;

public final class sa implements pa {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
