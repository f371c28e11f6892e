package com.google.android.gms.internal.measurement;

public final class ka {
    public static final ka b = new ka();

    public Object a() {
        return new ja() {
        };
    }
}
