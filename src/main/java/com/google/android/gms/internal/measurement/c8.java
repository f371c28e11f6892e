package com.google.android.gms.internal.measurement;

public final class c8 {
    public static final c8 b = new c8();

    public Object a() {
        return new e8();
    }
}
