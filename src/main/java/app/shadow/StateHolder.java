package app.shadow;

/**
 * Dialog callback hub. Case 16: the callback of an error dialog whose buttons only close it, so
 * confirm and cancel do nothing more; subclasses (JsResultAction) answer the page. Cases 8 and 9
 * are shared instances (PoolHolder.POOL, Constants.POOL).
 */
public class StateHolder {
    public StateHolder(int kind) {
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
