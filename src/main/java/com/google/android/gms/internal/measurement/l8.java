package com.google.android.gms.internal.measurement;

public final class l8 implements m8 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
