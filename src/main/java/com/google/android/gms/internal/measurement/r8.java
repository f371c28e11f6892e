package com.google.android.gms.internal.measurement;

public final class r8 {
    public static final FlagValue a = new FlagValue(Boolean.TRUE);
}
