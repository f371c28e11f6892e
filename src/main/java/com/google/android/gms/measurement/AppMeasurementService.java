package com.google.android.gms.measurement;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.measurement.AppEventHandler;

/**
 * A bound service declared in the manifest: its binder is the engine's
 * app.measurement.AppMeasurementService, which runs the calls it gets on the engine's worker.
 */
public final class AppMeasurementService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new app.measurement.AppMeasurementService(AppEventHandler.getInstance(this));
    }
}
