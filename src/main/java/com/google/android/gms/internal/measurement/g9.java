package com.google.android.gms.internal.measurement;

public final class g9 {
    public static boolean b() {
        return true;
    }
}
