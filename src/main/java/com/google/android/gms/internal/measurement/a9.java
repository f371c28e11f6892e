package com.google.android.gms.internal.measurement;

public final class a9 {
    public static final a9 b = new a9();

    public Object a() {
        return new c9();
    }
}
