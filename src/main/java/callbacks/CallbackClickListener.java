package callbacks;

import android.content.DialogInterface;

import app.settings.DialogCallback;

/**
 * A dialog button listener that reports the click to a DialogCallback; kind 0 (the positive
 * button of ErrorDialogs) confirms.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;
    public final int kind;

    public CallbackClickListener(DialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }
}
