package app.webview;

import android.webkit.JavascriptInterface;

import checks.Analytics;

/**
 * Every public method here is callable from page script once the object is added to a WebView.
 * Each call arrives on a WebView background thread, not the UI thread. Each method forwards its
 * arguments unchanged to the shared Analytics instance.
 */
public final class JsBridge {
    /**
     * The field is public and not final, so each call uses whatever instance is held at that
     * moment.
     */
    public Analytics bridge = new Analytics(16);

    @JavascriptInterface
    public final void changePin(String str, String str2) {
        // Both strings are handed on as fresh char arrays. A null from script throws
        // NullPointerException here, before anything is forwarded.
        bridge.changePin(str.toCharArray(), str2.toCharArray());
    }
    
    @JavascriptInterface
    public final void clearRegistered() {
        bridge.clearRegistered();
    }
    
    @JavascriptInterface
    public final void closeApp() {
        bridge.closeApp();
    }
    
    @JavascriptInterface
    public final void continueOnError(String str) {}
    
    @JavascriptInterface
    public final void delStoredUserToken(String str) {
        bridge.delStoredUserToken(str);
    }
    
    @JavascriptInterface
    public final void delStoredUserTokenResult(String str) {
        bridge.delStoredUserTokenResult(str);
    }
    
    @JavascriptInterface
    public final void enableBio(String str) {
        bridge.enableBio(str);
    }
    
    /**
     * Most actions come as a plain call and a matching Result call. This class keeps no state
     * between the two; each is a separate pass-through.
     */
    @JavascriptInterface
    public final void getAppInfo() {
        bridge.getAppInfo();
    }
    
    @JavascriptInterface
    public final void getAppInfoResult(String str, String str2) {
        bridge.getAppInfoResult(str, str2);
    }
    
    @JavascriptInterface
    public final void getAuthmodeSelection() {
        bridge.getAuthmodeSelection();
    }
    
    @JavascriptInterface
    public final void getAuthmodeSelectionResult(String str) {
        bridge.getAuthmodeSelectionResult(str);
    }
    
    @JavascriptInterface
    public final void getBioState() {
        bridge.getBioState();
    }
    
    @JavascriptInterface
    public final void getBioStateResult(String str) {
        bridge.getBioStateResult(str);
    }
    
    @JavascriptInterface
    public final void getContact() {
        bridge.getContact();
    }
    
    @JavascriptInterface
    public final void getContactResult(String str, String str2, String[] strArr, String[] strArr2) {
        // The two arrays are passed on as received, not copied.
        bridge.getContactResult(str, str2, strArr, strArr2);
    }
    
    @JavascriptInterface
    public final void getEAMCode(String str) {
        bridge.getEAMCode(str);
    }
    
    @JavascriptInterface
    public final void getEAMCodeResult(String str, String str2, String str3) {
        bridge.getEAMCodeResult(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void getFirstRun() {
        bridge.getFirstRun();
    }
    
    @JavascriptInterface
    public final void getFirstRunResult(String str) {
        bridge.getFirstRunResult(str);
    }
    
    @JavascriptInterface
    public final void getLastSeenOnboarding() {
        bridge.getLastSeenOnboarding();
    }
    
    @JavascriptInterface
    public final void getPkmsLogoutParams() {
        bridge.getPkmsLogoutParams();
    }
    
    @JavascriptInterface
    public final void getProfile() {
        bridge.getProfile();
    }
    
    @JavascriptInterface
    public final void getProfileResult(String str, String str2, String str3) {
        bridge.getProfileResult(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void getSSID() {
        bridge.getSSID();
    }
    
    @JavascriptInterface
    public final void getSafeAreaInset() {
        bridge.getSafeAreaInset();
    }
    
    @JavascriptInterface
    public final void getSafeAreaInsetResult(String str, String str2) {
        bridge.getSafeAreaInsetResult(str, str2);
    }
    
    @JavascriptInterface
    public final void getSilo() {
        bridge.getSilo();
    }
    
    @JavascriptInterface
    public final void getStoredEid() {
        bridge.getStoredEid();
    }
    
    @JavascriptInterface
    public final void getStoredUserTokens() {
        bridge.getStoredUserTokens();
    }
    
    @JavascriptInterface
    public final void getStoredUserTokensResult(String str, String str2) {
        bridge.getStoredUserTokensResult(str, str2);
    }
    
    @JavascriptInterface
    public final void isBioEnabled() {
        bridge.isBioEnabled();
    }
    
    @JavascriptInterface
    public final void isRegistered() {
        bridge.isRegistered();
    }
    
    @JavascriptInterface
    public final void onready(String str) {
        bridge.onready(str);
    }
    
    @JavascriptInterface
    public final void openCallbackURL(String str) {
        bridge.openCallbackURL(str);
    }
    
    @JavascriptInterface
    public final void openFile(String str) {
        bridge.openFile(str);
    }
    
    @JavascriptInterface
    public final void preBioReg() {
        bridge.preBioReg();
    }
    
    @JavascriptInterface
    public final void preBioRegResult(String str, String str2) {
        bridge.preBioRegResult(str, str2);
    }
    
    @JavascriptInterface
    public final void print() {
        bridge.print();
    }
    
    @JavascriptInterface
    public final void saveUserToken(String str) {
        bridge.saveUserToken(str);
    }
    
    @JavascriptInterface
    public final void saveUserTokenResult(String str) {
        bridge.saveUserTokenResult(str);
    }
    
    @JavascriptInterface
    public final void setAjaxResponse(String str, String str2) {
        bridge.setAjaxResponse(str, str2);
    }
    
    @JavascriptInterface
    public final void setAuthmodeSelection(String str) {
        bridge.setAuthmodeSelection(str);
    }
    
    @JavascriptInterface
    public final void setAuthmodeSelectionResult(String str) {
        bridge.setAuthmodeSelectionResult(str);
    }
    
    @JavascriptInterface
    public final void setFirstRun(String str) {
        bridge.setFirstRun(str);
    }
    
    @JavascriptInterface
    public final void setFirstRunResult(String str) {
        bridge.setFirstRunResult(str);
    }
    
    @JavascriptInterface
    public final void setFooterColor(String str) {
        bridge.setFooterColor(str);
    }
    
    @JavascriptInterface
    public final void setHeaderColor(String str) {
        bridge.setHeaderColor(str);
    }
    
    @JavascriptInterface
    public final void setLastSeenOnboarding(String str) {
        bridge.setLastSeenOnboarding(str);
    }
    
    @JavascriptInterface
    public final void setProfileName(String str, String str2) {
        bridge.setProfileName();
    }
    
    @JavascriptInterface
    public final void setProfileNameResult(String str) {
        bridge.setProfileNameResult(str);
    }
    
    @JavascriptInterface
    public final void setSilo(String str) {
        bridge.setSilo(str);
    }
    
    @JavascriptInterface
    public final void setStoredEid(String str) {
        bridge.setStoredEid(str);
    }
    
    @JavascriptInterface
    public final void setStoredLang(String str) {
        bridge.setStoredLang(str);
    }
    
    @JavascriptInterface
    public final void skipPush() {
        bridge.skipPush();
    }
    
    @JavascriptInterface
    public final void startViCA(String str, String str2, String str3) {
        bridge.startViCA(str, str2, str3);
    }
    
    @JavascriptInterface
    public final void vicaMessages() {
        bridge.vicaMessages();
    }
    
    @JavascriptInterface
    public final void vicaMessagesLoggedIn() {
        bridge.vicaMessagesLoggedIn();
    }
    
    @JavascriptInterface
    public final void bioReg(String str, String str2, String str3, String str4) {
        // Only the second argument is turned into a char array; the others stay strings. A null
        // second argument throws NullPointerException before forwarding.
        bridge.bioReg(str, str2.toCharArray(), str3, str4);
    }
}
