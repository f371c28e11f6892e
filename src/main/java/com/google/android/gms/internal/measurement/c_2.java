package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * The binder proxy of an event interceptor or listener (a_2): AppMeasurementImpl writes origin,
 * name, params and timestamp and sends them with code 1.
 */
public final class c_2 extends RemoteProxy implements a_2 {

    public c_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
