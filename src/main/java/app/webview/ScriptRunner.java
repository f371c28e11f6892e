package app.webview;

import org.json.JSONArray;

import app.proxy.StringTable;
import java.util.regex.Matcher;

public final class ScriptRunner implements Runnable {
    public final int mode;
    public final BrowserBridge holder;
    public final String firstValue;
    public final String secondValue;

    public ScriptRunner(BrowserBridge holder, String firstValue, String secondValue, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        String fullTarget;
        switch (mode) {
            // Modes 0, 2 and 3 and the default differ only in template. Each fills 18114 with
            // firstValue, then 18113 with secondValue, and swallows errors.
            case 0:
                try {
                    String template = StringTable.get(18122);
                    String temp = template.replaceAll(StringTable.get(18114), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18113), Matcher.quoteReplacement(secondValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            case 1:
                String constant = StringTable.get(18117);
                String prefix = StringTable.get(18118);
                try {
                    // The first value is wrapped into a JSON array unless it equals the constant.
                    if (constant.equals(firstValue)) {
                        fullTarget = StringTable.get(18119);
                    } else {
                        // A firstValue that does not form a valid JSON array throws JSONException.
                        // This is the only mode that logs its failure.
                        fullTarget = prefix + firstValue + StringTable.get(18120);
                    }
                    JSONArray jsonArray = new JSONArray(fullTarget);
                    // The constant is followed by the array as re-serialized by
                    // JSONArray.toString().
                    String permanent = constant + jsonArray;
                    String template = StringTable.get(18121);
                    // Unlike the other modes, secondValue fills placeholder 18114 and the built
                    // value fills 18113.
                    String temp = template.replaceAll(StringTable.get(18114), Matcher.quoteReplacement(secondValue));
                    String result = temp.replaceAll(StringTable.get(18113), Matcher.quoteReplacement(permanent));
                    holder.browser.evaluateJavascript(result, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    String template = StringTable.get(18116);
                    String temp = template.replaceAll(StringTable.get(18114), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18113), Matcher.quoteReplacement(secondValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            case 3:
                try {
                    String template = StringTable.get(18115);
                    String temp = template.replaceAll(StringTable.get(18114), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18113), Matcher.quoteReplacement(secondValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
                return;
            default:
                try {
                    String template = StringTable.get(18123);
                    String temp = template.replaceAll(StringTable.get(18114), Matcher.quoteReplacement(firstValue));
                    String filtered = temp.replaceAll(StringTable.get(18113), Matcher.quoteReplacement(secondValue));
                    holder.browser.evaluateJavascript(filtered, null);
                } catch (Exception e) {}
        }
    }
}
