/*
 * Single-method callback that BrowserController.switchScreen passes to the ActionRunnable it posts
 * for the screen change.
 */
package app.webview;

public interface OnCompleteListener {
    void onComplete();
}
