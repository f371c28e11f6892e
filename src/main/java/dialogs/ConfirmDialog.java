package dialogs;

import android.content.Context;

import alerts.AppDialog;
import app.shadow.StateHolder;

/**
 * A titled question with a positive and a negative button. The positive button confirms to
 * callback; the negative button and cancelling the dialog cancel to it.
 */
public final class ConfirmDialog extends AppDialog {

    public ConfirmDialog(Context context, int titleId, CharSequence message, int positiveId, int negativeId,
            StateHolder callback) {
        super(context);
        this.setTitle(titleId);
        this.setMessage(message);
        this.setButton(BUTTON_POSITIVE, context.getString(positiveId), (dialog, which) -> callback.onConfirm());
        this.setButton(BUTTON_NEGATIVE, context.getString(negativeId), (dialog, which) -> callback.onCancel());
        this.setOnCancelListener(dialog -> callback.onCancel());
    }
}
