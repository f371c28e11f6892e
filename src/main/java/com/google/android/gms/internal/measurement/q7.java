package com.google.android.gms.internal.measurement;

public final class q7 {
    public static boolean b() {
        return true;
    }
}
