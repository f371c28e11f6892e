package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.measurement.AppEventHandler;

/** The upload alarm's receiver (UploadScheduler's alarm): it runs the engine's upload on its worker. */
public final class AppMeasurementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppEventHandler engine = AppEventHandler.getInstance(context);
        engine.getScheduler().post(engine::uploadEvents);
    }
}
