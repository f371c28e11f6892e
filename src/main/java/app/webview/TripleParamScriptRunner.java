package app.webview;

import app.proxy.StringTable;
import android.webkit.WebView;
import java.util.regex.Matcher;

public final class TripleParamScriptRunner implements Runnable {
    public final int mode;
    public final WebView browser;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public TripleParamScriptRunner(
            WebView browser,
            String firstValue,
            String secondValue,
            String thirdValue,
            int mode
    ) {
        this.mode = mode;
        this.browser = browser;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void run() {
        // Mode 0 uses template 18095 and any other mode uses 18096. Errors are swallowed silently.
        switch (mode) {
            case 0:
                try {
                    String template = StringTable.get(18095);
                    // Values are filled in order into 18094, 18093 and 18092, so placeholder text
                    // carried in by an earlier value is replaced by a later one.
                    String temp = template.replaceAll(StringTable.get(18094), Matcher.quoteReplacement(firstValue));
                    temp = temp.replaceAll(StringTable.get(18093), Matcher.quoteReplacement(secondValue));
                    String filtered = temp.replaceAll(StringTable.get(18092), Matcher.quoteReplacement(thirdValue));
                    browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(18096);
                    String temp = template.replaceAll(StringTable.get(18094), Matcher.quoteReplacement(firstValue));
                    temp = temp.replaceAll(StringTable.get(18093), Matcher.quoteReplacement(secondValue));
                    String filtered = temp.replaceAll(StringTable.get(18092), Matcher.quoteReplacement(thirdValue));
                    browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
        }
    }
}
