package com.google.android.gms.internal.measurement;

public final class u9 implements r9 {
    public static final FlagValue a = new FlagValue(100L);
}
