package com.google.android.gms.internal.measurement;

public final class ha implements ia {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
