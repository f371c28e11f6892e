package app.bridge;

import android.content.Context;

import app.account.SessionManager;
import app.config.xml.IntParamRequest;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import app.net.ServerResponse;

/**
 * Sends one page request for an account: the label (params[0]) and the number (params[1]) go to
 * the server as an IntParamRequest; the reply is the result, or the error when it was refused.
 */
public final class BridgeRequestTask extends LoadingDialogTask {
    public final SessionManager session;

    public BridgeRequestTask(SessionManager session, Context context, TaskListener listener, int mode) {
        super(context, listener, true);
        this.session = session;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            ServerResponse reply = this.session.sendRequest(this.context,
                    new IntParamRequest(((Integer) params[1]).intValue(), (String) params[0]), false, false, false);
            return reply.failed ? new TaskResult(-1, reply, null) : new TaskResult(0, reply, null);
        } catch (CryptoException e) {
            return new TaskResult(e);
        }
    }
}
