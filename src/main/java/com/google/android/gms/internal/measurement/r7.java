package com.google.android.gms.internal.measurement;

public final class r7 {
    public static final r7 b = new r7();

    public Object a() {
        return new t7();
    }

    public static boolean b() {
        return true;
    }
}
