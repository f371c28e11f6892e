package com.google.android.gms.internal.measurement;

import app.measurement.AppMeasurementImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement client AppEventLogger sends its events through: b(task) runs the task (s_2) on
 * the client's one worker thread, in the order given, against the in-process measurement.
 */
public final class h_2 {
    public final AppMeasurementImpl measurement;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public h_2(AppMeasurementImpl measurement) {
        this.measurement = measurement;
    }

    public final void b(Runnable task) {
        executor.execute(task);
    }
}
