/*
 * Abstract contract for returning the View at a position and reporting whether the holder is
 * started.
 */
package app.data;

import android.view.View;

public abstract class ViewHolderBase {
    public abstract View getViewAt(int pos);

    public abstract boolean isStarted();
}
