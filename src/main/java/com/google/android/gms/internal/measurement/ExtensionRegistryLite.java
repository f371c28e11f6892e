package com.google.android.gms.internal.measurement;

/** The extension registry passed to MessageBuilder.b(...); these messages have no extensions. */
public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite b;
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite a() {
        return EMPTY;
    }
}
