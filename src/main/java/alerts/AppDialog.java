package alerts;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog (title, message, buttons), on the platform AlertDialog.
 */
public class AppDialog extends AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
