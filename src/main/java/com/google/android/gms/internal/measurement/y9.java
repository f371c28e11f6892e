package com.google.android.gms.internal.measurement;

public final class y9 {
    public static final y9 b = new y9();

    public Object a() {
        return new aa();
    }
}
