package messages;

import android.graphics.Typeface;

import app.data.FontRequestCallback;

/**
 * Posted work carrying a value for a target; case 26: FontRequestCallback.dispatchSuccess hands
 * the loaded typeface to the callback.
 */
public final class MessageRunnable implements Runnable {
    public final Object target;
    public final Object value;

    public MessageRunnable(int kind, Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((FontRequestCallback) target).onSuccess((Typeface) value);
    }
}
