package checks;

/**
 * The page-facing object of the remote browser's script bridge (app.webview.JsBridge forwards each
 * script call to the member named here) and the sink for results sent back to the page. The
 * members do nothing here; BrowserBridge overrides them. The type number tells apart the uses of
 * the class (16 the bridge default, 2 the camera size filter, 9 and 10 the default config and
 * buffer).
 */
public class Analytics {
    public final int type;

    public Analytics(int type) {
        this.type = type;
    }

    public void loadFallbackUrl() {
    }

    public void loadRemoteUrl(String str) {
    }

    public void onWebReady() {
    }

    public void loadFlow() {
    }

    public void injectDefaults() {
    }

    public void injectJsResult(String str, String str2, String fallback) {
    }

    public void showDeviceId() {
    }

    public void loadVersion() {
    }

    public void postVersion(String major, String minor) {
    }

    public void loadLanguage() {
    }

    public void loadCountry() {
    }

    public void loadStoredFlag() {
    }

    public void postStored(String arg1, String arg2) {
    }

    public void loadBioStatus() {
    }

    public void loadTokenStatus() {
    }

    public void onUrlLoaded(String url) {
    }

    public void onTokenDeleted(String message) {
    }

    public void openFile(String downloadId) {
    }

    public void loadPushToken() {
    }

    public void postPushToken(String method, String output) {
    }

    public void onBackPressed() {
    }

    public void setSecret(String value) {
    }

    public void postSecret(String arg1) {
    }

    public void handleUrl(String url, String view) {
    }

    public void setFontName(String fontName) {
    }

    public void postFontName(String value) {
    }

    public void setFontFallback(String fallback) {
    }

    public void postFontFallback(String arg1) {
    }

    public void param_APPINFO(String param) {
    }

    public void param_BACKGROUND(String param) {
    }

    public void param_REFRESH(String arg1) {
    }

    public void setQuaternaryValue(String value) {
    }

    public void loadQuaternary() {
    }

    public void postQuaternary(String arg1) {
    }

    public void onBioRegistration(String arg1, char[] passwordChars, String arg3, String email) {
    }

    public void setRegion(String region) {
    }

    public void setPrimaryValue(String value) {
    }

    public void onPinChanged(char[] arg1, char[] arg2) {
    }

    public void onSettingChanged(String settings) {
    }

    public void resetDevice() {
    }

    public void param_EMPTY() {
    }

    public void onSkipPush() {
    }

    public void onProfileResult(String arg1, String arg2, String arg3) {
    }

    public void checkDeviceToken(String token) {
    }

    public void onBioSetup() {
    }

    public void postHostResult(String arg1) {
    }

    public void logout() {
    }

    public void sendInfo() {
    }

    public void postInfo(String arg1, String arg2) {
    }

    public void loadFontName() {
    }

    public void loadFontNameResult(String fontName) {
    }

    public void checkBiometric() {
    }

    public void postBiometricStatus(String arg1) {
    }

    public void requestContact() {
    }

    public void handlePermissions(String arg1, String arg2, String[] arg3, String[] arg4) {
    }

    public void handleBioState(String value) {
    }

    public void postJsResult(String method, String result, String processed) {
    }
}
