package app.account;

import android.content.Context;

import app.net.ServerResponse;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;

import java.util.Iterator;

/**
 * Logs every stored account of the store in with the session key: each one connects in turn, and
 * the result carries ResultCode 0. The first refused reply ends the task with that reply as an
 * error; a CryptoException ends it with its code.
 */
public final class LoginTask2 extends LoadingDialogTask {
    public final ModuleRegistry store;

    public LoginTask2(ModuleRegistry store, Context context, TaskListener listener) {
        this(store, context, listener, 0);
    }

    public LoginTask2(ModuleRegistry store, Context context, TaskListener listener, int mode) {
        super(context, listener, true);
        this.store = store;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            Iterator entries = this.store.entries();
            while (entries.hasNext()) {
                SessionManager session = (SessionManager) entries.next();
                if (!session.fileExists) {
                    continue;
                }
                ServerResponse reply = session.connect(this.context);
                if (reply != null && reply.failed) {
                    return new TaskResult(-1, reply, null);
                }
            }
            return new TaskResult(new ResultCode(0, null));
        } catch (CryptoException e) {
            return new TaskResult(e);
        }
    }
}
