package com.google.android.gms.internal.measurement;

public final class qa {
    public static final qa b = new qa();

    public Object a() {
        return new sa();
    }
}
