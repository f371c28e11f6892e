package com.google.android.gms.internal.measurement;

public final class t9 {
    public static final t9 b = new t9();

    public Object a() {
        return new v9();
    }
}
