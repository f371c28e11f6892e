/*
 * Performs one browser step on the main thread, chosen by the int given when BrowserController
 * posts it. Mode 0 tells the delegate a session started. Modes 1 and 3 load a local page whose
 * JsonResultTask reports with code 1 or 2. Mode 2 loads another local page, builds the remote URL
 * from LocaleManager's settings and host table, copies each localeCache entry into a cookie for
 * that host, and loads the remote browser with those entries.
 */
package app.webview;

import android.net.Uri;
import android.webkit.CookieManager;

import app.camera2.XmlConfigLoader;
import app.proxy.StringTable;
import app.settings.LocaleManager;
import app.settings.SettingsStore;

import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;

import java.util.Map;

public final class BrowserActionTask implements Runnable {
    /**
     * Chooses the branch in run. BrowserController posts 1 from onInfoRequested, 2 from
     * tryAdvanceLoad and 3 from onWebReady.
     */
    public final int owner2;
    
    public final BrowserController owner;
    
    public BrowserActionTask(BrowserController controller, int n) {
        this.owner = controller;
        this.owner2 = n;
    }

    @Override
    public final void run() {
        // Page that mode 1 and the default branch load; mode 2 loads a different one.
        String file1 = StringTable.get(18556);
        switch (this.owner2) {
        case 0: 
            this.owner.delegate.onSessionStart();
            return;
        case 1: 
            this.owner.localBrowser.loadPage(file1, new JsonResultTask( this, this.owner, 1));
            return;
        // Any value other than 0, 1 or 2 ends here, so mode 3 gets result code 2.
        default: 
            this.owner.localBrowser.loadPage(file1, new JsonResultTask( this, this.owner, 2));
            return;
        case 2: 
            String file = StringTable.get(18557);
            // Code 0 makes the JsonResultTask inert: its onDataRequested returns at once, and its
            // onReady returns without calling the base class.
            this.owner.localBrowser.loadPage(file, new JsonResultTask( this, this.owner, 0));
            RemoteBrowser remote = this.owner.remoteBrowser;
            LocaleManager config = LocaleManager.getInstance();
            XmlConfigLoader loader = config.hostTable;
            SettingsStore settings = config.settings;
            // primaryValue selects the base URL in the host table and is also appended as the
            // final query value.
            String key = settings.primaryValue;
            String option = settings.quaternaryValue;
            // A key missing from namedValues yields null, and new StringBuffer(null) throws
            // NullPointerException.
            StringBuffer buffer = new StringBuffer((String) ((Map) loader.namedValues).get(key));
            // Starts the query string, so the base entry is expected to carry no query of its own.
            buffer.append('?');
            // The option parameter is added only when quaternaryValue differs from one fixed table
            // string. The trailing '&' lets the key parameter follow.
            if (!StringTable.get(18558).equals(option)) {
                buffer.append(StringTable.get(18559));
                buffer.append(option);
                buffer.append('&');
            }
            // Gives base + "?" + optional option pair + key pair. replaceAll then swaps every
            // match of a table pattern, read as a regex, for the current language.
            String url = buffer.append(StringTable.get(18560)).append(key).toString()
                    .replaceAll(StringTable.get(18561), config.getLanguage());
            // The cookies are keyed to the host of the URL being loaded, so they reach the same
            // site as the request.
            String host = Uri.parse(url).getHost();
            // every header is also set as a cookie for the target host
            for (Object item : config.localeCache.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                CookieManager.getInstance()
                        .setCookie(host, (String) entry.getKey() + StringTable.get(18562) + (String) entry.getValue());
            }
            // Clears the failure flag from any earlier attempt before the new load starts.
            remote.loadFailed = false;
            remote.loadUrl(url, config.localeCache);
            return;
        }
    }
}
