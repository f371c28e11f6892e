/*
 * Events the three browser views report to the listener each one is given; BrowserController
 * implements them all and registers itself on every view. Most carry page strings; passwords and
 * PINs come as char arrays, and two methods carry an Analytics instance.
 */
package app.webview;

import android.net.http.SslError;

import checks.Analytics;

public interface WebViewCallbacks {
    void onAppInfo(String pageTitle);

    void onBackPressed();

    void onBackground();

    void onBioRegistration(String pageTitle, char[] password, String redirectUrl, String email);

    void onBioSetup();

    void onBioState(Analytics bridge);

    void onContact(String contactHtml);

    void openFile(String downloadId);

    void onHostCheck(String hostsHtml);

    void onInfoRequested();

    void onLogout();

    void onNavigationRequest(DownloadInfo request);

    void onOpenUrl(String dowloadedHtml);

    void onPinChanged(char[] oldPass, char[] newPass);

    void onProfileResult(String profileHtml, String canLoadRemote, String hasSession);

    void onRefresh();

    /**
     * BrowserController passes this int to setScreen as a screen number: 1 local, 2 remote, 3
     * vica.
     */
    void onScreenChanged(int url);

    void onSessionStarted();

    void onSettingChanged(String html_title);

    void onSiloChanged(String pageSilo);

    void onSkipPush();

    /**
     * Receives the view's SslError; BrowserController reads only getPrimaryError.
     */
    void onSslError(SslError pageTitle);

    void onStoredTokens(Analytics pageTitle);

    void onTokenDeleted(String authmodeSelection);

    void onUrlLoaded(String pageTitle);

    void onWebReady();
}
