package com.google.android.gms.internal.measurement;

public final class i8 {
    public static final i8 b = new i8();

    public Object a() {
        return new h8() {
        };
    }
}
