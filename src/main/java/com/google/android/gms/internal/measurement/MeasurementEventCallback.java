package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** The app's event interceptor and listeners, as AppMeasurementImpl hands logged events to them. */
public interface MeasurementEventCallback extends IInterface {
}
