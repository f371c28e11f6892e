package com.google.android.gms.internal.measurement;

public final class t7 implements u7 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
    public static final FlagValue b = new FlagValue(Boolean.FALSE);
    public static final FlagValue c = new FlagValue(Boolean.FALSE);
    public static final FlagValue d = new FlagValue(203590L);
}
