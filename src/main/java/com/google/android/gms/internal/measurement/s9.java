package com.google.android.gms.internal.measurement;

public final class s9 {
    public static final s9 b = new s9();

    public Object a() {
        return new u9();
    }
}
