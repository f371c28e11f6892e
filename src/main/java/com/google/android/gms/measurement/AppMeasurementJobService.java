package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.measurement.AppEventHandler;

/**
 * A job service declared in the manifest: a started job runs the engine's upload on the engine's
 * worker and is then finished.
 */
public final class AppMeasurementJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        AppEventHandler engine = AppEventHandler.getInstance(this);
        engine.getScheduler().post(() -> {
            engine.uploadEvents();
            jobFinished(params, false);
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
