package com.google.android.gms.internal.measurement;

public final class d8 {
    public static final d8 b = new d8();

    public Object a() {
        return new f8();
    }

    public static boolean b() {
        return true;
    }
}
