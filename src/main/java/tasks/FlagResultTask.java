package tasks;

import app.proxy.StringTable;
import app.webview.BrowserBridge;

/**
 * Posts a flag and a value to the page (BrowserBridge.loadCountry). The flag goes into the script
 * as the bare boolean, the value as text. Template 18124 is the table entry after ScriptRunner's
 * templates, taken as this task's (an assumption); the placeholders are ScriptRunner's.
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
            String template = StringTable.get(18124);
            String temp = template.replaceAll(StringTable.get(18114), String.valueOf(flag));
            String script = temp.replaceAll(StringTable.get(18113), value);
            holder.browser.evaluateJavascript(script, null);
        } catch (Exception e) {}
    }
}
