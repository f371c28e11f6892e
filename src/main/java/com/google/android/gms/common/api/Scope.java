package com.google.android.gms.common.api;

/**
 * Play services' Scope: one OAuth scope a client asks for.
 */
public final class Scope {

    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
