package alerts;

import android.view.View;

/**
 * What an AppDialogBuilder puts into the dialog it creates.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public View.OnClickListener positiveListener;
}
