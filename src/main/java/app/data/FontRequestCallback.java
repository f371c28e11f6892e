/*
 * An abstract font-request callback whose dispatch methods wrap a failure code or a loaded
 * Typeface in a runnable and post it to the main thread. Subclasses implement onFailure and
 * onSuccess, and onComplete does nothing.
 */
package app.data;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import callbacks.Callback;
import messages.MessageRunnable;
import surface.CallbackRunnable;

public abstract class FontRequestCallback implements Callback {
    public void dispatchFailure(int i) {
        // The Handler is bound to the main Looper, not the caller's, so this can be called from
        // any thread.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(i, 1, this));
    }

    public void dispatchSuccess(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new MessageRunnable(26, this, typeface));
    }

    public abstract void onFailure(int i);

    public abstract void onSuccess(Typeface typeface);

    @Override
    public void onComplete() {
    }
}
