package view;

import android.view.View;

/**
 * androidx ViewCompat: runs an action on the view's next animation frame.
 */
public final class ViewCompatApi {

    private ViewCompatApi() {
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
