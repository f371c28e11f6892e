/*
 * Stand-in for Play services' telemetry logging client, whose service (reached through the Play
 * services binder) can't be had. log() keeps each batch it is handed, in order.
 */
package service;

import android.content.Context;

import core.TelemetryBatch;
import core.TelemetrySink;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryLogger {

    public static final Object CLIENT_API = new Object();

    public final Context context;
    public final TelemetrySink options;
    public final List<TelemetryBatch> logged = new ArrayList<>();

    public TelemetryLogger(Context context, TelemetrySink options) {
        this.context = context;
        this.options = options;
    }

    public void log(TelemetryBatch batch) {
        logged.add(batch);
    }
}
