package com.google.android.gms.measurement.internal;

import app.measurement.AppContext;

/** The in-process measurement service: its calls are answered from the AppContext b. */
public class AppMeasurementDynamiteService {
    public AppContext b;
}
