/*
 * Stand-in for Play services' telemetry logging client, whose service (reached through the Play
 * services binder) can't be had. log() drops each batch it is handed.
 */
package service;

import android.content.Context;

import core.TelemetryBatch;
import core.TelemetrySink;

public final class TelemetryLogger {

    public static final Object CLIENT_API = new Object();

    public TelemetryLogger(Context context, TelemetrySink options) {
    }

    public void log(TelemetryBatch batch) {
    }
}
