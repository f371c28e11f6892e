/*
 * Bridge action holding three strings and a Retryable. Any page action retries through the
 * Retryable. A data request posts the three strings as one JSON object keyed by table strings.
 */
package app.secure;

import app.proxy.StringTable;
import app.webview.BridgeAction;
import app.webview.BrowserController;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUploadTask extends BridgeAction {
    public final String firstField;
    public final String secondField;
    public final String thirdField;
    public final Retryable callback;

    public ProfileUploadTask(BrowserController controller, String firstField, String secondField, String thirdField, Retryable callback) {
        super(1, controller);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.callback = callback;
    }

    @Override
    public final void handleAction(String code) {
        this.callback.retry();
    }

    @Override
    public final void onDataRequested() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringTable.get(18677), this.firstField);
            data.put(StringTable.get(18678), this.secondField);
            data.put(StringTable.get(18679), this.thirdField);
        } catch (JSONException e) {
        }
        // Posts whatever was put, even if a put failed, because the JSONException above is
        // swallowed.
        BrowserController controller = (BrowserController) this.owner;
        controller.postVicaMessage(data.toString());
    }
}
