package app.measurement;

import java.util.concurrent.Callable;

/**
 * Serializes one event of a package for AppMeasurementService.getEventBytes on the worker thread.
 * The engine has no single-event serializer, so the result is null, which the caller reports and
 * turns into an empty array.
 */
public final class EventBytesTask implements Callable {
    public EventBytesTask(AppMeasurementService service, EventParcel event, String packageName) {
    }

    @Override
    public final Object call() {
        return null;
    }
}
