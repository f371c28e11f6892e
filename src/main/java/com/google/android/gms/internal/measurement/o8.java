package com.google.android.gms.internal.measurement;

public final class o8 {
    public static final o8 b = new o8();

    public Object a() {
        return new q8();
    }
}
