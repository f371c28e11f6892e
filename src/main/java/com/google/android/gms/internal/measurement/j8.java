package com.google.android.gms.internal.measurement;

public final class j8 {
    public static final j8 b = new j8();

    public Object a() {
        return new l8();
    }

    public static boolean b() {
        return true;
    }
}
