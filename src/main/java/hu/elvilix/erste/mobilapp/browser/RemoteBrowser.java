/*
 * A WebView that sorts the URL of each navigation into a numeric code and turns that code into an
 * action: stopping a load, serving an empty or blocked response, passing the URL to a listener, or
 * switching a tracking flag. onPageStarted, interceptRequest, shouldOverride and onPageFinished
 * each run the same decision cascade. It checks two scheme prefixes, then network state, then the
 * two prefix lists in LocaleManager's hostTable, then the path segments; interceptRequest alone
 * adds a host and port check. loadFailed is shared: the error callbacks and interceptRequest set
 * it, and onPageFinished reads it. All outward events go through browserListener, which
 * setBrowserListener keeps non-null.
 */
package hu.elvilix.erste.mobilapp.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.webview.BrowserBridge;
import app.webview.WebViewCallback;
import app.webview.ChromeClient;
import app.webview.ClientBridge;
import app.webview.JsBridge;
import app.webview.WebViewCallbacks;
import app.webview.DownloadInfo;

import app.camera2.XmlConfigLoader;

import app.settings.LocaleManager;
import hu.elvilix.erste.mobilapp.R;

/**
 * Lint warnings for colour resource use and for enabling JavaScript are suppressed for the whole
 * class, because the constructor enables JavaScript and exposes a bridge object to pages.
 */
@SuppressLint({"ResourceAsColor", "SetJavaScriptEnabled"})
public final class RemoteBrowser extends WebView implements WebViewCallback {

    // Target of every listener call in this class. It starts as a NoOpCallbacks, and
    // setBrowserListener swaps null for a new NoOpCallbacks, so no call site checks it for null.
    public WebViewCallbacks browserListener;
    // Colour resource ids, not colour values. This class only stores them and hands them out
    // through the getters and setters below.
    public int statusbarColorId;
    public int navigationBarColorId;
    // The default user agent captured at construction. interceptRequest passes it with the URL in
    // a DownloadInfo when a URL is classified as a download (code 57).
    public String userAgent;
    // Starts true. Within this class only onPageFinished changes it afterwards, and only for codes
    // of 50 and above.
    public boolean trackingEnabled;
    // Set by onReceivedError, onSslError and the first failing request in interceptRequest.
    // Nothing in this class sets it back to false after construction. While it is true,
    // interceptRequest stops reporting failures and onPageFinished only sends onScreenChanged(1).
    // It is volatile so that a write on one thread is seen by the others.
    public volatile boolean loadFailed;

    public RemoteBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ClientBridge and ChromeClient are installed before any settings change, so page events
        // reach the WebViewCallback methods of this class from the first load onward.
        setWebViewClient(new ClientBridge());
        setWebChromeClient(new ChromeClient(getContext()));
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are required by the pages and by the bridge registered at the
        // end of the constructor; the wide viewport makes the view honour the page's viewport meta
        // tag.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // Form data is neither saved by the WebView nor offered to the system autofill service,
        // and any stored form data is cleared below.
        settings.setSaveFormData(false);
        // With LOAD_NO_CACHE and the full cache clear that follows, every resource is fetched from
        // the network, so changes to the prefix lists or to the server apply from the next
        // request.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        clearCache(true);
        // File URLs may be loaded, but the next two settings stop scripts in a file page from
        // reading other file URLs or any other origin.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Read after the settings above and before any custom agent is set, so this is the
        // WebView's default user agent string.
        userAgent = settings.getUserAgentString();
        // In compatibility mode some insecure subresources on secure pages may still load, at the
        // WebView's discretion, rather than all being blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        clearFormData();
        // Starting listener, so events raised before setBrowserListener is called go nowhere.
        browserListener = new NoOpCallbacks(16, 0);
        trackingEnabled = true;
        loadFailed = false;
        // A transparent background lets the hosting layout show through until the page paints its
        // own background.
        setBackgroundColor(Color.TRANSPARENT);
        // color resource ids
        statusbarColorId = R.color.browser_bar;
        navigationBarColorId = R.color.browser_bar;
        // The JsBridge forwards page calls to a BrowserBridge that holds this view. It is
        // registered under a name taken from StringTable, and pages reach it through that name.
        JsBridge bridge = new JsBridge();
        bridge.bridge = new BrowserBridge(this);
        addJavascriptInterface(bridge, StringTable.get(7235));
    }

    // Classifies the URL at the start of a load. The only effect here is the stopLoading call at
    // the end; the listener is told about the URL by interceptRequest and shouldOverride.
    @Override
    public final void onPageStarted(String url) {
        LocaleManager localeManager = LocaleManager.getInstance();
        // The first of two scheme prefixes. Each is split on separator, and only a URL with
        // something after the first separator counts; otherwise the code is 0.
        boolean firstScheme = url.startsWith(StringTable.get(7236));
        String separator = StringTable.get(7237);
        String defaultValue = StringTable.get(7238);
        String pathSeparator = StringTable.get(7239);
        // The value 2 survives only on the first-scheme path with a second part. Codes used by the
        // classifiers: 0 unrecognised, 2 and 8 the two scheme prefixes, 3 offline, 4 blocked path
        // segment, 7 host mismatch, 50 to 54 pages that load here, 56 external, 57 download, 58 a
        // page whose finish is not announced.
        int code = 2;
        if (firstScheme) {
            // String.split treats separator as a regular expression. Only split[1] is used, so
            // anything after a second separator is dropped.
            String[] split = url.split(separator);
            if (split.length > 1) {
                Map<String, String> params = new HashMap<>();
                params.put(StringTable.get(7240), split[1].replace(pathSeparator, defaultValue));
            } else code = 0;
        } else if (url.startsWith(StringTable.get(7241))) {
            String[] split = url.split(separator);
            if (split.length > 1) {
                Map<String, String> params = new HashMap<>();
                String value = split[1].replace(pathSeparator, defaultValue);
                code = 8;
                params.put(StringTable.get(7242), value);
            } else code = 0;
        } else {
            // With no network, the URL is not inspected and gets code 3.
            if (localeManager.isNetworkConnected()) {
                XmlConfigLoader rules = localeManager.hostTable;
                // stripPrefix is applied to the URL and to each list entry, so both sides are
                // compared in the same normalised form.
                String normalizedUrl = XmlConfigLoader.stripPrefix(url);
                // 1: url is in the first prefix list, 0: in the second one, 2: in neither
                int match = 2;
                // External prefixes are checked first, so a URL matching both lists counts as
                // external (56). Both the URL and each prefix go through stripPrefix before
                // comparing.
                for (Object prefix : (List<?>) rules.firstItems) {
                    if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                        match = 1;
                        break;
                    }
                }
                // The second list is searched only when the first gave no match.
                if (match == 2) {
                    for (Object prefix : (List<?>) rules.secondItems) {
                        if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                            match = 0;
                            break;
                        }
                    }
                }
                // A match in the first list means external (56) and a match in the second means an
                // ordinary page (50). Either way the path is not examined.
                if (match == 1) code = 56;
                else if (match == 0) code = 50;
                else {
                    Uri uri = Uri.parse(url);
                    // A URI without a path is treated as an empty path, so split yields a single
                    // empty segment and the segment checks below still run.
                    String path = uri.getPath() != null ? uri.getPath() : "";
                    if (path.startsWith(pathSeparator)) {
                        path = path.substring(1);
                    }
                    // Segments are counted after the leading separator is removed, so split[0] is
                    // the first real path segment.
                    String[] split = path.split(pathSeparator);
                    String blockedSegment = StringTable.get(7243);
                    // A path containing the blocked segment anywhere gets code 4 and no further
                    // checks.
                    if (path.contains(blockedSegment)) {
                        code = 4;
                    } else {
                        // 51 is the code for the first two segment patterns when the segment after
                        // the section prefix equals paramSegment; every other outcome overwrites
                        // it.
                        code = 51;
                        String paramKey = StringTable.get(7244);
                        String silentPrefix = StringTable.get(7245);
                        String downloadSuffix = StringTable.get(7246);
                        String paramSegment = StringTable.get(7247);
                        String sectionPrefix = StringTable.get(7248);
                        if (split.length > 2 && split[0].startsWith(StringTable.get(7249)) && split[1].startsWith(sectionPrefix)) {
                            // A third segment equal to paramSegment keeps 51. Otherwise the
                            // download suffix wins first (57), then the silent prefix (58), then
                            // 53. For example, a URL that ends with the suffix and whose third
                            // segment has the silent prefix is 57.
                            if (split[2].equals(paramSegment)) {
                                Map<String, String> params = new HashMap<>();
                                params.put(paramKey, split.length > 3 ? split[3] : defaultValue);
                            } else
                                code = url.endsWith(downloadSuffix) ? 57 : split[2].startsWith(silentPrefix) ? 58 : 53;

                            // The offset is the two segment lengths plus one. For segments of
                            // lengths 3 and 4 this is substring(8); with a one-character separator
                            // that starts at the separator before the third segment.
                            localeManager.isInHostList(path.substring(split[1].length() + split[0].length() + 1));
                        } else if (split.length > 0 && split[0].startsWith(sectionPrefix)) {
                            // Same rules as the pattern above, shifted by one segment because the
                            // section prefix is on the first segment. A path of only that segment
                            // is code 0.
                            if (split.length > 1) {
                                if (split[1].equals(paramSegment)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put(paramKey, split.length > 2 ? split[2] : defaultValue);
                                } else
                                    code = url.endsWith(downloadSuffix) ? 57 : split[1].startsWith(silentPrefix) ? 58 : 53;

                                // This drops the first segment plus one character, so with a
                                // one-character separator the string starts at the second segment.
                                localeManager.isInHostList(path.substring(split[0].length() + 1));
                            } else
                                code = 0;
                        } else if (split.length > 0 && split[0].startsWith(StringTable.get(7250)) || blockedSegment.equals(split[0])) {
                            // For this pattern the second segment decides between external (56)
                            // and a page that loads here (54).
                            String segment = split.length > 1 ? split[1] : defaultValue;
                            boolean listed = false;
                            if (segment != null) {
                                // The second segment is matched against thirdItems: a match
                                // makes the link external (56), otherwise the code is 54.
                                for (Object prefix : (List<?>) rules.thirdItems) {
                                    if (segment.startsWith((String) prefix)) {
                                        listed = true;
                                        break;
                                    }
                                }
                            }
                            code = listed ? 56 : 54;
                            localeManager.isInHostList(split.length > 1 ? split[1] : defaultValue);
                        } else if (uri.isHierarchical()) {
                            // Any other hierarchical URI is 52 only when the named query parameter
                            // equals the expected value, and otherwise 50; a non-hierarchical URI
                            // cannot be queried and is 50.
                            String queryParameter = uri.getQueryParameter(StringTable.get(7251));
                            code = StringTable.get(7252).equals(queryParameter) ? 52 : 50;
                        } else {
                            code = 50;
                        }
                    }
                }
            } else code = 3;
        }
        // External links (56) and downloads (57) are stopped so that the page does not load in
        // this view.
        if (code == 56 || code == 57) stopLoading();
    }

    @Override
    public final void onHttpError() {
    }

    // Classifies each request URL and returns a replacement response, or null when no replacement
    // is made. Compared with onPageStarted, it adds a host check on the parsed URI and the handled
    // flag that separates reported failures from quiet substitutions.
    @Override
    public final WebResourceResponse interceptRequest(String url) {
        String blockedMimeType = StringTable.get(7253);
        String blockedSegment = StringTable.get(7254);
        // Any URL containing the blocked segment gets a response with only a MIME type and no
        // data, before any classification and whatever the network state.
        if (url != null && url.contains(blockedSegment))
            return new WebResourceResponse(blockedMimeType, null, null);
        LocaleManager localeManager = LocaleManager.getInstance();
        // Unlike in the other classifiers, the first-scheme path sets handled explicitly. Codes 2
        // and 8 stay below 50, so they end in the empty-body branch further down without a
        // listener call.
        boolean firstScheme = url.startsWith(StringTable.get(7255));
        int code = 2;
        String defaultValue = StringTable.get(7256);
        String separator = StringTable.get(7257);
        String pathSeparator = StringTable.get(7258);
        boolean handled;
        if (firstScheme) {
            String[] split = url.split(separator);
            if (split.length > 1) {
                Map<String, String> params = new HashMap<>();
                params.put(StringTable.get(7259), split[1].replace(pathSeparator, defaultValue));
                handled = true;
            } else {
                code = 0;
                handled = false;
            }
        } else if (url.startsWith(StringTable.get(7260))) {
            String[] split = url.split(separator);
            if (split.length > 1) {
                Map<String, String> params = new HashMap<>();
                String value = split[1].replace(pathSeparator, defaultValue);
                code = 8;
                params.put(StringTable.get(7261), value);
                handled = true;
            } else {
                code = 0;
                handled = false;
            }
        } else if (!localeManager.isNetworkConnected()) {
            // Offline is handled with code 3, which is reported once through onWebReady below.
            handled = true;
            code = 3;
        } else {
            // This prefix-list match is the same as in onPageStarted; a match in either list is
            // handled and skips the host check.
            XmlConfigLoader rules = localeManager.hostTable;
            String normalizedUrl = XmlConfigLoader.stripPrefix(url);
            // 1: url is in the first prefix list, 0: in the second one, 2: in neither
            int match = 2;
            for (Object prefix : (List<?>) rules.firstItems) {
                if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                    match = 1;
                    break;
                }
            }
            if (match == 2) {
                for (Object prefix : (List<?>) rules.secondItems) {
                    if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                        match = 0;
                        break;
                    }
                }
            }
            if (match == 1) {
                handled = true;
                code = 56;
            } else if (match == 0) {
                handled = true;
                code = 50;
            } else {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // matchHost receives the port from Uri.getPort, which is -1 when the URL names
                // none. Only a result of 0 leads to path inspection, 2 becomes code 7, and any
                // other value leaves the request unhandled.
                int hostMatch = localeManager.matchHost(uri.getPort(), host);
                handled = false;
                // only a host match of 0 gets its path inspected, 2 reports a load error
                if (hostMatch == 0) {
                    // Path rules match onPageStarted; every branch except a bare section segment
                    // marks the request handled.
                    String path = uri.getPath() != null ? uri.getPath() : "";
                    if (path.startsWith(pathSeparator)) {
                        path = path.substring(1);
                    }

                    String[] split = path.split(pathSeparator);
                    if (path.contains(blockedSegment)) {
                        handled = true;
                        code = 4;
                    } else {
                        code = 51;
                        String paramKey = StringTable.get(7262);
                        String silentPrefix = StringTable.get(7263);
                        String downloadSuffix = StringTable.get(7264);
                        String paramSegment = StringTable.get(7265);
                        String sectionPrefix = StringTable.get(7266);
                        if (split.length > 2 && split[0].startsWith(StringTable.get(7267)) && split[1].startsWith(sectionPrefix)) {
                            if (split[2].equals(paramSegment)) {
                                Map<String, String> params = new HashMap<>();
                                params.put(paramKey, split.length > 3 ? split[3] : defaultValue);
                            } else
                                code = url.endsWith(downloadSuffix) ? 57 : split[2].startsWith(silentPrefix) ? 58 : 53;

                            // Filter offset as in onPageStarted: segment lengths 3 and 4 give
                            // substring(8).
                            String filter = path.substring(split[1].length() + split[0].length() + 1);
                            localeManager.isInHostList(filter);
                            handled = true;
                        } else if (split.length > 0 && split[0].startsWith(sectionPrefix)) {
                            if (split.length > 1) {
                                if (split[1].equals(paramSegment)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put(paramKey, split.length > 2 ? split[2] : defaultValue);
                                } else
                                    code = url.endsWith(downloadSuffix) ? 57 : split[1].startsWith(silentPrefix) ? 58 : 53;

                                // Drops the first segment and one more character, so the filter
                                // starts at the second segment when the separator is one
                                // character.
                                String filter = path.substring(split[0].length() + 1);
                                localeManager.isInHostList(filter);
                                handled = true;
                            } else
                                code = 0;
                        } else {
                            if (split.length > 0 && split[0].startsWith(StringTable.get(7268)) || blockedSegment.equals(split[0])) {
                                String segment = split.length > 1 ? split[1] : defaultValue;
                                boolean listed = false;
                                if (segment != null) {
                                    for (Object prefix : (List<?>) rules.thirdItems) {
                                        if (segment.startsWith((String) prefix)) {
                                            listed = true;
                                            break;
                                        }
                                    }
                                }
                                code = listed ? 56 : 54;
                                localeManager.isInHostList(split.length > 1 ? split[1] : defaultValue);
                            } else if (uri.isHierarchical()) {
                                String queryParameter = uri.getQueryParameter(StringTable.get(7269));
                                code = StringTable.get(7270).equals(queryParameter) ? 52 : 50;
                            } else {
                                code = 50;
                            }
                            // The third-segment, query and default branches all end handled, so
                            // their codes of 50 and above reach the success branch below.
                            handled = true;
                        }
                    }
                } else if (hostMatch == 2) {
                    // The host check's value 2 is a handled failure, reported once through
                    // onInfoRequested.
                    handled = true;
                    code = 7;
                } else {
                    // Unhandled with code 0, which reports the URL through onHostCheck below.
                    code = 0;
                }
            }
        }
        String charsetName = StringTable.get(7271);
        String encoding = StringTable.get(7272);
        String mimeType = StringTable.get(7273);
        // Unhandled requests and codes 1 to 49 (2, 3, 4, 7, 8) land here. Codes from 50 up go to
        // the else branch.
        if (!handled || (code > 0 && code < 50)) {
            // Checking and setting loadFailed under the lock means only the first failing request
            // reports to the listener. For example, two subresources requested while offline: the
            // first sets the flag and calls onWebReady, and the second gets only the empty
            // response.
            synchronized (this) {
            if (!this.loadFailed) {
                if (!handled) {
                    this.loadFailed = true;
                    browserListener.onHostCheck(url);
                } else if (code == 3) {
                    this.loadFailed = true;
                    browserListener.onWebReady();
                } else if (code == 7) {
                    this.loadFailed = true;
                    browserListener.onInfoRequested();
                } else if (code == 4) {
                    // Before any failure is recorded, code 4 gets the MIME-only response. After a
                    // failure it falls through to the empty-body response like the rest.
                    return new WebResourceResponse(blockedMimeType, null, null);
                }
            }
            }
            try {
                // The replacement body is defaultValue encoded with charsetName. If that charset
                // is unsupported, null is returned instead of a response.
                return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(defaultValue.getBytes(charsetName)));
            } catch (UnsupportedEncodingException ignored) {
                return null;
            }
        } else {
            // External links announce a session and hand the URL to onOpenUrl, then get the empty
            // body, so the original content is not served here.
            if (code == 56) {
                browserListener.onSessionStarted();
                browserListener.onOpenUrl(url);
                try {
                    return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(defaultValue.getBytes(charsetName)));
                } catch (UnsupportedEncodingException ignored) {
                }
            } else if (code == 57) {
                // Downloads go to onNavigationRequest with the stored user agent and get the empty
                // body; unlike 56, no session start is sent.
                this.browserListener.onNavigationRequest(new DownloadInfo(url, this.userAgent));
                try {
                    return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(defaultValue.getBytes(charsetName)));
                } catch (UnsupportedEncodingException ignored) {
                }
            } else if (code >= 50) {
                // Other codes of 50 and above only announce a session and fall through to null.
                browserListener.onSessionStarted();
            }

        }
        // Reached for handled codes of 50 and above other than 56 and 57, and for 56 or 57 when
        // the charset is unsupported.
        return null;
    }

    // Runs the same cascade and decides whether this view keeps the navigation. Returning true
    // consumes it after a listener call; false leaves it to interceptRequest and onPageFinished.
    @Override
    public final boolean shouldOverride(String url) {
        LocaleManager localeManager = LocaleManager.getInstance();
        boolean firstScheme = url.startsWith(StringTable.get(7274));
        String secondKey = StringTable.get(7275);
        String firstKey = StringTable.get(7276);
        String separator = StringTable.get(7277);
        String defaultValue = StringTable.get(7278);
        String pathSeparator = StringTable.get(7279);
        int code;
        // params is filled only on the two scheme paths, which set code 2 or 8, and on the
        // paramSegment branches, which keep 51. When code is 2 or 8 below, params is always
        // present.
        Map<String, String> params = null;
        if (firstScheme) {
            String[] split = url.split(separator);
            if (split.length > 1) {
                params = new HashMap<>();
                params.put(firstKey, split[1].replace(pathSeparator, defaultValue));
                // Code is set explicitly here because the variable has no default in this method.
                code = 2;
            } else code = 0;
        } else if (url.startsWith(StringTable.get(7280))) {
            String[] split = url.split(separator);
            if (split.length > 1) {
                params = new HashMap<>();
                params.put(secondKey, split[1].replace(pathSeparator, defaultValue));
                code = 8;
            } else code = 0;
        } else {
            if (localeManager.isNetworkConnected()) {
                XmlConfigLoader rules = localeManager.hostTable;
                String normalizedUrl = XmlConfigLoader.stripPrefix(url);
                // 1: url is in the first prefix list, 0: in the second one, 2: in neither
                int match = 2;
                for (Object prefix : (List<?>) rules.firstItems) {
                    if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                        match = 1;
                        break;
                    }
                }
                if (match == 2) {
                    for (Object prefix : (List<?>) rules.secondItems) {
                        if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                            match = 0;
                            break;
                        }
                    }
                }
                // A match in the first list (56) is consumed below and passed to onOpenUrl without
                // path inspection.
                if (match == 1) code = 56;
                else if (match == 0) code = 50;
                else {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath() != null ? uri.getPath() : "";
                    if (path.startsWith(pathSeparator)) path = path.substring(1);
                    String[] split = path.split(pathSeparator);
                    String blockedSegment = StringTable.get(7281);
                    // The test is inverted compared with the other classifiers: a blocked path
                    // gets code 4 in the else branch and is not consumed here.
                    if (!path.contains(blockedSegment)) {
                        code = 51;
                        String paramKey = StringTable.get(7282);
                        String silentPrefix = StringTable.get(7283);
                        String downloadSuffix = StringTable.get(7284);
                        String paramSegment = StringTable.get(7285);
                        String sectionPrefix = StringTable.get(7286);
                        if (split.length > 2 && split[0].startsWith(StringTable.get(7287)) && split[1].startsWith(sectionPrefix)) {
                            if (split[2].equals(paramSegment)) {
                                params = new HashMap<>();
                                params.put(paramKey, split.length > 3 ? split[3] : defaultValue);
                            } else
                                code = url.endsWith(downloadSuffix) ? 57 : split[2].startsWith(silentPrefix) ? 58 : 53;

                            // The filter offsets match the other classifiers, and the result of
                            // isInHostList is not used in this method.
                            String filter = path.substring(split[1].length() + split[0].length() + 1);
                            localeManager.isInHostList(filter);
                        } else if (split.length > 0 && split[0].startsWith(sectionPrefix)) {
                            if (split.length > 1) {
                                if (split[1].equals(paramSegment)) {
                                    params = new HashMap<>();
                                    params.put(paramKey, split.length > 2 ? split[2] : defaultValue);
                                } else
                                    code = url.endsWith(downloadSuffix) ? 57 : split[1].startsWith(silentPrefix) ? 58 : 53;

                                String filter = path.substring(split[0].length() + 1);
                                localeManager.isInHostList(filter);
                            } else
                                code = 0;
                        } else if (split.length > 0 && split[0].startsWith(StringTable.get(7288)) || blockedSegment.equals(split[0])) {
                            String segment = split.length > 1 ? split[1] : defaultValue;
                            boolean listed = false;
                            if (segment != null) {
                                for (Object prefix : (List<?>) rules.thirdItems) {
                                    if (segment.startsWith((String) prefix)) {
                                        listed = true;
                                        break;
                                    }
                                }
                            }
                            code = listed ? 56 : 54;
                            localeManager.isInHostList(split.length > 1 ? split[1] : defaultValue);
                        } else if (uri.isHierarchical()) {
                            String queryParameter = uri.getQueryParameter(StringTable.get(7289));
                            code = StringTable.get(7290).equals(queryParameter) ? 52 : 50;
                        } else {
                            code = 50;
                        }
                    } else code = 4;
                }
            } else code = 3;
        }
        // The first scheme goes to onContact with the text after the separator.
        if (code == 2) {
            browserListener.onContact(params.get(firstKey));
            return true;
        }
        // The second scheme goes to onSiloChanged with its text.
        if (code == 8) {
            browserListener.onSiloChanged(params.get(secondKey));
            return true;
        }
        // External links open through the listener and are not loaded here.
        if (code == 56) {
            browserListener.onOpenUrl(url);
            return true;
        }

        // Returns false for every other code, including 57 and the failure codes, which
        // interceptRequest and onPageFinished act on.
        return false;
    }

    // Runs the cascade once more when a load finishes, to choose the screen state sent through
    // onScreenChanged, the tracking flag and the profile callback.
    @Override
    public final void onPageFinished(String url) {
        // After a reported failure, the finish only signals onScreenChanged(1), and no
        // classification or tracking change happens.
        if (!this.loadFailed) {
            LocaleManager localeManager = LocaleManager.getInstance();
            boolean firstScheme = url.startsWith(StringTable.get(7291));
            // Unlike in the other classifiers, handled starts false, and only the paths that set
            // it reach the code checks at the end.
            boolean handled = false;
            // 1 turns tracking off, 2 turns it on, 0 leaves it unchanged
            int trackingState = 0;
            int code;
            String separator = StringTable.get(7292);
            String defaultValue = StringTable.get(7293);
            String pathSeparator = StringTable.get(7294);
            if (firstScheme) {
                String[] split = url.split(separator);
                if (split.length > 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringTable.get(7295), split[1].replace(pathSeparator, defaultValue));
                    code = 2;
                    handled = true;
                } else code = 0;
            } else if (url.startsWith(StringTable.get(7296))) {
                String[] split = url.split(separator);
                if (split.length > 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringTable.get(7297), split[1].replace(pathSeparator, defaultValue));
                    code = 8;
                    handled = true;
                } else code = 0;
            } else if (!localeManager.isNetworkConnected()) {
                // Offline still counts as handled, so the finish is announced with
                // onScreenChanged(2) rather than treated as unrecognised.
                code = 3;
                handled = true;
            } else {
                XmlConfigLoader rules = localeManager.hostTable;
                String normalizedUrl = XmlConfigLoader.stripPrefix(url);
                // 1: url is in the first prefix list, 0: in the second one, 2: in neither
                int match = 2;
                for (Object prefix : (List<?>) rules.firstItems) {
                    if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                        match = 1;
                        break;
                    }
                }
                if (match == 2) {
                    for (Object prefix : (List<?>) rules.secondItems) {
                        if (normalizedUrl.startsWith(XmlConfigLoader.stripPrefix((String) prefix))) {
                            match = 0;
                            break;
                        }
                    }
                }
                // Both list matches and all path outcomes count as handled, except a bare section
                // segment.
                handled = true;
                if (match == 1) code = 56;
                else if (match == 0) code = 50;
                else {
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath() != null ? uri.getPath() : "";
                    if (path.startsWith(pathSeparator)) path = path.substring(1);

                    String[] split = path.split(pathSeparator);
                    String blockedSegment = StringTable.get(7298);
                    if (path.contains(blockedSegment)) {
                        code = 4;
                    } else {
                        code = 51;
                        String paramKey = StringTable.get(7299);
                        String silentPrefix = StringTable.get(7300);
                        String downloadSuffix = StringTable.get(7301);
                        String paramSegment = StringTable.get(7302);
                        String sectionPrefix = StringTable.get(7303);
                        if (split.length > 2 && split[0].startsWith(StringTable.get(7304)) && split[1].startsWith(sectionPrefix)) {
                            if (split[2].equals(paramSegment)) {
                                Map<String, String> params = new HashMap<>();
                                params.put(paramKey, split.length > 3 ? split[3] : defaultValue);
                            } else
                                code = url.endsWith(downloadSuffix) ? 57 : split[2].startsWith(silentPrefix) ? 58 : 53;

                            String filter = path.substring(split[1].length() + split[0].length() + 1);
                            // On the two section-prefix patterns, tracking follows host-list
                            // membership: listed turns it on (2) and unlisted turns it off (1).
                            trackingState = localeManager.isInHostList(filter) ? 2 : 1;
                        } else if (split.length > 0 && split[0].startsWith(sectionPrefix)) {
                            if (split.length > 1) {
                                if (split[1].equals(paramSegment)) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put(paramKey, split.length > 2 ? split[2] : defaultValue);
                                } else
                                    code = url.endsWith(downloadSuffix) ? 57 : split[1].startsWith(silentPrefix) ? 58 : 53;

                                String filter = path.substring(split[0].length() + 1);
                                // Same rule for the pattern with the section prefix on the first
                                // segment; the filter starts after that segment.
                                trackingState = localeManager.isInHostList(filter) ? 2 : 1;
                            } else {
                                code = 0;
                                // A bare section segment with nothing after it is treated as an
                                // unrecognised URL and reported through onHostCheck.
                                handled = false;
                            }
                        } else if (split.length > 0 && split[0].startsWith(StringTable.get(7305)) || blockedSegment.equals(split[0])) {
                            String segment = split.length > 1 ? split[1] : defaultValue;
                            boolean listed = false;
                            if (segment != null) {
                                for (Object prefix : (List<?>) rules.thirdItems) {
                                    if (segment.startsWith((String) prefix)) {
                                        listed = true;
                                        break;
                                    }
                                }
                            }
                            code = listed ? 56 : 54;
                            // On the third-segment pattern, a listed segment turns tracking on and
                            // an unlisted one leaves it as it is; this branch never turns it off.
                            trackingState = localeManager.isInHostList(split.length > 1 ? split[1] : defaultValue) ? 2 : 0;
                        } else {
                            if (uri.isHierarchical()) {
                                String queryParameter = uri.getQueryParameter(StringTable.get(7306));
                                code = StringTable.get(7307).equals(queryParameter) ? 52 : 50;
                            } else {
                                code = 50;
                            }
                            // Query-based and default pages always turn tracking on.
                            trackingState = 2;
                        }
                    }
                }
            }
            // onScreenChanged(1) is sent before onHostCheck.
            if (!handled) {
                browserListener.onScreenChanged(1);
                browserListener.onHostCheck(url);
                return;
            }
            // Tracking changes only for codes of 50 and above. A blocked path (4) keeps the
            // previous value even though handled is true.
            if (code >= 50) {
                if (trackingState == 1) this.trackingEnabled = false;
                else if (trackingState == 2) this.trackingEnabled = true;
            }
            // A 52 page, matched on its query parameter, triggers a profile result with a fixed
            // key and action and no data.
            if (code == 52) {
                String action = StringTable.get(7308);
                browserListener.onProfileResult(StringTable.get(7309), action, null);
            }

            // Code 58 finishes without any screen-change event; every other handled code sends
            // onScreenChanged(2).
            if (code == 58) return;
            browserListener.onScreenChanged(2);
        } else browserListener.onScreenChanged(1);
    }

    @Override
    public final void onResourceLoad() {
    }

    // Any received error marks the load failed before notifying the listener, so the failure logic
    // in interceptRequest stays silent afterwards and onPageFinished sends only
    // onScreenChanged(1).
    @Override
    public final void onReceivedError(String url, int errCode, String message) {
        this.loadFailed = true;
        browserListener.onInfoRequested();
    }

    public int getNavigationBarColorId() {
        return navigationBarColorId;
    }

    public int getStatusbarColorId() {
        return statusbarColorId;
    }

    @Override
    public final void onSslError(SslErrorHandler sslHandler, SslError sslError) {
        // The flag is set before cancelling, so requests and the page finish that follow are
        // treated as part of a failed load.
        this.loadFailed = true;
        // Cancelling the handler stops the load; the SSL error is then handed to the listener for
        // display.
        sslHandler.cancel();
        browserListener.onSslError(sslError);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // & binds tighter than |, so the variation bits (0xff0) and the capitalise-sentences flag
        // (0x4000) are cleared and then the web-password variation (0xe0) is set. Example: 0x4001
        // becomes 0x0001 and then 0x00e1.
        if (outAttrs != null) outAttrs.inputType = outAttrs.inputType & ~0xff0 & ~0x4000 | 0xe0;
        return connection;
    }

    public void setBrowserListener(WebViewCallbacks browserListener) {
        // Null installs a new no-op listener instead, so the event paths never need a null check.
        this.browserListener = browserListener == null ? new NoOpCallbacks(16, 0) : browserListener;
    }

    public void setFragmentActivity(FragmentActivity activity) {
    }

    // Only stores the new resource id; nothing in this class applies it.
    public void setNavigationBarColorId(int id) {
        navigationBarColorId = id;
    }

    public void setStatusbarColorId(int id) {
        statusbarColorId = id;
    }

}
