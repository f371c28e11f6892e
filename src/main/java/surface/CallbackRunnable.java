package surface;

import app.data.FontRequestCallback;

/**
 * Posted work with a code for a callback; kind 1: FontRequestCallback.dispatchFailure tells the
 * callback the request failed with the code.
 */
public final class CallbackRunnable implements Runnable {
    public final int code;
    public final Object target;

    public CallbackRunnable(int code, int kind, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        ((FontRequestCallback) target).onFailure(code);
    }
}
