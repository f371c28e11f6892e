/*
 * Holds one outstanding service request, its what and code values and an extras bundle, and
 * completes it through an ErrorReporter. A caller ends the request either with deliverResult,
 * passing the result bundle, or with dispatch, passing a ServiceException; each logs at debug
 * level and then forwards to the reporter.
 */
package app.dispatch;

import android.os.Bundle;
import android.util.Log;

import app.proxy.StringTable;
import tasks.ErrorReporter;

public abstract class PendingRequest {
    public final int what;
    public final int code;
    public final Bundle extras;
    /**
     * Each request creates its own reporter, so completing one request never completes another.
     */
    public final ErrorReporter callbacks = new ErrorReporter();

    public PendingRequest(int what, int code, Bundle extras) {
        this.what = what;
        this.code = code;
        this.extras = extras;
    }

    public final void deliverResult(Bundle result){
        String tag = StringTable.get(6570);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(result);
            Log.d(tag, new StringBuilder(valueOf.length() + 16 + valueOf2.length()).append(StringTable.get(6571)).append(valueOf).append(StringTable.get(6572)).append(valueOf2).toString());
        }
        // The debug log runs only when the tag is loggable at DEBUG; the result reaches the
        // reporter either way.
        callbacks.setResult(result);

    }

    public final void dispatch(ServiceException exception){
        String tag = StringTable.get(6573);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String valueOf = String.valueOf(this);
            String valueOf2 = String.valueOf(exception);
            Log.d(tag, new StringBuilder(valueOf.length() + 14 + valueOf2.length()).append(StringTable.get(6574)).append(valueOf).append(StringTable.get(6575)).append(valueOf2).toString());
        }
        // Completes the reporter with the failure instead of a result bundle.
        callbacks.setException(exception);
    }

    @Override
    public final String toString() {
        // Assumes every instance is a TypedServiceRequest; the flag printed is true when type is 0.
        return new StringBuilder(55).append(StringTable.get(6576)).append(this.code).append(StringTable.get(6577)).append(this.what).append(StringTable.get(6578)).append(((TypedServiceRequest) this).type == 0).append(StringTable.get(6579)).toString();
    }

}
