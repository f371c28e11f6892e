package com.google.android.gms.internal.measurement;

public final class xa {
    public static final xa b = new xa();

    public Object a() {
        return new za();
    }
}
