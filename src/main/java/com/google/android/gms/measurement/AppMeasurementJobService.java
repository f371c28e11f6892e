package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import app.measurement.AppEventHandler;
import app.measurement.JobHandler;

/**
 * The upload job AppEventHandler.scheduleUpload schedules. Its work goes through a JobHandler
 * delegate: a started job runs the engine's upload on the engine's worker and is then finished.
 */
public final class AppMeasurementJobService extends JobService {

    private final JobHandler delegate = new JobHandler() {
        @Override
        public void onStartJob(JobParameters params) {
            AppEventHandler engine = AppEventHandler.getInstance(AppMeasurementJobService.this);
            engine.getScheduler().post(() -> {
                engine.uploadEvents();
                jobFinished(params, false);
            });
        }

        @Override
        public boolean onStopJob(int startId) {
            return false;
        }

        @Override
        public void onRebind(Intent intent) {
        }
    };

    @Override
    public boolean onStartJob(JobParameters params) {
        delegate.onStartJob(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return delegate.onStopJob(params.getJobId());
    }
}
