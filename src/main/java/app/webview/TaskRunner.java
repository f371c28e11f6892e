package app.webview;

import app.proxy.StringTable;
import app.settings.LocaleManager;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;

public final class TaskRunner implements Runnable {
    public final Object target;
    public final int mode;

    public TaskRunner(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 needs a BrowserBridge target and runs a fixed script. Other modes need a
        // VicaBrowser and fill in the app version name. A target of the wrong type throws inside
        // the try and is dropped silently.
        switch (mode) {
            case 0:
                try {
                    String script = StringTable.get(18015);
                    ((BrowserBridge) target).browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String placeholder = StringTable.get(18017);
                    String version = LocaleManager.getInstance().getAppVersionName();
                    String template = StringTable.get(18016);
                    String script = template.replaceAll(placeholder, version);
                    VicaBrowser browser = (VicaBrowser) target;
                    browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
        }
    }
}
