package com.google.android.gms.internal.measurement;

public interface o7 {
}
