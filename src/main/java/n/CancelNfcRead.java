package n;

import android.app.Dialog;

import app.bridge.JsBridge;
import app.data.DialogHolder2;

/**
 * Kind 9: cancels the NFC read the prompt stands for. Reader mode is turned off and the prompt
 * dismissed; run by the prompt's OK button and by the back key.
 */
public final class CancelNfcRead implements Runnable {
    public final int kind;
    public final Object owner;

    public CancelNfcRead(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                ((JsBridge) owner).activity.lifecycleHelper.disableReader();
                Dialog dialog = DialogHolder2.dialog;
                if (dialog != null) {
                    try {
                        dialog.cancel();
                    } catch (Exception ignored) {
                    }
                    DialogHolder2.dialog = null;
                }
                return;
            }
            default:
        }
    }
}
