/*
 * Sends analytics events to a measurement client under one fixed origin. Before sending, it drops
 * events whose origin or name is blocked, or whose bundle contains any blocked parameter key. One
 * specific event name gets an extra string parameter added before it is queued as a LogEventTask.
 */
package app.events;

import android.os.Bundle;

import checks.Preconditions;

import com.google.android.gms.internal.measurement.MeasurementClient;

import g4.EventFilter;

import handlers.ExternalHandle;

import app.proxy.StringTable;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class AppEventLogger implements EventSink {
    /**
     * Volatile so a published instance is seen by every thread; it is assigned outside this class.
     */
    public static volatile AppEventLogger instance;

    public final ExternalHandle measurement;

    /**
     * Fails fast on a null handle, so measurement is never null afterwards.
     */
    public AppEventLogger(final ExternalHandle measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        new ConcurrentHashMap();
    }

    public final void logEvent(String name, Bundle bundle) {
        // The origin is one constant, so every event is either blocked or allowed by this check
        // alone.
        String origin = StringTable.get(3506);
        if (EventFilter.blockedOrigins.contains(origin)) {
            return;
        }
        // Skip events with a blocked name or carrying a blocked parameter
        boolean allowed = !EventFilter.blockedEvents.contains(name);
        if (allowed) {
            Iterator iterator = EventFilter.blockedParams.iterator();
            while (iterator.hasNext()) {
                // The bundle must be non-null whenever blockedParams is non-empty, or containsKey
                // throws NullPointerException.
                if (bundle.containsKey((String) iterator.next())) {
                    allowed = false;
                    break;
                }
            }
        }
        if (!allowed) {
            return;
        }
        // Repeats the origin and parameter checks, then writes the extra parameter into the
        // caller's bundle, so the caller sees the change.
        if (StringTable.get(3507).equals(name)) {
            if (EventFilter.blockedOrigins.contains(origin)) {
                return;
            }
            Iterator iterator = EventFilter.blockedParams.iterator();
            while (iterator.hasNext()) {
                if (bundle.containsKey((String) iterator.next())) {
                    return;
                }
            }
            bundle.putString(StringTable.get(3508), StringTable.get(3509));
        }
        // The handle's target must be a MeasurementClient or this cast throws ClassCastException.
        MeasurementClient client = (MeasurementClient) this.measurement.target;
        client.b(new com.google.android.gms.internal.measurement.LogEventTask(client, origin, name, bundle));
    }

}
