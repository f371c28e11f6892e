package com.google.android.gms.internal.measurement;

/** Creates the extension registry. */
public final class ExtensionRegistryFactory {
    public static ExtensionRegistryLite a() {
        return ExtensionRegistryLite.a();
    }
}
