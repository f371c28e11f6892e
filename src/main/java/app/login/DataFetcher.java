/*
 * Runs one SyncTask at a time on the current session's module registry and passes its MediaSource
 * result or an error text to a ResponseListener. fetch records the listener and saves the task's
 * id in requestId. onResult ignores results with any other id. For the matching result it delivers
 * the payload, or a localized message for error code 102, then sets requestId back to -1. While
 * requestId is not -1, fetch returns without doing anything, so the second of two overlapping
 * calls is dropped.
 */
package app.login;

import android.content.Context;

import app.account.ModuleRegistry;
import app.config.xml.MediaSource;
import app.dialog.TaskListener;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import app.push.DeviceSession;
import app.push.SyncTask;
import app.storage.ContextOwner;

import hu.elvilix.erste.mobilapp.R;
import java.util.List;

public final class DataFetcher extends ContextOwner implements TaskListener {
    public ResponseListener listener = null;
    public int requestId;

    public DataFetcher(Context context) {
        super(context);
        new MediaSource(null, null);
        this.requestId = -1;
    }

    @Override
    public void onResult(int taskId, TaskResult result) {
        if (taskId == this.requestId) {
            if (!result.isError()) {
                MediaSource data = (MediaSource) result.payload;
                ResponseListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onSuccess(data);
                }
            } else if (102 == result.code) {
                String msg = ((Context) this.context).getString(R.string.fetch_error_102);
                ResponseListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(msg);
                }
            }
            this.requestId = -1;
        }
    }

    /**
     * target goes to SyncTask unchanged; LoginFlow passes either null or a one-element list.
     */
    public void fetch(List target, ResponseListener listener) {
        if (this.requestId == -1) {
            this.listener = listener;
            DeviceSession session = DeviceSession.current;
            try {
                ModuleRegistry registry = session.getStore();
                Context appCtx = (Context) this.context;
                SyncTask task = new SyncTask(registry, appCtx, this, target, 1);
                task.cancelable = false;
                task.execute();
                int requestId = task.taskId;
                this.requestId = requestId;
            } catch (CryptoException crypto) {
                this.requestId = -1;
                String msg = crypto.getMessage();
                ResponseListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onError(msg);
                }
            }
        }
    }

}
