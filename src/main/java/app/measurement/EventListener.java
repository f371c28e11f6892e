package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * One registered event listener of AppMeasurementImpl (its eventListeners): the listener's binder
 * proxy (callback, a MeasurementEventCallbackProxy) and the service it was registered through,
 * whose logger reports a failed call.
 */
public final class EventListener {
    public Object callback;
    public AppMeasurementDynamiteService dynamiteService;
}
