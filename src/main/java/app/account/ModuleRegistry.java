package app.account;

import android.content.Context;

import app.dialog.LoadingDialogTask;
import app.errors.AlgorithmException;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.token.MultiTypeHolder;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The session's accounts (DeviceSession.getStore), each a SessionManager under its user name, in
 * the order they were added. reload reads no account definitions: it only marks the registry
 * loaded with the accounts it holds.
 */
public final class ModuleRegistry {
    public boolean loaded;
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void reload(Context context, MultiTypeHolder progress) {
        this.loaded = true;
    }

    public final Iterator entries() {
        return this.entries.values().iterator();
    }

    /**
     * Goes on with then once the accounts' update notice is seen; the accounts here carry none,
     * so then runs at once.
     */
    public final void showUpdateNotice(Context context, Runnable then) {
        then.run();
    }

    public final SessionManager getEntry(String userName) throws AlgorithmException {
        return (SessionManager) this.entries.get(userName);
    }

    /**
     * Starts setting the accounts up under the new password and its confirmation and returns the
     * task id whose result goes to listener. The accounts here carry no set-up step, so the task
     * ends with code 5 (done).
     */
    public final int startInstall(Context context, TaskListener listener, char[] password, char[] confirmation) {
        InstallTask task = new InstallTask(context, listener);
        task.cancelable = false;
        task.execute();
        return task.taskId;
    }

    static final class InstallTask extends LoadingDialogTask {
        InstallTask(Context context, TaskListener listener) {
            super(context, listener, true);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            return new TaskResult(Integer.valueOf(5));
        }
    }
}
