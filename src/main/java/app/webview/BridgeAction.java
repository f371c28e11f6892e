package app.webview;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import app.proxy.StringTable;
import app.settings.LifecycleCallback2;
import app.tasks.DispatchTask;
import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;
import permissions.PermissionHelper;

/**
 * Routes bridge and lifecycle callbacks by type. The lifecycle overrides cast owner to
 * BridgeHolder while the page callbacks cast it to BrowserController, so an instance only serves
 * the callbacks matching its owner; a mismatch throws ClassCastException.
 */
public class BridgeAction implements LifecycleCallback2 {
    public final int type;
    public final Object owner;

    public BridgeAction(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // Unlike the page callbacks, the lifecycle handlers never check owner for null, so a null
        // owner fails when bridge.activity is read.
        BridgeHolder bridge = (BridgeHolder) owner;
        PermissionHelper.requestPermissions(bridge.activity, new String[]{StringTable.get(18499)}, 4);
    }

    public void onSessionStart() {}

    public void onPageStarted(String url) {}

    public void handleAction(String action) {
        // Only type 0 reacts to actions; every other type ignores them.
        switch (type) {
            case 0: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    if (StringTable.get(18500).equals(action)) {
                        // Shows the load-error page (payload mode 1) again, as onWebReady shows
                        // the no-connection one (mode 2).
                        exceptionHandler.onInfoRequested();
                    } else if (StringTable.get(18501).equals(action)) {
                        // The stage is stored before tryAdvanceLoad runs so that the call sees
                        // stage 1.
                        exceptionHandler.loadStage = 1;
                        exceptionHandler.tryAdvanceLoad();
                    }
                }
                return;
            }
            default:
        }
    }

    public void onCharsReceived(String data, char[] chars) {}

    public void onDataRequested() {}

    public void onMessage(String message) {}

    public final void applySafeAreaInset() {
        // Type 0 notifies screen 1 and every other type notifies screen 3. A null owner does
        // nothing.
        switch (type) {
            case 0: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.notifyScreen(1);
                }
                return;
            }
            default: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.notifyScreen(3);
                }
            }
        }
    }

    /**
     * Both branches post to the main looper after 10 ms. Type 0 sends to the LocalBrowser with tag
     * 19, other types to the VicaBrowser with tag 20. A null owner drops the result.
     */
    public final void dispatchSafeAreaResult(String inset, String requestId) {
        switch (type) {
            case 0: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    LocalBrowser browser = exceptionHandler.localBrowser;
                    // Hand the result to the browser on the main thread after a short delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(browser, inset, requestId, 19), 10L);
                }
                return;
            }
            default: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    VicaBrowser browser = exceptionHandler.vicaBrowser;
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(browser, inset, requestId, 20), 10L);
                }
            }
        }
    }

    /**
     * This follows applySafeAreaInset: screen 1 for type 0 and screen 3 otherwise, always with
     * false and null.
     */
    public void onReady(String message) {
        switch (type) {
            case 0: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.switchScreen(1, false, null);
                }
                return;
            }
            default: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.switchScreen(3, false, null);
                }
            }
        }
    }

    public void onError(String message) {}

    @Override
    public final void onStop() {
        BridgeHolder bridge = (BridgeHolder) owner;
        // The result returns to the activity with request code 4, the same code the permission
        // requests use. The result and permission callbacks are separate, so they can still be
        // told apart.
        Intent intent = new Intent(
                StringTable.get(18502),
                ContactsContract.Contacts.CONTENT_URI
        );
        bridge.activity.startActivityForResult(intent, 4);
    }

    public final void setFooterColor(String color) {
        // The footer color is ignored for every type.
        switch (type) {
            default:
        }
    }

    /**
     * Both branches do the same thing, and the color value itself is never read.
     */
    public final void setHeaderColor(String color) {
        switch (type) {
            case 0: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.scheduleRefresh();
                }
                return;
            }
            default: {
                BrowserController exceptionHandler = (BrowserController) owner;
                if (exceptionHandler != null) {
                    exceptionHandler.scheduleRefresh();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        BridgeHolder bridge = (BridgeHolder) owner;
        PermissionHelper.requestPermissions(bridge.activity, new String[]{StringTable.get(18503)}, 4);
    }

    @Override
    public final void onDestroy() {
        BridgeHolder bridge = (BridgeHolder) owner;
        String value = StringTable.get(18504);
        // The same string is passed as the second argument and as the only element of both arrays.
        bridge.bridge.handlePermissions(StringTable.get(18505), value, new String[]{value}, new String[]{value});
    }
}
