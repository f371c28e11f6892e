/*
 * Shows modal error dialogs, keeping at most one of them on screen through the static
 * currentDialog. showErrorDialog builds a dialog with a resource title, the given message and a
 * single positive button wired to the callback, cancels any dialog still recorded, then records
 * and shows the new one. showException routes a CryptoException through it with a ThrowingCallback
 * around the exception wrapped in a RuntimeException.
 */
package app.data;

import alerts.AppDialog;
import alerts.AppDialogBuilder;
import alerts.DialogParams;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import app.settings.ClickDismissListener;
import app.settings.DialogCallback;
import callbacks.ThrowingCallback;
import app.errors.CryptoException;
import hu.elvilix.erste.mobilapp.R;

public abstract class ErrorDialogs {
    public static AppDialog currentDialog;

    public static void showException(final Context context, CryptoException exception) {
        showErrorDialog(context, R.string.error_title, exception.getMessage(), new ThrowingCallback(new RuntimeException(exception)));
    }

    public static void showErrorDialog(final Context context, final int titleId, String message, final DialogCallback listener) {
        Resources resources = context.getResources();
        AppDialogBuilder builder = new AppDialogBuilder(context);
        DialogParams params = (DialogParams) builder.params;
        params.title = resources.getString(titleId);
        params.message = message;
        // The caller's callback is wrapped so the positive button both runs it and dismisses the
        // dialog, with 0 as the listener's mode argument.
        ClickDismissListener dialogListener = new ClickDismissListener(listener, 0);
        params.positiveText = resources.getString(R.string.error_dialog_positive);
        params.positiveListener = dialogListener;
        AppDialog dialog = builder.create();
        // With both flags off, neither the back key nor a touch outside closes the dialog, leaving
        // the positive button as the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Dialog activeDialog = currentDialog;
        if (activeDialog != null) {
            // Any exception from cancelling the previous dialog is ignored, so the new dialog is
            // still recorded and shown.
            try {
                activeDialog.cancel();
            } catch (Exception ignored) {
            }
            currentDialog = null;
        }
        currentDialog = dialog;
        dialog.show();
    }
}
