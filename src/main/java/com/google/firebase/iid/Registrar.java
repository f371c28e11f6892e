package com.google.firebase.iid;

import components.ComponentContainer;

/**
 * The instance id's component registrar: its factory (ComponentFactory1.create) gives the
 * FirebaseInstanceId the container holds.
 */
public final class Registrar {

    public static Object _lambda$getComponents$1$Registrar(ComponentContainer container) {
        return container.get(FirebaseInstanceId.class);
    }
}
