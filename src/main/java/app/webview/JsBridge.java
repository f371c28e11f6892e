/*
 * Each method is a one-line forward with no state of its own and no return value, so page script
 * learns outcomes only through later calls back into the page. Many names come in pairs: a plain
 * name asks for something, and the matching ...Result name carries the page's answer back. The
 * bridge instance is built in the field initializer with argument 16.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import checks.Analytics;

/**
 * Every public method here is callable from page script once the object is added to a WebView.
 * Each call arrives on a WebView background thread, not the UI thread. Each method forwards its
 * arguments unchanged to the shared Analytics instance. The member each name calls is the one at
 * the same place in BrowserBridge's member order, which follows these names' alphabetical order
 * (argument counts agree); so a setting's get and set name read and write one SettingsStore field.
 */
public final class JsBridge {
    /**
     * Public and not final, so other code can replace the instance that all these calls reach.
     */
    public Analytics bridge = new Analytics(16);

    @JavascriptInterface
    public final void changePin(String str, String str2) {
        // Both strings become fresh char arrays. A null from the page throws NullPointerException
        // on this binder thread before the bridge is called.
        bridge.onPinChanged(str.toCharArray(), str2.toCharArray());
    }
    
    @JavascriptInterface
    public final void clearRegistered() {
        bridge.resetDevice();
    }
    
    @JavascriptInterface
    public final void closeApp() {
        bridge.onSkipPush();
    }
    
    @JavascriptInterface
    public final void continueOnError(String str) {}
    
    @JavascriptInterface
    public final void delStoredUserToken(String str) {
        bridge.checkDeviceToken(str);
    }
    
    @JavascriptInterface
    public final void delStoredUserTokenResult(String str) {
        bridge.postHostResult(str);
    }
    
    @JavascriptInterface
    public final void enableBio(String str) {
        bridge.param_APPINFO(str);
    }
    
    @JavascriptInterface
    public final void getAppInfo() {
        bridge.sendInfo();
    }
    
    @JavascriptInterface
    public final void getAppInfoResult(String str, String str2) {
        bridge.postInfo(str, str2);
    }
    
    @JavascriptInterface
    public final void getAuthmodeSelection() {
        bridge.loadFontName();
    }
    
    @JavascriptInterface
    public final void getAuthmodeSelectionResult(String str) {
        bridge.loadFontNameResult(str);
    }
    
    @JavascriptInterface
    public final void getBioState() {
        bridge.checkBiometric();
    }
    
    @JavascriptInterface
    public final void getBioStateResult(String str) {
        bridge.postBiometricStatus(str);
    }
    
    @JavascriptInterface
    public final void getContact() {
        bridge.requestContact();
    }
    
    /**
     * The two string arrays are forwarded as received from the page, without conversion.
     */
    @JavascriptInterface
    public final void getContactResult(String str, String str2, String[] strArr, String[] strArr2) {
        bridge.handlePermissions(str, str2, strArr, strArr2);
    }
    
    @JavascriptInterface
    public final void getEAMCode(String str) {
        bridge.handleBioState(str);
    }
    
    @JavascriptInterface
    public final void getEAMCodeResult(String str, String str2, String str3) {
        bridge.postJsResult(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void getFirstRun() {
        bridge.loadFallbackUrl();
    }
    
    @JavascriptInterface
    public final void getFirstRunResult(String str) {
        bridge.loadRemoteUrl(str);
    }
    
    @JavascriptInterface
    public final void getLastSeenOnboarding() {
        bridge.onWebReady();
    }
    
    @JavascriptInterface
    public final void getPkmsLogoutParams() {
        bridge.loadFlow();
    }
    
    @JavascriptInterface
    public final void getProfile() {
        bridge.injectDefaults();
    }
    
    @JavascriptInterface
    public final void getProfileResult(String str, String str2, String str3) {
        bridge.injectJsResult(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void getSSID() {
        bridge.showDeviceId();
    }
    
    @JavascriptInterface
    public final void getSafeAreaInset() {
        bridge.loadVersion();
    }
    
    @JavascriptInterface
    public final void getSafeAreaInsetResult(String str, String str2) {
        bridge.postVersion(str, str2);
    }
    
    @JavascriptInterface
    public final void getSilo() {
        bridge.loadLanguage();
    }
    
    @JavascriptInterface
    public final void getStoredEid() {
        bridge.loadCountry();
    }
    
    @JavascriptInterface
    public final void getStoredUserTokens() {
        bridge.loadStoredFlag();
    }
    
    @JavascriptInterface
    public final void getStoredUserTokensResult(String str, String str2) {
        bridge.postStored(str, str2);
    }
    
    @JavascriptInterface
    public final void isBioEnabled() {
        bridge.loadBioStatus();
    }
    
    @JavascriptInterface
    public final void isRegistered() {
        bridge.loadTokenStatus();
    }
    
    /**
     * The page reports readiness with a string, which reaches the bridge's onUrlLoaded.
     */
    @JavascriptInterface
    public final void onready(String str) {
        bridge.onUrlLoaded(str);
    }
    
    @JavascriptInterface
    public final void openCallbackURL(String str) {
        bridge.onTokenDeleted(str);
    }
    
    @JavascriptInterface
    public final void openFile(String str) {
        bridge.openFile(str);
    }
    
    @JavascriptInterface
    public final void preBioReg() {
        bridge.loadPushToken();
    }
    
    @JavascriptInterface
    public final void preBioRegResult(String str, String str2) {
        bridge.postPushToken(str, str2);
    }
    
    @JavascriptInterface
    public final void print() {
        // Despite its name, this forwards to the bridge's onBackPressed and takes no argument from
        // the page.
        bridge.onBackPressed();
    }
    
    @JavascriptInterface
    public final void saveUserToken(String str) {
        bridge.setSecret(str);
    }
    
    @JavascriptInterface
    public final void saveUserTokenResult(String str) {
        bridge.postSecret(str);
    }
    
    @JavascriptInterface
    public final void setAjaxResponse(String str, String str2) {
        bridge.handleUrl(str, str2);
    }
    
    @JavascriptInterface
    public final void setAuthmodeSelection(String str) {
        bridge.setFontName(str);
    }
    
    @JavascriptInterface
    public final void setAuthmodeSelectionResult(String str) {
        bridge.postFontName(str);
    }
    
    @JavascriptInterface
    public final void setFirstRun(String str) {
        bridge.setFontFallback(str);
    }
    
    @JavascriptInterface
    public final void setFirstRunResult(String str) {
        bridge.postFontFallback(str);
    }
    
    @JavascriptInterface
    public final void setFooterColor(String str) {
        bridge.param_BACKGROUND(str);
    }
    
    @JavascriptInterface
    public final void setHeaderColor(String str) {
        bridge.param_REFRESH(str);
    }
    
    /**
     * The page's value goes to setQuaternaryValue; the matching read appears to go through
     * setProfileName below.
     */
    @JavascriptInterface
    public final void setLastSeenOnboarding(String str) {
        bridge.setQuaternaryValue(str);
    }
    
    /**
     * Both arguments are ignored; the call only asks the bridge to load a value, which comes back
     * through setProfileNameResult.
     */
    @JavascriptInterface
    public final void setProfileName(String str, String str2) {
        bridge.loadQuaternary();
    }
    
    @JavascriptInterface
    public final void setProfileNameResult(String str) {
        bridge.postQuaternary(str);
    }
    
    @JavascriptInterface
    public final void setSilo(String str) {
        bridge.setRegion(str);
    }
    
    @JavascriptInterface
    public final void setStoredEid(String str) {
        bridge.setPrimaryValue(str);
    }
    
    @JavascriptInterface
    public final void setStoredLang(String str) {
        bridge.onSettingChanged(str);
    }
    
    /**
     * Takes no argument; it forwards to param_EMPTY, while closeApp is the one that reaches
     * onSkipPush.
     */
    @JavascriptInterface
    public final void skipPush() {
        bridge.param_EMPTY();
    }
    
    /**
     * All three strings pass through unchanged to onProfileResult, which BrowserController hands
     * to the delegate's onDetailsChanged.
     */
    @JavascriptInterface
    public final void startViCA(String str, String str2, String str3) {
        bridge.onProfileResult(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void vicaMessages() {
        bridge.onBioSetup();
    }
    
    @JavascriptInterface
    public final void vicaMessagesLoggedIn() {
        bridge.logout();
    }
    
    @JavascriptInterface
    public final void bioReg(String str, String str2, String str3, String str4) {
        // Only the second argument becomes a char array; a null there throws NullPointerException,
        // while the others may pass as null.
        bridge.onBioRegistration(str, str2.toCharArray(), str3, str4);
    }
}
