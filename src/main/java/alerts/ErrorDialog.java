package alerts;

import android.content.Context;

import app.shadow.StateHolder;

/**
 * An error message (a string resource) with one OK button. The button confirms to callback, and
 * cancelling the dialog cancels to it.
 */
public final class ErrorDialog extends AppDialog {
    public final StateHolder callback;

    public ErrorDialog(Context context, int messageId, StateHolder callback) {
        super(context);
        this.callback = callback;
        this.setMessage(context.getString(messageId));
        this.setButton(BUTTON_POSITIVE, context.getString(2131755145), (dialog, which) -> callback.onConfirm());
        this.setOnCancelListener(dialog -> callback.onCancel());
    }
}
