package alerts;

import android.content.Context;

import app.shadow.StateHolder;
import hu.elvilix.erste.mobilapp.R;

/**
 * A message (a string resource or a page's text) with one OK button. The button confirms to
 * callback, and cancelling the dialog cancels to it.
 */
public final class ErrorDialog extends AppDialog {

    public ErrorDialog(Context context, int messageId, StateHolder callback) {
        this(context, context.getString(messageId), callback);
    }

    public ErrorDialog(Context context, CharSequence message, StateHolder callback) {
        super(context);
        this.setMessage(message);
        this.setButton(BUTTON_POSITIVE, context.getString(R.string.error_dialog_positive), (dialog, which) -> callback.onConfirm());
        this.setOnCancelListener(dialog -> callback.onCancel());
    }
}
