package app.measurement;

import java.util.concurrent.Callable;

/**
 * Serializes one event of a package for AppMeasurementService.getEventBytes on the worker thread.
 * The engine has no single-event serializer, so the result is null, which the caller reports and
 * turns into an empty array.
 */
public final class EventBytesTask implements Callable {
    public final AppMeasurementService service;
    public final EventParcel event;
    public final String packageName;

    public EventBytesTask(AppMeasurementService service, EventParcel event, String packageName) {
        this.service = service;
        this.event = event;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return null;
    }
}
