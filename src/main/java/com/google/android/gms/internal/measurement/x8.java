package com.google.android.gms.internal.measurement;

public final class x8 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
