package app.actions;

import app.webview.BrowserController;
import app.webview.OnCompleteListener;

/** Kind 8: switches the controller to the screen, then tells the listener, if any. */
public final class ActionRunnable implements Runnable {
    public final BrowserController controller;
    public final int screen;
    public final OnCompleteListener listener;

    public ActionRunnable(BrowserController controller, int screen, OnCompleteListener listener, int kind) {
        this.controller = controller;
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public final void run() {
        controller.setScreen(screen);
        if (listener != null) {
            listener.onComplete();
        }
    }
}
