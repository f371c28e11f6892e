package com.google.android.gms.internal.measurement;

public final class l7 {
    public static final l7 b = new l7();

    public Object a() {
        return new n7();
    }
}
