package components;

import android.content.Context;

import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import app.push.DeviceSession;

import hu.elvilix.erste.mobilapp.SplashActivity;

/**
 * The splash screen's install check: the session's account store must load before MainActivity
 * opens. The result carries the store, or the CryptoException that stopped it.
 */
public final class InstallTask extends LoadingDialogTask {
    public final int mode;

    public InstallTask(SplashActivity activity, Context context, TaskListener listener, int mode) {
        super(context, listener, true);
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return new TaskResult(0, DeviceSession.current.getStore(), null);
        } catch (CryptoException e) {
            return new TaskResult(e);
        }
    }
}
