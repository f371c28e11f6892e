package bridge;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog shown over an activity: confirming it finishes the activity, cancelling dismisses it. */
public final class BridgeDialog {
    public final Activity activity;
    public final DialogInterface listener;

    public BridgeDialog(Activity activity, DialogInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
