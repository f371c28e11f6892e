package com.google.android.gms.internal.measurement;

public final class n7 implements o7 {
    public static final FlagValue C = new FlagValue(65536L);
    public static final FlagValue F = new FlagValue("");
    public static final FlagValue a = new FlagValue(10000L);
    public static final FlagValue c = new FlagValue("");
    public static final FlagValue h = new FlagValue(0L);
    public static final FlagValue n = new FlagValue(0L);
    public static final FlagValue o = new FlagValue(0L);
    public static final FlagValue q = new FlagValue(43200000L);
    public static final FlagValue r = new FlagValue(0L);
    public static final FlagValue s = new FlagValue(0L);
    public static final FlagValue x = new FlagValue(0L);
    public static final FlagValue z = new FlagValue(50000L);
}
