package app.webview;

import android.webkit.JavascriptInterface;

/**
 * Page JavaScript calls these methods on a WebView background thread, not on the main thread.
 */
public final class JsBridge2 {
    /**
     * With the default null owner, every handler below stops at its null check and does nothing.
     */
    public BridgeAction bridge = new BridgeAction(0, null);

    @JavascriptInterface
    public void doAction(String type, String data) {
        bridge.handleAction(data);
    }

    @JavascriptInterface
    public void getData(String data) {
        bridge.onDataRequested();
    }

    @JavascriptInterface
    public void getSafeAreaInset() {
        bridge.applySafeAreaInset();
    }

    @JavascriptInterface
    public void getSafeAreaInsetResult(String requestId, String insetResult) {
        bridge.dispatchSafeAreaResult(requestId, insetResult);
    }

    @JavascriptInterface
    public void onready(String data) {
        bridge.onReady(data);
    }

    @JavascriptInterface
    public void setFooterColor(String color) {
        bridge.setFooterColor(color);
    }

    @JavascriptInterface
    public void setHeaderColor(String color) {
        bridge.setHeaderColor(color);
    }
}
