/*
 * Coordinates three WebViews (local, remote and vica) and an ImageView, showing at most one view
 * at a time. Page events come in through WebViewCallbacks. Most are passed straight to the
 * InputCallbacks delegate; others post a Runnable to the main looper with a 10 ms delay, and that
 * Runnable loads a local page or runs script. The constructor clears cookies and the two caches,
 * registers itself on all three views and starts on screen 4. currentScreen decides which events
 * and injections take effect, and loadStage lets the remote site be loaded only once.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import app.actions.ActionRunnable;
import scheduling.ScheduledCall;
import app.encoding.InputCallbacks;
import app.proxy.StringTable;
import app.settings.LocaleManager;
import app.tasks.DispatchTask;

import checks.Analytics;

import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import hu.elvilix.erste.mobilapp.R;

public final class BrowserController implements WebViewCallbacks {
    
    public final RemoteBrowser remoteBrowser;
    
    public final InputCallbacks delegate;
    
    public final LocalBrowser localBrowser;
    
    public final VicaBrowser vicaBrowser;
    
    public final Context context;
    
    public final ImageView imageView;
    
    /**
     * 1 from construction until the first tryAdvanceLoad, then 2. Nothing in this class sets it
     * back.
     */
    public int loadStage;
    
    /**
     * -1 only during construction. setScreen then keeps it at 1 (local), 2 (remote), 3 (vica), 4,
     * or 0 for any other request.
     */
    public int currentScreen;

    public BrowserController(Context context, LocalBrowser localBrowser, RemoteBrowser remoteBrowser, VicaBrowser vicaBrowser, ImageView imageView, InputCallbacks delegate) {
        // Only these two are checked. A null remoteBrowser or vicaBrowser fails instead with
        // NullPointerException at the clearCache calls below.
        if ((localBrowser == null)||(imageView == null)) {
            throw new InvalidParameterException();
        }
        this.context = context;
        this.localBrowser = localBrowser;
        this.remoteBrowser = remoteBrowser;
        this.vicaBrowser = vicaBrowser;
        this.imageView = imageView;
        this.delegate = delegate;
        // Runs before any view loads, so no cookie from an earlier session is sent. The null
        // callback means no completion is reported.
        CookieManager.getInstance().removeAllCookies(null);
        remoteBrowser.clearCache(true);
        vicaBrowser.clearCache(true);
        this.loadStage = 1;
        this.currentScreen = -1;
        // All three views report to this one controller, so each callback must work whichever view
        // raised it.
        localBrowser.setBrowserListener(this);
        remoteBrowser.setBrowserListener(this);
        vicaBrowser.setBrowserListener(this);
        // currentScreen is still -1, so this call always takes effect. It hides all three views,
        // shows the ImageView and schedules the first refresh.
        this.setScreen(4);
    }
    
    /**
     * Page callbacks arrive on a background thread, and WebView methods must run on the UI thread.
     * So the script runs later on the main looper through JsEvaluator in mode 0.
     */
    public final void loadRemoteUrl(String str) {
        final RemoteBrowser rem = this.remoteBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new JsEvaluator(rem, str, 0), 10L);
    }

    /**
     * Same path as loadRemoteUrl, but JsEvaluator runs in mode 1.
     */
    public final void postToRemote(String str) {
        final RemoteBrowser rem = this.remoteBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new JsEvaluator(rem, str, 1), 10L);
    }
    
    /**
     * Two-argument script for the remote view, posted through ParamScriptRunner mode 0.
     * notifyScreen uses mode 1 of the same runner.
     */
    public final void loadRemoteWithParams(String str, String str2) {
        final RemoteBrowser rem = this.remoteBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ParamScriptRunner(rem, str, str2, 0), 10L);
    }

    /**
     * Three-argument script for the vica view, through TripleParamScriptRunner mode 8.
     * loadRemoteAjax uses mode 0 of the same runner for the remote view.
     */
    public final void loadVicaFlow(String str, String str2, String str3) {
        final VicaBrowser vic = this.vicaBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new TripleParamScriptRunner(vic, str, str2, str3, 8), 10L);
    }

    /**
     * Delivers the message to the vica view through ScheduledCall mode 14, 10 ms later on the main
     * looper.
     */
    public final void postVicaMessage(final String message) {
        final VicaBrowser vic = this.vicaBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ScheduledCall(14, vic, message), 10L);
    }
    
    public final void loadRemoteAjax(String method, String key, String value) {
        final RemoteBrowser rem = this.remoteBrowser;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new TripleParamScriptRunner(rem, method, key, value, 0), 10L);
    }
    
    /**
     * Runs only while the remote view is showing. Each argument is escaped and then passed through
     * Matcher.quoteReplacement, so '$' and '\' stay literal when filling the template's three
     * placeholders. A null argument makes quoteReplacement throw. The catch swallows that, so
     * nothing is run.
     */
    public final void injectJsResult(String str, String str2, String str3) {
        if (this.currentScreen == 2) {
            RemoteBrowser remoteBrowser = this.remoteBrowser;
            try {
                String str4 = StringTable.get(18540).replaceAll(StringTable.get(18541), Matcher.quoteReplacement(escapeJs(str))).replaceAll(StringTable.get(18542), Matcher.quoteReplacement(escapeJs(str2))).replaceAll(StringTable.get(18543), Matcher.quoteReplacement(escapeJs(str3)));
                remoteBrowser.evaluateJavascript(str4, null);
            } catch (Exception localException) {
            }
        }
    }
    
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // The capacity is only a starting size. Each escaped character adds five more characters.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == '`' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Hands the page and action to DispatchTask mode 18, run on the main looper after 10 ms.
     */
    public final void scheduleTask(final String page, final BridgeAction eam) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DispatchTask(this, page, eam, 18), 10L);
    }
    
    /**
     * Sends LocaleManager's major and minor version, as strings, to the view for screen n. Screen
     * 1 uses DispatchTask mode 19, 2 uses ParamScriptRunner mode 1, and 3 uses DispatchTask mode
     * 20. Any other n sends nothing.
     */
    public final void notifyScreen(int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {   
                    return;
                } 
                VicaBrowser vic = this.vicaBrowser;
                String major = String.valueOf(LocaleManager.majorVersion);
                String minor = String.valueOf(LocaleManager.minorVersion);
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(vic, major, minor, 20), 10L);
                return;
            }
            final RemoteBrowser rem = this.remoteBrowser;
            String major = String.valueOf(LocaleManager.majorVersion);
            String minor = String.valueOf(LocaleManager.minorVersion);
            new Handler(Looper.getMainLooper()).postDelayed(new ParamScriptRunner(rem, major, minor, 1), 10L);
            return;
        }
        final LocalBrowser loc = this.localBrowser;
        String major = String.valueOf(LocaleManager.majorVersion);
        String minor = String.valueOf(LocaleManager.minorVersion);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(loc, major, minor, 19), 10L);
    }
    
    /**
     * When b is true and n is not the current screen, views 1 to 3 first get ScheduledCall mode 11
     * on the activity's UI thread. The ActionRunnable with the listener is posted every time, even
     * when b is false or the screen is unchanged.
     */
    public final void switchScreen(int n, boolean b, final OnCompleteListener listener) {
        if ((b)&&(currentScreen != n)) {
            WebView webView;
            switch (n) {
            case 1: 
                webView = this.localBrowser;
                break;
            case 3: 
                webView = this.vicaBrowser;
                break;
            case 2: 
                webView = this.remoteBrowser;
                break;
            default: 
                webView = null;
                break;
            }
            // The cast below requires each view's context to be that activity class. Otherwise
            // switchScreen throws ClassCastException.
            if (webView != null){
                ((e.m_2) webView.getContext()).runOnUiThread(new ScheduledCall(11, this, webView));
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ActionRunnable(this, n, listener, 8), 10L);
    }
    
    /**
     * Does nothing when n equals the stored screen. Because the check compares n, not the stored
     * 0, setScreen(7) while on 0 hides everything again and schedules another refresh.
     */
    public final void setScreen(int n) {
      if (this.currentScreen != n) {
        // 0 is View.VISIBLE and 8 is View.GONE. The image stays shown in every case, and at most
        // one WebView becomes visible.
        this.imageView.setVisibility(0);
        WebView remoteBrowser = this.remoteBrowser;
        WebView localBrowser = this.localBrowser;
        WebView vicaBrowser = this.vicaBrowser;
        switch (n) {
        case 1: 
            this.currentScreen = n;
            remoteBrowser.setVisibility(8);
            vicaBrowser.setVisibility(8);
            localBrowser.setVisibility(0);
            break;
        case 3: 
            this.currentScreen = n;
            localBrowser.setVisibility(8);
            remoteBrowser.setVisibility(8);
            vicaBrowser.setVisibility(0);
            break;
        case 2: 
            this.currentScreen = n;
            localBrowser.setVisibility(8);
            vicaBrowser.setVisibility(8);
            remoteBrowser.setVisibility(0);
            break;
        default: 
            // any screen other than 1-4 is stored as 0
            this.currentScreen = n == 4 ? 4 : 0;
            localBrowser.setVisibility(8);
            remoteBrowser.setVisibility(8);
            vicaBrowser.setVisibility(8);
            break;
        }
        scheduleRefresh();
      } 
    }
      
    /**
     * Only the first call succeeds: it moves stage 1 to 2, posts BrowserActionTask mode 2 to build
     * and load the remote URL, and returns true. Every later call returns false and posts nothing.
     */
    public final boolean tryAdvanceLoad() {
        if (this.loadStage == 1) {
            this.loadStage = 2;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new BrowserActionTask(this, 2), 10L);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Calls delegate.onSessionStart after 500 ms. Each call posts its own Runnable, so two quick
     * calls give two callbacks.
     */
    public final void scheduleRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            public final void run() {
                delegate.onSessionStart();
            }
        };
        handler.postDelayed(runnable, 500L);
    }

    @Override
    public final void onAppInfo(String str) {
        this.delegate.onNameSet(str);
    }
    
    /**
     * Only screens 1 to 3 are passed on. On screen 0 or 4 the back event is dropped.
     */
    @Override
    public final void onBackPressed() {
        int n = this.currentScreen;
        if (n != 1) {
            if (n != 2) {
                if (n != 3) return;
            }
        }
        this.delegate.onCountChanged(n);
    }
    
    @Override
    public final void onBackground() {}
    
    /**
     * The password array is handed on as is; it is not copied or cleared here.
     */
    @Override
    public final void onBioRegistration(String user, char[] pass, String deviceId, String s4) {
        this.delegate.onDataChanged(user, pass, deviceId,s4);
    }
    
    @Override
    public final void onBioSetup() {
        this.delegate.onFinish();
    }
    
    @Override
    public final void onBioState(Analytics bridge) {
        this.delegate.onItemRemoved(bridge);
    }
    
    @Override
    public final void onContact(String str) {
        this.delegate.onHintChanged(str);
    }
    
    @Override
    public final void openFile(String str) {
        this.delegate.openDownload(str);
    }
    
    /**
     * Builds a report from the given URL, two lookups of its host, and its port. Each lookup gives
     * an IP string, or a table prefix plus the UnknownHostException message. getPort is -1 when
     * the URL has no port. BrowserUrlTask mode 0 then shows the report through a local page.
     */
    @Override
    public final void onHostCheck(String userId) {
        String firstPart;
        String dnsAddress;
        String secondPart;

        Uri uri = Uri.parse(userId);
        try {
            firstPart = InetAddress.getByName(uri.getHost()).getHostAddress();
        } catch (UnknownHostException e1) {
            firstPart = StringTable.get(18544) + e1.getMessage();
        } 
        try {
            secondPart = InetAddress.getByName(uri.getHost()).getHostAddress();
        } catch (UnknownHostException e2) {
            secondPart = StringTable.get(18545) + e2.getMessage();
        }    
        
        dnsAddress = userId
        + StringTable.get(18546)
        + firstPart
        + StringTable.get(18547)
        + secondPart
        + StringTable.get(18548)
        + uri.getPort();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrowserUrlTask(this, dnsAddress, 0), 10L);        
    }
    
    /**
     * BrowserActionTask mode 1 loads the local page whose result uses code 1.
     */
    @Override
    public final void onInfoRequested() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrowserActionTask(this, 1), 10L);
    }
    
    @Override
    public final void onTokenDeleted(String str) {
        this.delegate.onLabelChanged(str);
    }
    
    @Override
    public final void onLogout() {
        this.delegate.onStop();
    }
    
    @Override
    public final void onNavigationRequest(DownloadInfo request) {
        this.delegate.onEvent(request);
    }

    @Override
    public final void onOpenUrl(String str) {
        this.delegate.onTextCommitted(str);
    }

    @Override
    public final void onPinChanged(char[] str, char[] str2) {
        this.delegate.onBufferChanged(str, str2);
    }

    @Override
    public final void onProfileResult(String str, String str2, String str3) {
        this.delegate.onDetailsChanged(str, str2, str3);
    }

    @Override
    public final void onRefresh() {
        this.scheduleRefresh();
    }

    /**
     * The screen is switched before the delegate is told to hide.
     */
    @Override
    public final void onScreenChanged(int n) {
        this.setScreen(n);
        this.delegate.onHide();
    }

    @Override
    public final void onSessionStarted() {
        this.delegate.onShow();
    }

    @Override
    public final void onSettingChanged(String str) {
        this.delegate.onTitleChanged(str);
    }

    @Override
    public final void onSiloChanged(String str) {
        this.delegate.onValueSet(str);
    }

    @Override
    public final void onSkipPush() {
        this.delegate.onReset();
    }

    /**
     * Maps SslError's primary codes 0 to 4 (not yet valid, expired, id mismatch, untrusted, date
     * invalid) to their own messages. Any other code, such as 5, gets the generic one.
     * BrowserUrlTask mode 1 then shows the message through a local page with result code 4.
     */
    @Override
    public final void onSslError(SslError sslError) {
        String error;
        switch (sslError.getPrimaryError()) {
            case 0: {
                error= context.getString(R.string.ssl_error_not_yet_valid);
                break;
            }
            case 1: {
                error= context.getString(R.string.ssl_error_expired);
                break;
            }
            case 2: {
                error= context.getString(R.string.ssl_error_id_mismatch);
                break;
            }
            case 3: {
                error= context.getString(R.string.ssl_error_untrusted);
                break;
            }
            case 4: {
                error= context.getString(R.string.ssl_error_date_invalid);
                break;
            }
            default:
                error = context.getString(R.string.ssl_error_other);
        }
        
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrowserUrlTask(this, error, 1), 10L);
    }

    @Override
    public final void onStoredTokens(Analytics bridge) {
        this.delegate.onItemAdded(bridge);
    }

    @Override
    public final void onUrlLoaded(String str) {
        this.delegate.onTagAdded(str);
    }

    /**
     * Mode 3 goes to BrowserActionTask's default branch, which loads the local page with result
     * code 2.
     */
    @Override
    public final void onWebReady() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BrowserActionTask(this, 3), 10L);
    }
}
