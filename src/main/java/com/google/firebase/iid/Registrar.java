package com.google.firebase.iid;

import components.ComponentContainer;

import platform.AppInitializer;

/**
 * The instance-id component's registrar: its first factory builds the FirebaseInstanceId of the app
 * that the container hands it; the second gives the FirebaseInstanceId the container holds.
 */
public final class Registrar {
    private Registrar() {
    }

    public static FirebaseInstanceId _lambda$getComponents$0$Registrar(ComponentContainer container) {
        return FirebaseInstanceId.getInstance((AppInitializer) container.get(AppInitializer.class));
    }

    public static Object _lambda$getComponents$1$Registrar(ComponentContainer container) {
        return container.get(FirebaseInstanceId.class);
    }
}
