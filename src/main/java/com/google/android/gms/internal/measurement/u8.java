package com.google.android.gms.internal.measurement;

public final class u8 {
    public static final u8 b = new u8();

    public Object a() {
        return new Object();
    }
}
