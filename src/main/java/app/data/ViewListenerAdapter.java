/*
 * Implements both ViewListener callbacks as no-ops, so a subclass need override only those it
 * uses.
 */
package app.data;

import android.view.View;
import app.view.ViewListener;

public abstract class ViewListenerAdapter implements ViewListener {

    @Override
    public void onViewAttached(View view) {
    }
    @Override
    public void onViewDetached() {
    }
}
