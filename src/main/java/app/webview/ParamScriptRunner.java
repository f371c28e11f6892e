package app.webview;

import app.proxy.StringTable;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;
import java.util.regex.Matcher;

public final class ParamScriptRunner implements Runnable {
    public final int mode;
    public final RemoteBrowser browser;
    public final String firstValue;
    public final String secondValue;

    public ParamScriptRunner(RemoteBrowser browser, String firstValue, String secondValue, int mode) {
        this.mode = mode;
        this.browser = browser;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 and the default differ only in template. Values are inserted literally;
        // any exception is swallowed and nothing is evaluated.
        switch (mode) {
            case 0:
                try {
                    String template = StringTable.get(18279);
                    // Order matters: firstValue goes in first, so placeholder text inside it is
                    // replaced by secondValue in the next step.
                    String temp = template.replaceAll(StringTable.get(18277), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18276), Matcher.quoteReplacement(secondValue));
                    browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            case 1:
                try {
                    String template = StringTable.get(18278);
                    String temp = template.replaceAll(StringTable.get(18277), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18276), Matcher.quoteReplacement(secondValue));
                    browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(18280);
                    String temp = template.replaceAll(StringTable.get(18277), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18276), Matcher.quoteReplacement(secondValue));
                    browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
        }
    }
}
