package com.google.android.gms.internal.measurement;

public final class v9 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
