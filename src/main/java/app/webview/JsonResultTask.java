/*
 * Completes a local page load started by BrowserActionTask or BrowserUrlTask, with the int code
 * set by that task. When data is requested, codes 1 to 4 build a four-field JSON object from
 * string resources. Codes 3 and 4 put the task's text in the second field, and the JSON string
 * goes to the local browser's loadUrlDelayed. Code 0 does nothing on a data request and skips the
 * base onReady.
 */
package app.webview;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.R;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultTask extends BridgeAction {
    /**
     * The code must match the runnable's type. Codes 1 and 2 cast it to BrowserActionTask, and 3
     * and 4 cast it to BrowserUrlTask; any other pairing throws ClassCastException in
     * onDataRequested.
     */
    public final int owner3;
    
    /**
     * The task that created this callback; it is read only for its controller and, in codes 3 and
     * 4, its text.
     */
    public final Runnable owner2;
    
    public JsonResultTask(Runnable runnable, BrowserController controller, int n) {
        super(0, controller);
        this.owner3 = n;
        this.owner2 = runnable;
    }

    @Override
    public final void onDataRequested() {
        // The four JSON keys are the same in every branch; only the values differ between codes.
        String str = StringTable.get(18673);
        String _e2 = StringTable.get(18674);
        String _e3 = StringTable.get(18675);
        String _e4 = StringTable.get(18676);
        switch (this.owner3) {
        // Covers code 0 and any code above 4: no JSON is built and nothing is loaded.
        default:
            return;
        case 1: 
            JSONObject obj3 = new JSONObject();
            try {
                obj3.put(_e4, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_a_1));
                obj3.put(_e3, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_b_1));
                obj3.put(_e2, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_c));
                obj3.put(str, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_d));
                ((BrowserActionTask)this.owner2).owner.localBrowser.loadUrlDelayed(obj3.toString());
                return;
            } catch (JSONException localJSONException3) {
                return;
            }
        case 2: 
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put(_e4, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_a_2));
                obj2.put(_e3, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_b_2));
                // Codes 1 and 2 differ only in the first two resources; the last two are shared.
                obj2.put(_e2, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_c));
                obj2.put(str, ((BrowserActionTask)this.owner2).owner.context.getString(R.string.local_result_d));
                ((BrowserActionTask)this.owner2).owner.localBrowser.loadUrlDelayed(obj2.toString());
                return;
            } catch (JSONException localJSONException2) {
                return;
            }
        case 3: 
            JSONObject obj0 = new JSONObject();
            try {
                obj0.put(_e4, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_a_3));
                // The second field carries the task's text: the host-check report for code 3, or
                // the SSL message for code 4.
                obj0.put(_e3, ((BrowserUrlTask)this.owner2).text);
                // Code 3 is the only case with its own third resource.
                obj0.put(_e2, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_c_3));
                obj0.put(str, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_d));
                ((BrowserUrlTask)this.owner2).owner.localBrowser.loadUrlDelayed(obj0.toString());
                return;
            } catch (JSONException localJSONException0) {
                return;
            }
        case 4: 
            JSONObject obj1 = new JSONObject();
            try {
                obj1.put(_e4, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_a_4));
                obj1.put(_e3, ((BrowserUrlTask)this.owner2).text);
                obj1.put(_e2, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_c));
                obj1.put(str, ((BrowserUrlTask)this.owner2).owner.context.getString(R.string.local_result_d));
                ((BrowserUrlTask)this.owner2).owner.localBrowser.loadUrlDelayed(obj1.toString());
                return;
            } catch (JSONException localJSONException1) {
                return;
            }
        }
    }
    
    @Override
    public final void onReady(String str) {
        // Code 0 returns without the base handling. Every other code runs super.onReady and then
        // reaches the same return.
        switch (this.owner3) {
        default:
            super.onReady(str);
        case 0: 
            return;
        }
    }
}
