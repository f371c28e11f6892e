package tasks;

import app.proxy.StringTable;
import app.webview.BrowserBridge;

/**
 * Posts a flag and a value to the page (BrowserBridge.loadCountry). The flag goes into the script
 * as the bare boolean, the value as text. Each script runner owns a block of table entries,
 * placeholders first, then its templates (ScriptRunner 18113-18123); 18124-18127 are used by no
 * other class, so they are taken as this task's block, in ScriptRunner's order.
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
            String script = temp.replaceAll(StringTable.get(18124), value);
            holder.browser.evaluateJavascript(script, null);
        } catch (Exception e) {}
    }
}
