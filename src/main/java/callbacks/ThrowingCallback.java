package callbacks;

import app.settings.DialogCallback;

/**
 * A DialogCallback that, once the dialog is confirmed, throws the error it was made with.
 */
public final class ThrowingCallback implements DialogCallback {
    public final RuntimeException error;

    public ThrowingCallback(RuntimeException error) {
        this.error = error;
    }

    @Override
    public void onConfirm() {
        throw error;
    }

    @Override
    public void onCancel2() {
    }
}
