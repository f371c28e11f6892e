package app.request;

import java.util.ArrayList;

import app.filter.DefaultFilter;
import app.tasks.FontCache;
import app.tasks.FontResult;
import callbacks.ResultCallback;

/**
 * The reply of an asynchronous font load. 1: one request's reply, handed to its DefaultFilter
 * (target); a load that failed with an exception (null) counts as failure -3. 2: the load's
 * completion for cache key target: every reply waiting for that key gets the result.
 */
public final class RequestCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public RequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 1) {
            FontResult fontResult = (FontResult) result;
            if (fontResult == null) {
                fontResult = new FontResult(null, -3);
            }
            ((DefaultFilter) target).deliver(fontResult);
            return;
        }
        ArrayList waiting;
        synchronized (FontCache.lock) {
            waiting = (ArrayList) FontCache.pendingRequests.get(target);
            if (waiting == null) {
                return;
            }
            FontCache.pendingRequests.remove(target);
        }
        for (Object reply : waiting) {
            ((ResultCallback) reply).onResult(result);
        }
    }
}
