package app.webview;

import app.proxy.StringTable;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;
import java.util.regex.Matcher;

/**
 * Substitutes the script into one of two templates, mode 0 or any other, and evaluates it.
 * replaceAll reads the placeholder as a regex; the script is quoted so that it is inserted
 * literally. Any exception is swallowed and nothing runs.
 */
public final class JsEvaluator implements Runnable {
    public final int mode;
    public final RemoteBrowser browser;
    public final String script;

    public JsEvaluator(RemoteBrowser browser, String script, int mode) {
        this.mode = mode;
        this.browser = browser;
        this.script = script;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    String template = StringTable.get(18132);
                    String filtered = template.replaceAll(StringTable.get(18131), Matcher.quoteReplacement(this.script));
                    this.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(18133);
                    String filtered = template.replaceAll(StringTable.get(18131), Matcher.quoteReplacement(this.script));
                    this.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
        }
    }
}
