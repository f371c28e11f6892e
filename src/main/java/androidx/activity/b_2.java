package androidx.activity;

import app.bridge.JsBridge;
import app.wakelock.WakeLockManager;

/**
 * Runnables by kind: 16 releases a wake lock whose timeout has passed, 23 sends the app to the
 * background after back was pressed on the remote screen.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((WakeLockManager) target).releaseWakeLockIfHeld();
                return;
            case 23:
                ((JsBridge) target).activity.moveTaskToBack(true);
                return;
            default:
        }
    }
}
