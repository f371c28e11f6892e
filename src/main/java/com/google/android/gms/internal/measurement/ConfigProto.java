package com.google.android.gms.internal.measurement;

/** An app's remote measurement config, as fetched and stored. */
public final class ConfigProto extends GeneratedMessageLite {
    private static final int SETTINGS_VALUE = 1, ENABLED = 2;

    public boolean r() { return has(SETTINGS_VALUE); }
    public long s() { return longField(SETTINGS_VALUE); }
    public boolean y() { return longField(ENABLED) != 0; }
}
