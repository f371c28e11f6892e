package com.google.android.gms.internal.measurement;

public final class aa implements x9 {
    public static final FlagValue b = new FlagValue(0.0d);
    public static final FlagValue c = new FlagValue(0L);
    public static final FlagValue d = new FlagValue(0L);
    public static final FlagValue e = new FlagValue("");
}
