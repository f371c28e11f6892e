package com.google.android.gms.internal.measurement;

public final class y6 {
    public static final y6 b = new y6();

    public Object a() {
        return new a7();
    }

    public static boolean b() {
        return true;
    }
}
