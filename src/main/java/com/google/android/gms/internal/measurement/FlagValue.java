package com.google.android.gms.internal.measurement;

/** The value of one measurement flag, read through c(). */
public final class FlagValue {
    private final Object value;

    public FlagValue(Object value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
