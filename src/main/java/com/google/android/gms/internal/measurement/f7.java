package com.google.android.gms.internal.measurement;

public final class f7 {
    public static final f7 b = new f7();

    public Object a() {
        return new Object();
    }
}
