package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * The binder proxy of an event interceptor or listener (MeasurementEventCallback): AppMeasurementImpl writes origin,
 * name, params and timestamp and sends them with code 1.
 */
public final class MeasurementEventCallbackProxy extends RemoteProxy implements MeasurementEventCallback {

    public MeasurementEventCallbackProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
