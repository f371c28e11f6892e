package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * MeasurementClient's task that logs one event (origin, name, params) through the client's
 * measurement.
 */
public final class LogEventTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final String name;
    private final Bundle params;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params) {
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
