package alerts;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Runs the callback when the back key is released on the dialog; the key is then consumed. */
public final class KeyHandler implements DialogInterface.OnKeyListener {
    public final Runnable callback;

    public KeyHandler(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            callback.run();
        }
        return true;
    }
}
