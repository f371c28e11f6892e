package com.google.firebase.iid;

import platform.AppInitializer;

/**
 * The instance-id service of one app instance (b).
 */
public final class FirebaseInstanceId {
    public final AppInitializer b;

    public FirebaseInstanceId(AppInitializer b) {
        this.b = b;
    }
}
