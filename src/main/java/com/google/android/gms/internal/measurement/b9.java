package com.google.android.gms.internal.measurement;

public final class b9 {
    public static boolean b() {
        return true;
    }
}
