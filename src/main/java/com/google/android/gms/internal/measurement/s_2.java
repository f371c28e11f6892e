package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** h_2's task that logs one event (origin, name, params) through the client's measurement. */
public final class s_2 implements Runnable {
    private final h_2 client;
    private final String origin;
    private final String name;
    private final Bundle params;

    public s_2(h_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        client.measurement.logEvent(origin, name, params);
    }
}
