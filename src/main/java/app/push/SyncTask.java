/*
 * A background task, run with a loading dialog, that does one of two jobs depending on mode. Mode
 * 0 opens the session's book store and then fetches the push token. Other modes go through the
 * registry's entries, send a request for each secure one, and return the first usable reply.
 * doInBackground hands every mode to runTask.
 */
package app.push;

import android.content.Context;

import app.account.SessionManager;
import app.account.ModuleRegistry;
import app.config.xml.MediaSource;
import app.data.TaskUtil;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskListener;
import app.dialog.TaskResult;

import app.errors.AuthException;
import app.errors.CryptoException;

import java.util.Iterator;
import java.util.List;

/**
 * Runs one of two jobs chosen by mode. Mode 0 needs source to be a DeviceSession and argument a
 * Context; any other mode needs a ModuleRegistry and a List.
 */
public final class SyncTask extends LoadingDialogTask {

    public final int mode;
    public final Object source;
    public final Object argument;

    public SyncTask(Object source, Context context, TaskListener listener, Object argument, int mode) {
        super(context, listener, true);
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    public final TaskResult runTask(Object... params) {
        int state;
        switch (this.mode) {
            case 0:
            SyncTask syncTask = this;
            try {
                DeviceSession.openDatabase((DeviceSession) syncTask.source);
                DeviceSession.fetchToken((Context) syncTask.argument);
                // Reached only after both openDatabase and fetchToken finish without throwing. The
                // result is code 0 with two nulls.
                return new TaskResult(0, null, null);
            } catch (AuthException authException) {
                return new TaskResult(authException);
            } catch (Exception exception) {
                return new TaskResult(new CryptoException(exception));
            }
            default:
            SyncTask syncTask2 = this;
            Iterator iterator = ((ModuleRegistry) syncTask2.source).entries();
            while (iterator.hasNext()) {
                SessionManager entityRegister = (SessionManager) iterator.next();
                // Entries without useSecure set are skipped without sending any request.
                if (entityRegister.useSecure) {
                    try {
                        Context context = syncTask2.context;
                        List list = (List) syncTask2.argument;
                        MediaSource mediaSource = (MediaSource) entityRegister.sendRequest(context, new MediaSource(entityRegister.userName, list), true, false, true);
                        // A reply counts only if it did not fail and its state is neither 0 nor 5.
                        // State 1 adds 1 to the user's stored counter, and state 2 adds
                        // getCount(): for example, state 2 with a count of 3 adds 3. Any other
                        // accepted state returns without changing the counter.
                        if (!mediaSource.failed && (state = mediaSource.state) != 5 && state != 0) {
                            Context context2 = syncTask2.context;
                            String str = entityRegister.userName;
                            if (state == 1) {
                                TaskUtil.incrementStoredInt(1, context2, str);
                            } else if (state == 2) {
                                TaskUtil.incrementStoredInt(mediaSource.getCount(), context2, str);
                            }
                            return new TaskResult(mediaSource);
                        }
                    } catch (Exception ignored) {
                        // A register whose request fails is skipped.
                    }
                }
            }
            // Returned when no secure entry gives a usable reply, including when the registry has
            // no entries. The MediaSource has a null user and a null list.
            return new TaskResult(new MediaSource(null, null));
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return runTask(params);
            default:
                return runTask(params);
        }
    }
}
