package app.shadow;

/**
 * A dialog's answer listener: onConfirm for the positive button, onCancel otherwise. The base does
 * nothing with either (kind 16, a plain dismissal); kinds 8 and 9 are shared marker instances.
 */
public class StateHolder {
    public final int kind;

    public StateHolder(int kind) {
        this.kind = kind;
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
