package com.google.android.gms.internal.measurement;

public final class q8 implements n8 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
