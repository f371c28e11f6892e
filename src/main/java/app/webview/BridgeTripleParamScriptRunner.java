package app.webview;

import app.proxy.StringTable;
import java.util.regex.Matcher;

public final class BridgeTripleParamScriptRunner implements Runnable {
    public final int mode;
    public final BrowserBridge holder;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public BridgeTripleParamScriptRunner(
            BrowserBridge holder,
            String firstValue,
            String secondValue,
            String thirdValue,
            int mode
    ) {
        this.mode = mode;
        this.holder = holder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void run() {
        // Despite the name, three values are used. Mode 0 uses template 17859 and any other mode
        // uses 17860. Errors are swallowed silently.
        switch (mode) {
            case 0:
                try {
                    String template = StringTable.get(17859);
                    // Values fill 17858, 17857 and 17856 in that order, so placeholder text
                    // carried in by an earlier value is replaced by a later one.
                    String temp = template.replaceAll(StringTable.get(17858), Matcher.quoteReplacement(firstValue));
                    temp = temp.replaceAll(StringTable.get(17857), Matcher.quoteReplacement(secondValue));
                    String filtered = temp.replaceAll(StringTable.get(17856), Matcher.quoteReplacement(thirdValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(17860);
                    String temp = template.replaceAll(StringTable.get(17858), Matcher.quoteReplacement(firstValue));
                    temp = temp.replaceAll(StringTable.get(17857), Matcher.quoteReplacement(secondValue));
                    String filtered = temp.replaceAll(StringTable.get(17856), Matcher.quoteReplacement(thirdValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
        }
    }
}
