package app.webview;

import app.proxy.StringTable;

import java.util.regex.Matcher;

/**
 * Mode n from 0 to 13 uses template entry 18111 − n, so mode
 * 4 uses 18107; any other mode uses 18112.
 */
public final class SingleParamScriptRunner implements Runnable {
    public final int mode;
    public final BrowserBridge holder;
    public final String value;

    public SingleParamScriptRunner(BrowserBridge holder, String value, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        // Every mode shares this one placeholder, so it is read once before the switch.
        String placeholder = StringTable.get(18097);
        // Quoted once for every mode; a null value stays null.
        String literal = value == null ? null : Matcher.quoteReplacement(value);
        String script;
        switch (mode) {
            case 0:
                try {
                    String template = StringTable.get(18111);
                    // replaceAll reads the placeholder as a regex; value is quoted so that it is
                    // inserted literally. Any exception is swallowed and the script is not
                    // evaluated; the same holds for every mode.
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 1:
                try {
                    String template = StringTable.get(18110);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 2:
                try {
                    String template = StringTable.get(18109);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 3:
                try {
                    String template = StringTable.get(18108);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 4:
                try {
                    String template = StringTable.get(18107);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 5:
                try {
                    String template = StringTable.get(18106);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 6:
                try {
                    String template = StringTable.get(18105);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 7:
                try {
                    String template = StringTable.get(18104);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 8:
                try {
                    String template = StringTable.get(18103);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 9:
                try {
                    String template = StringTable.get(18102);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 10:
                try {
                    String template = StringTable.get(18101);
                    // Only mode 10 turns a null value into the text "null"; the other modes pass
                    // null straight to replaceAll.
                    script = template.replaceAll(placeholder, Matcher.quoteReplacement(String.valueOf(value)));
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 11:
                try {
                    String template = StringTable.get(18100);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 12:
                try {
                    String template = StringTable.get(18099);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            case 13:
                try {
                    String template = StringTable.get(18098);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(18112);
                    script = template.replaceAll(placeholder, literal);
                    holder.browser.evaluateJavascript(script, null);
                } catch (Exception e) {}
        }
    }
}
