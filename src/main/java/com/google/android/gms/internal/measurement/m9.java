package com.google.android.gms.internal.measurement;

public final class m9 {
    public static final m9 b = new m9();

    public Object a() {
        return new o9();
    }
}
