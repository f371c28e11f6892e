/*
 * Keeps one shared static AppDialog; dismissDialog closes it when set and clears the field, so a
 * repeated call does nothing.
 */
package app.data;

import android.app.Dialog;
import alerts.AppDialog;

public abstract class DialogHolder {
    public static AppDialog dialog;

    public static void dismissDialog() {
        final Dialog current = DialogHolder.dialog;
        if (current != null) {
            current.dismiss();
            DialogHolder.dialog = null;
        }
    }
}
