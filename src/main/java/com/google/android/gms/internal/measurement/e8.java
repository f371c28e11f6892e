package com.google.android.gms.internal.measurement;

public final class e8 implements b8 {
    public static final FlagValue a = new FlagValue(Boolean.TRUE);
}
