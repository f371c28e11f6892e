package com.google.android.gms.common.api;

/**
 * Play services' Scope: one OAuth scope a client asks for.
 */
public final class Scope {

    public Scope(int versionCode, String scopeUri) {
    }
}
