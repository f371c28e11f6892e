/*
 * Holds the JavascriptInterface methods that page scripts can call. Each method passes its
 * arguments to a single BridgeAction built with code 1. Some page-facing names differ from the
 * bridge methods they reach: openUrl calls onError and deleteMessage calls onPageStarted.
 * getVersion does nothing unless bridge.owner is a non-null BrowserController.
 */
package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import hu.elvilix.erste.mobilapp.browser.VicaBrowser;

/**
 * JavaScript bridge exposed to the web page.
 */
public final class JsInterface {

    /**
     * Public and not final, so the bridge can be replaced after construction.
     */
    public BridgeAction bridge = new BridgeAction(1, null);

    @JavascriptInterface
    public void onready(String message) {
        bridge.onReady(message);
    }

    @JavascriptInterface
    public void enterPin(String traceId, String pinCode) {
        // The PIN is handed on as a char array. A null pinCode throws NullPointerException.
        bridge.onCharsReceived(traceId, pinCode.toCharArray());
    }

    @JavascriptInterface
    public void openUrl(String url) {
        bridge.onError(url);
    }

    @JavascriptInterface
    public void getData(String message) {
        bridge.onDataRequested();
    }

    @JavascriptInterface
    public void setHeaderColor(String hexColor) {
        bridge.setHeaderColor(hexColor);
    }

    @JavascriptInterface
    public void deleteMessage(String message) {
        bridge.onPageStarted(message);
    }

    @JavascriptInterface
    public void setFooterColor(String hexColor) {
        bridge.setFooterColor(hexColor);
    }

    @JavascriptInterface
    public void getSafeAreaInset() {
        bridge.applySafeAreaInset();
    }

    @JavascriptInterface
    public void doAction(String method, String data) {
        // The method argument is ignored; only data is passed on.
        bridge.handleAction(data);
    }

    @JavascriptInterface
    public void getMessage(String message) {
        bridge.onMessage(message);
    }

    @JavascriptInterface
    public void getVersion() {
        BrowserController controller = (BrowserController) bridge.owner;
        if (controller != null) {
            VicaBrowser host = controller.vicaBrowser;
            // Interface methods run on a WebView background thread, so the TaskRunner is posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(1, host), 10L);
        }
    }

    @JavascriptInterface
    public void getSafeAreaInsetResult(String bottomInset, String topInset) {
        bridge.dispatchSafeAreaResult(bottomInset, topInset);
    }
}
