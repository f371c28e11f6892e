package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * One registered event listener of AppMeasurementImpl (its eventListeners): the listener's binder
 * proxy (callback, a gms c_2) and the service it was registered through, whose logger reports a
 * failed call.
 */
public final class EventListener {
    public final Object callback;
    public final AppMeasurementDynamiteService dynamiteService;

    public EventListener(Object callback, AppMeasurementDynamiteService dynamiteService) {
        this.callback = callback;
        this.dynamiteService = dynamiteService;
    }
}
