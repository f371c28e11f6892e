package com.google.android.gms.internal.measurement;

public final class e7 {
    public static final e7 b = new e7();

    public Object a() {
        return new g7();
    }
}
