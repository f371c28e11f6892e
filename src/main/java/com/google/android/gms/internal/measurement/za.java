package com.google.android.gms.internal.measurement;

public final class za implements ab {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
