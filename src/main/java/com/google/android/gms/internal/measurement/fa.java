package com.google.android.gms.internal.measurement;

public final class fa {
    public static final fa b = new fa();

    public Object a() {
        return new ha();
    }
}
