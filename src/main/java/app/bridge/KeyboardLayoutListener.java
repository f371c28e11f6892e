/*
 * Tracks the soft keyboard by comparing the window's visible frame with the display height on each
 * global layout pass. While the keyboard is up, the FrameLayout given at construction is sized to
 * the visible height, and when it is down the height goes back to -1 (MATCH_PARENT). A script is
 * posted to the remote browser 10 ms later through ParamScriptRunner, but only on an open or close
 * transition. keyboardOpen holds the last state, so repeated layout passes in the same state post
 * nothing.
 */
package app.bridge;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.MainActivity;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;

import app.webview.BrowserController;
import app.webview.ParamScriptRunner;

import app.settings.LocaleManager;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;
    public final FrameLayout layout;
    public final ViewGroup.LayoutParams layoutParams;
    public boolean keyboardOpen;

    public KeyboardLayoutListener(MainActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
        this.layoutParams = layout.getLayoutParams();
        this.keyboardOpen = false;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visibleRegion = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(visibleRegion);
        DisplayMetrics metrics = layout.getContext().getResources().getDisplayMetrics();
        // For example, on a 2000 px screen whose visible frame ends at 1200, heightDiff is 800.
        // That is above the 300 px threshold, so the layout is given height 1200.
        int heightDiff = metrics.heightPixels - visibleRegion.bottom;
        String suffix = StringTable.get(10519);
        String prefix = StringTable.get(10520);
        boolean currentlyOpen;
        // the keyboard counts as open once it hides more than 15% of the screen height
        if (heightDiff > metrics.heightPixels * 0.15) {
            layoutParams.height = metrics.heightPixels - heightDiff;
            layout.setLayoutParams(layoutParams);
            // The open script is posted only on the closed-to-open transition.
            if (!keyboardOpen) {
                BrowserController bc = activity.browserController;
                int version = LocaleManager.majorVersion;
                String script = prefix + suffix;
                RemoteBrowser browser = bc.remoteBrowser;
                new Handler(Looper.getMainLooper()).postDelayed(
                        new ParamScriptRunner(browser, StringTable.get(10521), script, 2), 10L);
            }
            currentlyOpen = true;
        } else {
            // The params are reset only when they differ, because setLayoutParams requests another
            // layout and so another call to this listener.
            if (-1 != layoutParams.height) {
                layoutParams.height = -1;
                layout.setLayoutParams(layoutParams);
            }
            // The close script is posted only on the open-to-closed transition, with a different
            // first argument to the runner.
            if (keyboardOpen) {
                BrowserController bc = activity.browserController;
                int version = LocaleManager.majorVersion;
                String script2 = prefix + suffix;
                RemoteBrowser browser = bc.remoteBrowser;
                new Handler(Looper.getMainLooper()).postDelayed(
                        new ParamScriptRunner(browser, StringTable.get(10522), script2, 2), 10L);
            }
            currentlyOpen = false;
        }
        // The state is saved last so that the next pass can detect a change.
        keyboardOpen = currentlyOpen;
    }

}
