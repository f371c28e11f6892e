package com.google.android.gms.internal.measurement;

public final class z7 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
