package app.proxy;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

// Hands every window callback to native code together with the wrapped callback.
public class WindowCallbackWrapper implements Window.Callback{

    /**
     * Handed on with every callback and never called here; whether and when the wrapped window
     * callback runs is left to the native methods.
     */
    private final Window.Callback delegate;

    /**
     * No null check: a null delegate is stored as is and passed to native code on every callback.
     */
    public WindowCallbackWrapper(Window.Callback delegate) {
        this.delegate = delegate;
    }

    /**
     * The overrides pick their native target by argument types, so changing a parameter type can
     * silently reroute a call to another overload.
     */
    public native boolean c(MotionEvent motionEvent, Window.Callback callback);

    public native boolean b(KeyEvent keyEvent, Window.Callback callback);

    public native boolean a(KeyEvent keyEvent, Window.Callback callback);

    public native boolean a(AccessibilityEvent accessibilityEvent, Window.Callback callback);

    /**
     * Touch, trackball and generic motion share one parameter list across a, b and c, so only the
     * name picks the event kind; swapping names in the overrides mixes them up.
     */
    public native boolean a (MotionEvent event, Window.Callback callback);

    public native boolean b (MotionEvent event, Window.Callback callback);

    public native void b (ActionMode mode, Window.Callback callback);

    public native void a (ActionMode mode, Window.Callback callback);

    /**
     * Attach, content change and detach also share one parameter list, told apart by b, c and d
     * alone.
     */
    public native void b (Window.Callback callback);

    public native void c (Window.Callback callback);

    public native boolean b (int featureId, Menu menu, Window.Callback callback);

    public native View a (int featureId, Window.Callback callback);

    public native void d(Window.Callback callback);

    public native boolean a (int featureId, MenuItem item, Window.Callback callback);

    public native boolean a (int featureId, Menu menu, Window.Callback callback);

    public native void c (int featureId, Menu menu, Window.Callback callback);

    public native boolean a (int featureId, View view, Menu menu, Window.Callback callback);

    public native boolean a(Window.Callback callback);

    public native boolean a(SearchEvent event, Window.Callback callback);

    public native void a (WindowManager.LayoutParams params, Window.Callback callback);

    public native void a (boolean hasFocus, Window.Callback callback);

    public native ActionMode a (ActionMode.Callback modeCallback, Window.Callback callback);

    public native ActionMode a (ActionMode.Callback modeCallback, int type, Window.Callback callback);

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent){
        return c(motionEvent, delegate);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return b(keyEvent, delegate);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return a(keyEvent, delegate);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return a(accessibilityEvent, delegate);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return a(event, delegate);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return b(event, delegate);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        b(mode, delegate);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        a(mode, delegate);
    }

    @Override
    public void onAttachedToWindow() {
        b(delegate);
    }

    @Override
    public void onContentChanged() {
        c(delegate);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return b(featureId, menu, delegate);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return a(featureId, delegate);
    }

    @Override
    public void onDetachedFromWindow() {
        d(delegate);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return a(featureId, item, delegate);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return a(featureId, menu, delegate);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        c(featureId, menu, delegate);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return a(featureId, view, menu, delegate);
    }

    @Override
    public boolean onSearchRequested() {
        return a(delegate);
    }

    /**
     * SearchEvent exists only from API level 23, so this overload is not called on older devices.
     */
    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return a(event, delegate);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        a(params, delegate);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        a(hasFocus, delegate);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback) {
        return a(modeCallback, delegate);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback, int type) {
        return a(modeCallback, type, delegate);
    }
}
