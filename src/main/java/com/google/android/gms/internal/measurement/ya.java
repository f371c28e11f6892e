package com.google.android.gms.internal.measurement;

public final class ya implements va {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
