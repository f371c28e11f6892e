package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** The init config AppInfo reads: b last update, c enabled, d app name, e app instance id, f GMP app id, g extras. */
public final class InitConfig {
    public long b;
    public boolean c;
    public String d;
    public String e;
    public String f;
    public Bundle g;
}
