package bridge;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog shown over an activity: confirming it finishes the activity, cancelling dismisses it. */
public final class BridgeDialog {
    public Activity activity;
    public DialogInterface listener;
}
