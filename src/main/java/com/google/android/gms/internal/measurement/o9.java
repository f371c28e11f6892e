package com.google.android.gms.internal.measurement;

public final class o9 implements l9 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
    public static final FlagValue b = new FlagValue(Boolean.FALSE);
}
