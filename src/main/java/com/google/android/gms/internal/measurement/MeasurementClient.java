package com.google.android.gms.internal.measurement;

import app.measurement.AppMeasurementImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement client AppEventLogger sends its events through: b(task) runs the task (LogEventTask) on
 * the client's one worker thread, in the order given, against the in-process measurement.
 */
public final class MeasurementClient {
    public final AppMeasurementImpl measurement;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MeasurementClient(AppMeasurementImpl measurement) {
        this.measurement = measurement;
    }

    public final void b(Runnable task) {
        executor.execute(task);
    }
}
