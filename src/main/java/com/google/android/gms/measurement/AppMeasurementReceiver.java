package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.measurement.AppEventHandler;

/** A broadcast receiver declared in the manifest: it runs the engine's upload on its worker. */
public final class AppMeasurementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppEventHandler engine = AppEventHandler.getInstance(context);
        engine.getScheduler().post(engine::uploadEvents);
    }
}
