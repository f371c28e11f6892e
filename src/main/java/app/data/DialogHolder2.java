/*
 * Holds one shared AppDialog in a static field, null until assigned.
 */
package app.data;

import alerts.AppDialog;

public abstract class DialogHolder2 {
    public static AppDialog dialog = null;
}
