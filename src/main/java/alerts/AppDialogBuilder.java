package alerts;

import android.content.Context;
import android.content.DialogInterface;

public final class AppDialogBuilder {
    public final Context context;
    public final Object params = new DialogParams();

    public AppDialogBuilder(Context context) {
        this.context = context;
    }

    public AppDialog create() {
        DialogParams p = (DialogParams) params;
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(p.title);
        dialog.setMessage(p.message);
        if (p.positiveText != null) {
            // The listener gets the button view, as for a button of a dialog layout.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText,
                    (d, which) -> p.positiveListener.onClick(dialog.getButton(which)));
        }
        return dialog;
    }
}
