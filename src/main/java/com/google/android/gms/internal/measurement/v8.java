package com.google.android.gms.internal.measurement;

public final class v8 {
    public static final v8 b = new v8();

    public Object a() {
        return new x8();
    }
}
