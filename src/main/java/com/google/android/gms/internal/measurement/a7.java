package com.google.android.gms.internal.measurement;

public final class a7 implements x6 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
    public static final FlagValue b = new FlagValue(Boolean.TRUE);
    public static final FlagValue c = new FlagValue(Boolean.FALSE);
}
