package app.filter;

import android.os.Handler;

import app.tasks.FontResult;

/**
 * Case 12: hands a font load's result to its callback holder (callback) on handler: the typeface
 * on success, else the failure code. As AppMeasurementImpl's measurement proxy, callback is the
 * binder events are handed to and dynamiteService the service whose logger reports a failed call.
 */
public final class DefaultFilter {
    public final Object callback;
    public final Object handler;
    public Object dynamiteService;

    public DefaultFilter(Object callback, Object handler, int kind) {
        this.callback = callback;
        this.handler = handler;
    }

    public void deliver(FontResult result) {
        if (result.result == 0) {
            ((Handler) handler).post(new app.tasks.DispatchTask(this, callback, result.typeface, 0));
        } else {
            ((Handler) handler).post(new app.task.DispatchTask(this, callback, result.result, 5));
        }
    }
}
