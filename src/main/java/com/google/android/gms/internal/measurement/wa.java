package com.google.android.gms.internal.measurement;

public final class wa {
    public static final wa b = new wa();

    public Object a() {
        return new ya();
    }
}
