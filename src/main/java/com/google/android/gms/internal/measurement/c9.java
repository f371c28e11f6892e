package com.google.android.gms.internal.measurement;

public final class c9 {
    public static final FlagValue a = new FlagValue(Boolean.TRUE);
}
