/*
 * A WebView that serves a small set of localized pages and blocks every other request. The
 * constructor turns on JavaScript, stops form data from being saved or autofilled, and registers a
 * JsBridge2 for page scripts. loadPage maps two known page names to URL templates filled in with
 * the current language, and hands the caller's action to that bridge before loading.
 * interceptRequest checks each request URL against a few prefixes. Any URL that matches none of
 * them is reported through the listener and answered with a stub response.
 */
package hu.elvilix.erste.mobilapp.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.data.NoOpCallbacks;

import app.proxy.StringTable;

import app.settings.LocaleManager;

import app.webview.BridgeAction;
import app.webview.ChromeClient;
import app.webview.ClientBridge;
import app.webview.JsBridge2;
import app.webview.JsonResultTask;
import app.webview.WebViewCallback;
import app.webview.WebViewCallbacks;

import hu.elvilix.erste.mobilapp.R;
import scheduling.ScheduledCall;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public final class LocalBrowser extends WebView implements WebViewCallback {
    /**
     * Created once in the constructor and registered with the page. loadPage overwrites its bridge
     * field on each call, so page scripts see the action from the most recent call.
     */
    public JsBridge2 javascriptBridge = null;
    /**
     * Starts as a NoOpCallbacks, and setBrowserListener replaces a null argument, so this field is
     * never null and callers may use it without checks.
     */
    public WebViewCallbacks browserListener;
    public int navigationBarColorId;
    public int statusbarColorId;

    public LocalBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new ClientBridge());
        setWebChromeClient(new ChromeClient(getContext()));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setSaveFormData(false);
        // 2 is View.IMPORTANT_FOR_AUTOFILL_NO. Together with setSaveFormData(false) and
        // clearFormData(), this keeps typed values out of autofill and the stored form history.
        setImportantForAutofill(2);
        clearFormData();
        this.browserListener = new NoOpCallbacks(0x10, 0);
        this.statusbarColorId = R.color.browser_bar;
        this.navigationBarColorId = R.color.browser_bar;
        // 0 is a fully transparent ARGB color, so whatever lies behind the view shows until a page
        // paints.
        setBackgroundColor(0);
        this.javascriptBridge = new JsBridge2();
        // Page scripts can reach the bridge under this name only for pages loaded after
        // registration, so this runs before any loadUrl.
        addJavascriptInterface(this.javascriptBridge, StringTable.get(17864));
    }

    @Override
    public void onSslError(SslErrorHandler handler, SslError error) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(String url, int errorCode, String description) {
    }

    public int getNavigationBarColorId() {
        return this.navigationBarColorId;
    }

    public int getStatusbarColorId() {
        return this.statusbarColorId;
    }

    /**
     * Posts to the main looper, so it can be called from any thread. The load is deferred by 10 ms
     * through a ScheduledCall built with this view and the URL.
     */
    public void loadUrlDelayed(String url) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScheduledCall(12, this, url), 10L);
    }

    /**
     * Loads nothing unless the name matches one of two table entries. For example, if url equals
     * entry 17877, every match of the regex 17881 in template 17878 is replaced by the current
     * language, and that URL is loaded. replaceAll treats the language as a replacement string,
     * where $ and \ have special meaning.
     */
    public void loadPage(String url, BridgeAction bridge) {
        String url2;
        String pageName = StringTable.get(17877);

        if (pageName.equals(url)) {
            LocaleManager manager = LocaleManager.getInstance();
            String value = manager.settings.language;
            String template = StringTable.get(17878);
            url2 = template.replaceAll(StringTable.get(17881), value);
        } else {
            url2 = StringTable.get(17879).equals(url) ? StringTable.get(17880).replaceAll(StringTable.get(17881), LocaleManager.getInstance().settings.language) : null;
        }

        if (url2 != null) {
            // The cast requires callers to pass a JsonResultTask for the known page names; any
            // other BridgeAction subtype throws ClassCastException here.
            this.javascriptBridge.bridge = (JsonResultTask) bridge;
            loadUrl(url2);
        } else {
            // For an unknown name, the bridge gets a fresh BridgeAction(0, null), which clears any
            // action left by an earlier call.
            javascriptBridge.bridge = new BridgeAction(0, null);
        }

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The mask keeps the class nibble and the flag bits and clears only the variation bits
        // 4–11. For example, 0x21 (text class with variation 0x20) becomes 0xE1.
        outAttrs.inputType = outAttrs.inputType & 0xFFFFF00F | 0x000000E0; // Treat input as a web password field
        return inputConnection;
    }

    /**
     * A null listener is swapped for a no-op one, which keeps the field non-null.
     */
    public void setBrowserListener(WebViewCallbacks browserListener) {
        if (browserListener == null) {
            browserListener = new NoOpCallbacks(0x10, 0);
        }

        this.browserListener = browserListener;
    }

    public void setNavigationBarColorId(int navigationBarColorId) {
        this.navigationBarColorId = navigationBarColorId;
    }

    @Override
    public void onResourceLoad() {

    }

    /**
     * Never claims a navigation; every URL is returned as not overridden.
     */
    @Override
    public boolean shouldOverride(String url) {
        return false;
    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onHttpError() {

    }

    /**
     * Sets action to 1 only when the URL is allowed; everything left at 0 is reported and stubbed
     * below. Allowed URLs get null, which means no replacement response.
     */
    @Override
    public WebResourceResponse interceptRequest(String url) {
        LocaleManager.getInstance();
        char action = 0;

        // If the URL lacks the first prefix, the prefix switches to entry 17867. So the test below
        // accepts URLs starting with either entry.
        String prefix = StringTable.get(17865);
        if (!url.startsWith(prefix)) {
            prefix = StringTable.get(17867);
        }

        if (url.startsWith(prefix)) {
            action = 1;
        } else {
            prefix = StringTable.get(17868);
            if (url.startsWith(prefix)) {
                // split takes a regex and drops trailing empty parts, so a URL ending right after
                // the separator gives one element. Such a URL stays disallowed.
                String[] arr = url.split(StringTable.get(17869));
                if (arr.length > 1) {
                    Map<String, String> params = new HashMap<>();
                    String value = arr[1].replace(StringTable.get(17870), StringTable.get(17866));
                    params.put(StringTable.get(17871), value);
                    action = 1;
                }
            } else {
                prefix = StringTable.get(17872);
                if (url.startsWith(prefix)) {

                    String[] arr = url.split(StringTable.get(17869));
                    if (arr.length > 1) {
                        Map<String, String> params = new HashMap<>();
                        String value = arr[1].replace(StringTable.get(17870), StringTable.get(17866));
                        params.put(StringTable.get(17873), value);
                        action = 1;
                    }
                }
            }
        }

        // Requests that are not allowed are reported and answered with a stub response
        if (action != 1) {
            browserListener.onHostCheck(url);
            try {
                // The stub's MIME type and encoding come from the table, and its body is entry
                // 17866 encoded with charset 17876. If that charset name is unsupported, the
                // exception is swallowed and the method falls through to return null.
                return new WebResourceResponse(
                        StringTable.get(17874),
                        StringTable.get(17875),
                        new ByteArrayInputStream(StringTable.get(17866).getBytes(StringTable.get(17876))));
            } catch (UnsupportedEncodingException e) {
            }

        }

        // Also reached for allowed URLs, which get no replacement response.
        return null;
    }

    public void setStatusbarColorId(int statusbarColorId) {
        this.statusbarColorId = statusbarColorId;
    }
}
