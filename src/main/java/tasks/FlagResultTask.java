package tasks;

import app.proxy.StringTable;
import app.webview.BrowserBridge;

/**
 * Posts a flag and a value to the page (BrowserBridge.loadCountry): in template 18126 the flag
 * replaces 18125 as the bare boolean and the value replaces 18124 as text.
 */
public final class FlagResultTask implements Runnable {
    public final BrowserBridge holder;
    public final boolean flag;
    public final String value;

    public FlagResultTask(BrowserBridge holder, boolean flag, String value) {
        this.holder = holder;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            String template = StringTable.get(18126);
            String temp = template.replaceAll(StringTable.get(18125), String.valueOf(flag));
            String script = temp.replaceAll(StringTable.get(18124), java.util.regex.Matcher.quoteReplacement(value));
            holder.browser.evaluateJavascript(script, null);
        } catch (Exception e) {}
    }
}
