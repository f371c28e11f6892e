package alerts;

import android.content.DialogInterface;

/**
 * What an AppDialogBuilder puts into the dialog it creates.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
}
