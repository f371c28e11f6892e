/*
 * Connects a RemoteBrowser page to app state through the Analytics callbacks. Some calls only pass
 * their arguments on to browser.browserListener. Other calls read or write LocaleManager settings
 * or the current DeviceSession and then answer the page. Each answer is a runner task
 * (SingleParamScriptRunner, ScriptRunner, BridgeTripleParamScriptRunner, FlagResultTask,
 * TaskRunner or TaskRunnable) posted to the main looper with a 10 ms delay. The runner gets this
 * bridge, its values and a trailing integer code. handleUrl also sorts navigated URLs into classes
 * that switch the browser's trackingEnabled flag.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.data.TaskUtil;

import app.measurement.TaskRunnable;

import app.proxy.StringTable;

import app.push.DeviceSession;

import app.settings.LocaleManager;
import app.settings.SettingsStore;

import app.camera2.XmlConfigLoader;

import checks.Analytics;

import app.errors.CryptoException;

import tasks.FlagResultTask;

import hu.elvilix.erste.mobilapp.AppApplication;
import hu.elvilix.erste.mobilapp.MainActivity;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserBridge extends Analytics {

    /**
     * Owning browser: every forwarded callback goes to its browserListener, and handleUrl writes
     * its trackingEnabled flag.
     */
    public final RemoteBrowser browser;

    public BrowserBridge(RemoteBrowser browser) {
        super(16);
        this.browser = browser;
    }

    /**
     * Sends the stored fontFallback setting to the page through the same delayed main-thread post
     * as loadRemoteUrl.
     */
    @Override
    public final void loadFallbackUrl() {
        loadRemoteUrl(LocaleManager.getInstance().settings.fontFallback);
    }

    @Override
    public final void loadRemoteUrl(String str) {
        // A new main-looper Handler is built on each call, and postDelayed queues the runner. So
        // the reply runs on the UI thread after the current call has returned, even when this call
        // is already on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, str, 8), 10L);
    }

    @Override
    public final void onWebReady() {
        // Replies with the stored quaternaryValue, unlike loadQuaternary, which replies with a
        // fixed table string.
        String quaternaryValue = LocaleManager.getInstance().settings.quaternaryValue;
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, quaternaryValue, 12), 10L);
    }

    @Override
    public final void loadFlow() {
        LocaleManager localeManager = LocaleManager.getInstance();
        // The cast assumes hostTable.baseValue holds a String; any other type throws
        // ClassCastException.
        String flag = (String) localeManager.hostTable.baseValue;
        // The flag from the host table and the stored primaryValue go to one ScriptRunner as its
        // two values, in that order.
        String primaryValue = localeManager.settings.primaryValue;
        new Handler(Looper.getMainLooper()).postDelayed(new ScriptRunner(this, flag, primaryValue, 4), 10L);
    }

    @Override
    public final void injectDefaults() {
        // The same table string is passed as both the second and the third argument of
        // injectJsResult.
        String defaultJs = StringTable.get(13874);
        String str = StringTable.get(13875);
        injectJsResult(defaultJs, str, str);
    }

    @Override
    public final void injectJsResult(String str, String str2, String fallback) {
        new Handler(Looper.getMainLooper()).postDelayed(new BridgeTripleParamScriptRunner(this, str, str2, fallback, 0), 10L);
    }

    @Override
    public final void showDeviceId() {
        // Reads the id of the session current at call time. It is not read again when the delayed
        // reply runs.
        String deviceId = DeviceSession.current.deviceId;
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, deviceId, 4), 10L);
    }

    @Override
    public final void loadVersion() {
        // The int versions are turned into text, so a major version of 3 reaches postVersion as
        // "3".
        String major = String.valueOf(LocaleManager.majorVersion);
        String minor = String.valueOf(LocaleManager.minorVersion);
        postVersion(major, minor);
    }

    @Override
    public final void postVersion(String major, String minor) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScriptRunner(this, major, minor, 3), 10L);
    }

    @Override
    public final void loadLanguage() {
        String language = LocaleManager.getInstance().getLanguage();
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, language, 10), 10L);
    }

    @Override
    public final void loadCountry() {
        SettingsStore settings = LocaleManager.getInstance().settings;
        boolean currencySign = settings.showFlag;
        String language = settings.primaryValue;
        // This reply uses a FlagResultTask instead of a script runner, and passes the flag as a
        // boolean, not as text.
        new Handler(Looper.getMainLooper()).postDelayed(new FlagResultTask(this, currencySign, language), 10L);
    }

    @Override
    public final void loadStoredFlag() {
        boolean currencySign = LocaleManager.getInstance().settings.showFlag;
        String tertiaryValue = LocaleManager.getInstance().settings.tertiaryValue;
        // The flag is turned into text, so true becomes "true". postStored then swaps the order,
        // so the runner gets tertiaryValue first and the flag text second.
        postStored(String.valueOf(currencySign), tertiaryValue);
    }

    @Override
    public final void postStored(String arg1, String arg2) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScriptRunner(this, arg2, arg1, 1), 10L);
    }

    @Override
    public final void loadBioStatus() {
        // Picks one of two table strings based only on whether the current session is registered.
        String hasToken = DeviceSession.current.isRegistered() ? StringTable.get(13876) : StringTable.get(13877);
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, hasToken, 2), 10L);
    }

    @Override
    public final void loadTokenStatus() {
        // The default reply is replaced only when the store entry for the cached token reports
        // fileExists. A CryptoException keeps the default, and a reply is still posted.
        String out = StringTable.get(13878);
        try {
            if (DeviceSession.current.getStore().getEntry(AppApplication.instance.getCachedToken()).fileExists) {
                out = StringTable.get(13879);
            }
        } catch (CryptoException ignored) { }
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, out, 0), 10L);
    }

    @Override
    public final void onUrlLoaded(String url) {
        // Pure pass-through to the listener; no reply is posted to the page.
        browser.browserListener.onUrlLoaded(url);
    }

    @Override
    public final void onTokenDeleted(String message) {
        browser.browserListener.onTokenDeleted(message);
    }

    @Override
    public final void openFile(String downloadId) {
        browser.browserListener.openFile(downloadId);
    }

    @Override
    public final void loadPushToken() {
        // The reply pairs a fixed table string with the current session's device id.
        postPushToken(StringTable.get(13880), DeviceSession.current.deviceId);
    }

    @Override
    public final void postPushToken(String method, String output) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScriptRunner(this, method, output, 0), 10L);
    }

    @Override
    public final void onBackPressed() {
        browser.browserListener.onBackPressed();
    }

    @Override
    public final void setSecret(String value) {
        String secret = value;
        // A null value is replaced with a table string before storing. The reply is a separate
        // fixed string, so the page never gets the stored value back from this call.
        if (value == null) {
            secret = StringTable.get(13881);
        }
        LocaleManager.getInstance().settings.tertiaryValue = secret;
        postSecret(StringTable.get(13882));
    }

    @Override
    public final void postSecret(String arg1) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, arg1, 6), 10L);
    }

    /**
     * Sorts url into urlType, applies that to browser.trackingEnabled, and then starts a listener
     * session unless view equals one fixed table string. URLs with either of two table prefixes
     * only build a local params map and leave tracking alone. All other URLs go through the
     * host-list and path checks.
     */
    @Override
    public final void handleUrl(String url, String view) {
        LocaleManager localeManager = LocaleManager.getInstance();
        boolean startsWith = url.startsWith(StringTable.get(13883));
        String defaultValue = StringTable.get(13884);
        String splitToken = StringTable.get(13885);
        String separator = StringTable.get(13886);
        Map<String, Object> params;
        String tk;
        // 0 leaves tracking unchanged, 1 disables it, 2 enables it
        int urlType;
        if (startsWith) {
            // String.split treats splitToken as a regular expression. Only the piece after the
            // first match is used, with every separator in it replaced by defaultValue.
            String[] pathPart = url.split(splitToken);
            if (pathPart.length > 1) {
                params = new HashMap<>();
                String value = pathPart[1].replace(separator, defaultValue);
                tk = StringTable.get(13887);
                params.put(tk, value);
            }
            urlType = 0;
        } else if (!url.startsWith(StringTable.get(13888))) {
            // With no network, the URL is not checked at all and tracking keeps its earlier state.
            if (!localeManager.isNetworkConnected()) {
                urlType = 0;
            } else {
                XmlConfigLoader config = localeManager.hostTable;
                // Both the URL and every list entry pass through stripPrefix, so the prefix
                // comparisons below are made on the same form.
                String urlPath = XmlConfigLoader.stripPrefix(url);
                // 1: listed in firstItems, 0: listed in secondItems, 2: in neither
                int listType = 2;
                // A match in either firstItems or secondItems leaves tracking unchanged. Only URLs in
                // neither list go on to path parsing. The casts assume lists of strings.
                Iterator iterator1 = ((List) config.firstItems).iterator();
                while (iterator1.hasNext()) {
                    if (urlPath.startsWith(XmlConfigLoader.stripPrefix((String) iterator1.next()))) {
                        listType = 1;
                        break;
                    }
                }
                if (listType == 2) {
                    Iterator iterator2 = ((List) config.secondItems).iterator();
                    while (iterator2.hasNext()) {
                        if (urlPath.startsWith(XmlConfigLoader.stripPrefix((String) iterator2.next()))) {
                            listType = 0;
                            break;
                        }
                    }
                }
                if (listType == 1 || listType == 0) {
                    urlType = 0;
                } else {
                    // Without the leading-separator strip, a path that starts with separator would
                    // split into an empty first element. That would shift every segment index used
                    // below by one.
                    Uri uri_ = Uri.parse(url);
                    String path = uri_.getPath();
                    if (path.startsWith(separator)) {
                        path = path.substring(1);
                    }
                    String[] pathPart = path.split(separator);
                    String marker = StringTable.get(13890);
                    // A path that holds the marker anywhere leaves tracking unchanged, whatever
                    // its segments are.
                    if (path.contains(marker)) {
                        urlType = 0;
                    } else {
                        int length = pathPart.length;
                        String paramKey = StringTable.get(13891);
                        String prefix = StringTable.get(13892);
                        String suffix = StringTable.get(13893);
                        String section = StringTable.get(13894);
                        String modulePrefix = StringTable.get(13895);
                        // The outer else handles a two-level prefix: three or more segments, the
                        // first starting with one table prefix and the second with modulePrefix.
                        // Every other path is sorted by its first segment in the branches below.
                        if (length <= 2 || !pathPart[0].startsWith(StringTable.get(13896)) || !pathPart[1].startsWith(modulePrefix)) {
                            if (pathPart.length > 0 && pathPart[0].startsWith(modulePrefix)) {
                                if (pathPart.length <= 1) {
                                    urlType = 0;
                                } else {
                                    // the results of these lookups are not used
                                    if (pathPart[1].equals(section)) {
                                        new HashMap<>().put(paramKey, pathPart.length > 2 ? pathPart[2] : defaultValue);
                                    } else if (!url.endsWith(suffix)) {
                                        pathPart[1].startsWith(prefix);
                                    }
                                    // The check starts just past the first segment and one more
                                    // character, the separator. For a first segment of length 3 it
                                    // starts at index 4. A listed remainder enables tracking and
                                    // an unlisted one disables it.
                                    if (!localeManager.isInHostList(path.substring(pathPart[0].length() + 1))) {
                                        urlType = 1;
                                    } else {
                                        urlType = 2;
                                    }
                                }
                            } else if ((pathPart.length <= 0 || !pathPart[0].startsWith(StringTable.get(13897))) && !marker.equals(pathPart[0])) {
                                if (uri_.isHierarchical()) {
                                    String queryParameter = uri_.getQueryParameter(StringTable.get(13898));
                                    StringTable.get(13899).equals(queryParameter);
                                }
                                urlType = 2;
                            } else {
                                // The second segment, or defaultValue when there is none, decides
                                // the case. A listed value enables tracking, but an unlisted value
                                // leaves it unchanged instead of disabling it.
                                String value = pathPart.length > 1 ? pathPart[1] : defaultValue;
                                XmlConfigLoader hostConfig = localeManager.hostTable;
                                if (value != null) {
                                    // scans the thirdItems list; the match is not used
                                    Iterator iterator = ((List) hostConfig.thirdItems).iterator();
                                    while (iterator.hasNext() && !value.startsWith((String) iterator.next())) { }
                                }
                                if (!localeManager.isInHostList(pathPart.length > 1 ? pathPart[1] : defaultValue)) {
                                    urlType = 0;
                                } else {
                                    urlType = 2;
                                }
                            }
                        } else {
                            if (pathPart[2].equals(section)) {
                                new HashMap<>().put(paramKey, pathPart.length > 3 ? pathPart[3] : defaultValue);
                            } else if (!url.endsWith(suffix)) {
                                pathPart[2].startsWith(prefix);
                            }
                            // The offset skips both prefix segments plus one character. For
                            // segment lengths 2 and 3 the substring starts at index 6, which is
                            // where the second separator sits when the separator is one character
                            // long.
                            int urlEnd = pathPart[0].length();
                            // Here the mapping runs the other way round from the branch above:
                            // listed enables tracking and unlisted disables it.
                            if (localeManager.isInHostList(path.substring(pathPart[1].length() + urlEnd + 1))) {
                                urlType = 2;
                            } else {
                                urlType = 1;
                            }
                        }
                    }
                }
            }
        } else {
            String[] pathPart = url.split(splitToken);
            if (pathPart.length > 1) {
                params = new HashMap<>();
                String value = pathPart[1].replace(separator, defaultValue);
                tk = StringTable.get(13889);
                params.put(tk, value);
            }
            urlType = 0;
        }
        RemoteBrowser webView = this.browser;
        // Only codes 1 and 2 touch the flag; 0 keeps whatever an earlier call set.
        if (urlType == 1) {
            webView.trackingEnabled = false;
        } else if (urlType == 2) {
            webView.trackingEnabled = true;
        }
        // Runs on every path, including the offline path and the two prefix paths.
        if (!StringTable.get(13900).equals(view)) {
            webView.browserListener.onSessionStarted();
        }
    }

    @Override
    public final void setFontName(String fontName) {
        // The reply always sends the table default, whatever font name was stored.
        LocaleManager.getInstance().settings.fontName = fontName != null ? fontName : StringTable.get(13901);
        postFontName(StringTable.get(13901));
    }

    @Override
    public final void postFontName(String value) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, value, 13), 10L);
    }

    @Override
    public final void setFontFallback(String fallback) {
        // Same pattern as setFontName: the reply always sends the table default, even when a real
        // fallback was stored.
        LocaleManager.getInstance().settings.fontFallback = fallback != null ? fallback : StringTable.get(13902);
        postFontFallback(StringTable.get(13902));
    }

    @Override
    public final void postFontFallback(String arg1) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, arg1, 9), 10L);
    }

    @Override
    public final void param_APPINFO(String param) {
        browser.browserListener.onAppInfo(param);
    }

    @Override
    public final void param_BACKGROUND(String param) {
        // The string argument is dropped; the listener callback takes no value.
        browser.browserListener.onBackground();
    }

    @Override
    public final void param_REFRESH(String arg1) {
        browser.browserListener.onRefresh();
    }

    @Override
    public final void setQuaternaryValue(String value) {
        if (value == null) {
            value = StringTable.get(13903);
        }
        LocaleManager.getInstance().settings.quaternaryValue = value;
        // After storing, a TaskRunner with code 0 is posted instead of a script reply.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(0, this), 10L);
    }

    @Override
    public final void loadQuaternary() {
        postQuaternary(StringTable.get(13904));
    }

    @Override
    public final void postQuaternary(String arg1) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, arg1, 5), 10L);
    }

    @Override
    public final void onBioRegistration(String arg1, char[] passwordChars, String arg3, String email) {
        // The password stays a char array all the way to the listener; it is never turned into a
        // String here.
        browser.browserListener.onBioRegistration(arg1, passwordChars, arg3, email);
    }

    @Override
    public final void setRegion(String region) {
        // Stores the region only. No reply is posted to the page.
        LocaleManager.getInstance().settings.region = region != null ? region : StringTable.get(13905);
    }

    @Override
    public final void setPrimaryValue(String value) {
        SettingsStore settings = LocaleManager.getInstance().settings;
        if (value == null) {
            value = StringTable.get(13906);
        }
        settings.primaryValue = value;
        // Setting the primary value always turns showFlag on.
        settings.showFlag = true;
    }

    @Override
    public final void onPinChanged(char[] arg1, char[] arg2) {
        browser.browserListener.onPinChanged(arg1, arg2);
    }

    @Override
    public final void onSettingChanged(String settings) {
        browser.browserListener.onSettingChanged(settings);
    }

    @Override
    public final void resetDevice() {
        String out1;
        try {
            // Removes the stored entry for the cached token, then deletes one key from a private
            // preferences file, then reloads the device id. commit() writes synchronously, so
            // loadDeviceId runs after the key is gone. If a CryptoException is thrown, the
            // remaining steps are skipped but the steps already done stay done.
            DeviceSession.current.getStore().getEntry(AppApplication.instance.getCachedToken()).removeStored(browser.getContext());
            DeviceSession deviceSession = DeviceSession.current;
            deviceSession.appContext.getSharedPreferences(StringTable.get(13907), Context.MODE_PRIVATE).edit().remove(StringTable.get(13908)).commit();
            deviceSession.loadDeviceId();
            out1 = StringTable.get(13909);
        } catch (CryptoException unused) {
            out1 = StringTable.get(13910);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, out1, 1), 10L);
    }

    @Override
    public final void param_EMPTY() {

    }

    @Override
    public final void onSkipPush() {
        browser.browserListener.onSkipPush();
    }

    @Override
    public final void onProfileResult(String arg1, String arg2, String arg3) {
        // Only two fixed values of arg1 reach the listener. Any other value, including null, is
        // dropped without a reply.
        boolean eqData = StringTable.get(13911).equals(arg1);
        boolean eqD5 = StringTable.get(13912).equals(arg1);
        if (eqData || eqD5) {
            browser.browserListener.onProfileResult(arg1, arg2, arg3);
        }
    }

    /**
     * Three outcomes each post one reply: stored data that is not parseable or lacks the field, a
     * token that does not match, and a match. Only the match overwrites tertiaryValue with a table
     * string. So repeating the same check afterwards compares against that new value.
     */
    @Override
    public final void checkDeviceToken(String token) {
        LocaleManager user = LocaleManager.getInstance();
        boolean hasKey;
        try {
            // The stored tertiaryValue must be JSON holding the looked-up field. If it cannot be
            // parsed or lacks the field, a JSONException sends its own reply.
            String subject = new JSONObject(user.settings.tertiaryValue).getString(StringTable.get(13913));
            hasKey = subject.equals(token);
        } catch (JSONException ignored) {
            postHostResult(StringTable.get(13917));
            return;
        }
        if (!hasKey) {
            postHostResult(StringTable.get(13916));
            return;
        }
        LocaleManager.getInstance().settings.tertiaryValue = StringTable.get(13914);
        postHostResult(StringTable.get(13915));
    }

    @Override
    public final void onBioSetup() {
        browser.browserListener.onBioSetup();
    }

    @Override
    public final void postHostResult(String arg1) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, arg1, 7), 10L);
    }

    @Override
    public final void logout() {
        // The listener's onLogout runs at once, and the page reply is queued for 10 ms later. So
        // the listener always acts before the page hears of the logout.
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, StringTable.get(13918), 3), 10L);
        browser.browserListener.onLogout();
    }

    @Override
    public final void sendInfo() {
        String method = StringTable.get(13919);
        DeviceSession session = DeviceSession.current;
        try {
            JSONObject code = new JSONObject();
            String method2 = StringTable.get(13920);
            code.put(method2, DeviceSession.getDeviceInfo());
            code.put(StringTable.get(13921), session.getAppVersion());
            // The JSON text from JSONObject.toString() is placed between two table strings by
            // string concatenation. The whole result is the second reply value.
            postInfo(StringTable.get(13922), method + code + StringTable.get(13923));
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the trace is printed and a fixed pair of table strings is sent
            // instead, so the page still gets a reply.
            postInfo(StringTable.get(13924), StringTable.get(13925));
        }
    }

    @Override
    public final void postInfo(String arg1, String arg2) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScriptRunner(this, arg1, arg2, 2), 10L);
    }

    @Override
    public final void loadFontName() {
        loadFontNameResult(LocaleManager.getInstance().settings.fontName);
    }

    @Override
    public final void loadFontNameResult(String fontName) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, fontName, 11), 10L);
    }

    @Override
    public final void checkBiometric() {
        Context context = browser.getContext();
        int authenticators = new androidx.biometric.BiometricManager(new androidx.biometric.t_2(context)).canAuthenticate();
        String status;
        // The codes match the androidx BiometricManager constants: 0 success, 1 hardware
        // unavailable, 11 none enrolled, 12 no hardware. Any other code falls through to the third
        // status string.
        if (authenticators == 0) {
            status = StringTable.get(13929);
        } else if (authenticators == 1 || authenticators == 11) {
            status = StringTable.get(13928);
        } else if (authenticators != 12) {
            status = StringTable.get(13926);
        } else {
            status = StringTable.get(13927);
        }
        postBiometricStatus(status);
    }

    @Override
    public final void postBiometricStatus(String arg1) {
        new Handler(Looper.getMainLooper()).postDelayed(new SingleParamScriptRunner(this, arg1, 14), 10L);
    }

    @Override
    public final void requestContact() {
        BridgeHolder holder = BridgeHolder.getInstance();
        // The bridge is stored on the shared BridgeHolder before the permission request, so code
        // that later reads the holder can reach this instance.
        holder.bridge = this;
        MainActivity activity = holder.activity;
        BridgeAction action = new BridgeAction(2, holder);
        TaskUtil.requestPermission(4, activity, StringTable.get(13930), action);
    }

    @Override
    public final void handlePermissions(String arg1, String arg2, String[] arg3, String[] arg4) {
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, arg1, arg2, arg3, arg4, 3), 10L);
    }

    @Override
    public final void handleBioState(String value) {
        // One fixed string picks onBioState; every other value goes to onStoredTokens.
        if (value.equals(StringTable.get(13931))) {
            browser.browserListener.onBioState(this);
            return;
        }

        browser.browserListener.onStoredTokens(this);
    }

    @Override
    public final void postJsResult(String method, String result, String processed) {
        new Handler(Looper.getMainLooper()).postDelayed(new BridgeTripleParamScriptRunner(this, method, result, processed, 1), 10L);
    }
}
