/*
 * A WebView that watches navigations and resource requests and turns certain URLs into listener
 * callbacks or stub responses. The constructor enables JavaScript and DOM storage, disables
 * caching and form saving, and registers a JsInterface. shouldOverride consumes two special URL
 * prefixes and passes their query value to onOpenUrl or onSiloChanged. interceptRequest gives each
 * request an action code and an allowed flag, using the URL prefix, network state, host match and
 * path. From these it stubs the request, reports it, or lets it through. The volatile
 * handlingNavigation flag is shared by the error callbacks and interceptRequest, so at most one of
 * these fires a listener callback.
 */
package hu.elvilix.erste.mobilapp.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.data.NoOpCallbacks;

import app.proxy.StringTable;

import app.settings.LocaleManager;

import app.webview.BridgeAction;
import app.webview.ChromeClient;
import app.webview.ClientBridge;
import app.webview.JsInterface;
import app.webview.WebViewCallback;
import app.webview.WebViewCallbacks;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import hu.elvilix.erste.mobilapp.R;

@SuppressLint("SetJavaScriptEnabled")
public final class VicaBrowser extends WebView implements WebViewCallback {
    public JsInterface javascriptBridge = null;
    public BridgeAction lastResult = null;
    public WebViewCallbacks browserListener;
    public int navigationBarColorId;
    /**
     * Set to true by onSslError, onReceivedError and the first reporting branch in
     * interceptRequest. After construction nothing here sets it back to false. Once true,
     * interceptRequest still returns stubs but fires no further listener callbacks.
     */
    public volatile boolean handlingNavigation;
    public int statusbarColorId;

    public VicaBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new ClientBridge());
        setWebChromeClient(new ChromeClient(getContext()));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        // File URLs are allowed, but scripts in file-origin pages may not read other files or
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 2 is WebSettings.LOAD_NO_CACHE. Combined with clearCache(true), every resource is
        // fetched from the network rather than from memory or disk cache.
        settings.setCacheMode(2);
        clearCache(true);
        settings.getUserAgentString();
        // 2 is MIXED_CONTENT_COMPATIBILITY_MODE, where the WebView decides per resource type
        // whether insecure content may load in a secure page.
        settings.setMixedContentMode(2);
        setImportantForAutofill(2);
        clearFormData();
        this.browserListener = new NoOpCallbacks(0x10, 0);
        this.handlingNavigation = false;
        this.statusbarColorId = R.color.browser_bar;
        this.navigationBarColorId = R.color.browser_bar;
        setBackgroundColor(0);
        this.javascriptBridge = new JsInterface();
        // The interface name comes from the table. It is registered before any page loads, so
        // every page can reach it.
        addJavascriptInterface(this.javascriptBridge, StringTable.get(3937));
    }

    @Override
    public void onResourceLoad() {

    }

    /**
     * Returns true only for action 0x02 or 0x08, after passing the extracted value to the
     * listener. Every other code computed here, including offline (0x03), path marker (4) and
     * 0x36, ends in false.
     */
    @Override
    public boolean shouldOverride(String url) {
        LocaleManager manager = LocaleManager.getInstance();

        boolean openUrlPrefix = url.startsWith(StringTable.get(3951));
        String siloKey = StringTable.get(3952);
        String openUrlKey = StringTable.get(3953);
        Map<String, String> params = null;
        String querySeparator = StringTable.get(3954);
        String replacement = StringTable.get(3955);
        String pathSeparator = StringTable.get(3956);
        int action;

        if (openUrlPrefix) {
            // split takes a regex. arr[1] is only the text between the first and second separator
            // match. For a URL with the 3951 prefix and text after the separator, every
            // pathSeparator in that text becomes the replacement string before it is passed to
            // onOpenUrl.
            String[] arr = url.split(querySeparator);
            if (arr.length <= 1) {
                action = 0;
            } else {
                params = new HashMap<>();
                String value = arr[1].replace(pathSeparator, replacement);
                action = 0x02;
                params.put(openUrlKey, value);
            }
        } else if (url.startsWith(StringTable.get(3957))) {
            String[] arr = url.split(querySeparator);
            if (arr.length <= 1) {
                action = 0;
            } else {
                params = new HashMap<>();
                String value = arr[1].replace(pathSeparator, replacement);
                action = 0x08;
                params.put(siloKey, value);
            }
        } else if (!manager.isNetworkConnected()) {
            action = 0x03;
        } else {
            Uri uri = Uri.parse(url);
            boolean checkPath = true;
            if (!checkPath) {
                String host = uri.getHost();
                int type = manager.matchHost(uri.getPort(), host);

                if (type == 0x00) {
                    checkPath = true;
                    action = 0;
                } else if (type == 0x02) {
                    action = 7;
                } else {
                    action = 0;
                }
            } else {
                action = 0;
            }

            if (checkPath && uri.getPath() != null) {
                String path = uri.getPath();

                if (path.startsWith(pathSeparator)) {
                    path = path.substring(1);
                }

                String[] arr = path.split(pathSeparator);
                String marker = StringTable.get(3958);
                if (path.contains(marker)) {
                    action = 4;
                } else if (arr.length > 0 && arr[0].startsWith(StringTable.get(3959)) || marker.equals(arr[0])) {
                    action = 0x36;
                }
            }
        }

        // params is non-null whenever the code is 0x02 or 0x08, because both codes are only set in
        // the branches that create the map.
        if (action == 0x02) {
            this.browserListener.onOpenUrl(params.get(openUrlKey));
            return true;
        } else if (action == 0x08) {
            this.browserListener.onSiloChanged(params.get(siloKey));
            return true;
        }
        return false;
    }

    /**
     * Sets the flag before reporting, so interceptRequest stops firing callbacks for this view.
     * Cancelling the handler aborts the load instead of continuing past the certificate error.
     */
    @Override
    public void onSslError(SslErrorHandler handler, SslError error) {
        this.handlingNavigation = true;
        handler.cancel();
        this.browserListener.onSslError(error);
    }

    @Override
    public void onHttpError() {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        outAttrs.inputType = outAttrs.inputType & 0xFFFFF00F | 0x000000E0; // Treat input as a web password field
        return inputConnection;
    }

    /**
     * Like an SSL error, a load error sets the flag and asks the listener for the info screen,
     * which suppresses later callbacks from interceptRequest.
     */
    @Override
    public void onReceivedError(String str, int code, String description) {
        this.handlingNavigation = true;
        this.browserListener.onInfoRequested();
    }

    public int getNavigationBarColorId() {
        return this.navigationBarColorId;
    }

    /**
     * A URL containing the marker is answered at once with an empty response of the blocked MIME
     * type, before any classification. Other URLs get an action code and an allowed flag, which
     * the gate below turns into a stub, a callback or null.
     */
    @Override
    public WebResourceResponse interceptRequest(String url) {
        String blockedMimeType = StringTable.get(3938);
        String marker = StringTable.get(3939);

        if (url != null && url.contains(marker)) {
            WebResourceResponse response = new WebResourceResponse(blockedMimeType, null, null);
            return response;
        }

        LocaleManager manager = LocaleManager.getInstance();

        boolean firstPrefix = url.startsWith(StringTable.get(3940));
        // 2 is the default code and survives only for the 3940 prefix with a query part. That case
        // is allowed but still falls in the stubbed range, with no callback.
        int action = 2;
        boolean allowed;
        String bodyText = StringTable.get(3941);
        String querySeparator = StringTable.get(3942);
        String pathSeparator = StringTable.get(3943);

        if (firstPrefix) {
            String[] arr = url.split(querySeparator);
            if (arr.length <= 1) {
                action = 0;
                allowed = false;
            } else {
                Map<String, String> params = new HashMap<>();
                String value = arr[1].replace(pathSeparator, bodyText);
                params.put(StringTable.get(3944), value);
                allowed = true;
            }
        } else if (url.startsWith(StringTable.get(3945))) {
            String[] arr = url.split(querySeparator);
            if (arr.length <= 1) {
                action = 0;
                allowed = false;
            } else {
                Map<String, String> params = new HashMap<>();
                String value = arr[1].replace(pathSeparator, bodyText);
                action = 8;
                params.put(StringTable.get(3946), value);
                allowed = true;
            }
        } else if (!manager.isNetworkConnected()) {
            action = 3;
            allowed = true;
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A host match of 0 goes on to the path checks. A match of 2 is allowed with action 7,
            // which triggers onInfoRequested. Any other value is disallowed.
            int type = manager.matchHost(uri.getPort(), host);
            boolean checkPath;

            if (type == 0) {
                checkPath = true;
                action = 0;
                allowed = false;
            } else {
                if (type == 2) {
                    allowed = true;
                    action = 7;
                } else {
                    action = 0;
                    allowed = false;
                }
                checkPath = false;
            }

            // Runs only for host type 0. A path containing the marker gives action 4. A first
            // segment starting with entry 3947, or equal to the marker, gives 0x36 (54), which
            // lies outside the stub range and so returns null.
            if (checkPath && uri.getPath() != null) {
                String path = uri.getPath();

                if (path.startsWith(pathSeparator)) {
                    path = path.substring(1);
                }

                String[] arr = path.split(pathSeparator);
                if (path.contains(marker)) {
                    action = 4;
                    allowed = true;
                } else if (arr.length > 0 && arr[0].startsWith(StringTable.get(3947)) || marker.equals(arr[0])) {
                    action = 0x36;
                    allowed = true;
                }
            }
        }

        // Disallowed requests and action codes between 1 and 49 get a stub response
        if (!allowed || (action > 0 && action < 0x32)) {
            // The lock makes the flag check and its update one step, so only one caller can fire a
            // callback. Traced cases: a disallowed host calls onHostCheck, offline (3) calls
            // onWebReady, and host type 2 (7) calls onInfoRequested. Action 4 returns an empty
            // blocked-type response, but only while the flag is still false.
            synchronized (this) {
            if (!this.handlingNavigation) {
                if (!allowed) {
                    this.handlingNavigation = true;
                    browserListener.onHostCheck(url);
                } else if (action == 3) {
                    this.handlingNavigation = true;
                    this.browserListener.onWebReady();
                } else if (action == 7) {
                    this.handlingNavigation = true;
                    this.browserListener.onInfoRequested();
                } else if (action == 4) {
                    WebResourceResponse response = new WebResourceResponse(blockedMimeType, null, null);
                    return response;
                }
            }
            }

            try {
                // Shared stub for every request that reaches the gate and was not returned
                // earlier. Its body is bodyText encoded with charset 3950; if that charset is
                // unsupported, the method falls through to return null.
                WebResourceResponse response = new WebResourceResponse(
                        StringTable.get(3948),
                        StringTable.get(3949),
                        new ByteArrayInputStream(bodyText.getBytes(StringTable.get(3950))));
                return response;
            } catch (UnsupportedEncodingException e) {

            }

        }

        // Reached for allowed requests outside the 1–49 range, such as 0x36, which get no
        // replacement response.
        return null;
    }

    public int getStatusbarColorId() {
        return this.statusbarColorId;
    }

    /**
     * A null listener is replaced by a no-op one, so callbacks from interceptRequest and the error
     * handlers never hit null.
     */
    public void setBrowserListener(WebViewCallbacks browserListener) {
        if (browserListener == null) {
            browserListener = new NoOpCallbacks(0x10, 0);
        }

        this.browserListener = browserListener;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
    }

    public void setNavigationBarColorId(int navigationBarColorId) {
        this.navigationBarColorId = navigationBarColorId;
    }

    public void setStatusbarColorId(int statusbarColorId) {
        this.statusbarColorId = statusbarColorId;
    }
}
