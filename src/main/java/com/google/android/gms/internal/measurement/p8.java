package com.google.android.gms.internal.measurement;

public final class p8 {
    public static final p8 b = new p8();

    public Object a() {
        return new r8();
    }

    public static boolean b() {
        return true;
    }
}
