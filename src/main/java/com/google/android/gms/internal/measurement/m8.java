package com.google.android.gms.internal.measurement;

public interface m8 {
}
