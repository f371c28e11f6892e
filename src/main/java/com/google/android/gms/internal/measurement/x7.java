package com.google.android.gms.internal.measurement;

public final class x7 {
    public static final x7 b = new x7();

    public Object a() {
        return new z7();
    }
}
