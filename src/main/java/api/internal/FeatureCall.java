/*
 * An ApiCall that runs the ApiCallback from a CallHolder against the connected client and reports
 * the outcome on an ErrorReporter's task. The holder supplies the required features and whether
 * the call may wait for them. ClientManager calls updateStatus and then runCall, and uses the fail
 * methods when the call cannot run.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.shadow.StateHolder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.v1_2;

import java.util.Map;

import apis.ApiException;
import apis.ResolvableApiException;
import app.proxy.StringTable;
import common.Feature;
import listeners.DefaultFilter;
import tasks.ErrorReporter;
import tasks.ExecutorTask;
import tasks.Task;
import tasks.TaskExecutors;

public final class FeatureCall extends ApiCall {

    public final CallHolder holder;
    public final ErrorReporter taskSource;

    public final StateHolder listener;

    /**
     * A priority 2 call may not have a scheduled holder; that combination throws.
     */
    public FeatureCall(int priority, CallHolder holder, ErrorReporter taskSource, StateHolder listener) {
        super(priority);
        this.taskSource = taskSource;
        this.holder = holder;
        this.listener = listener;
        if (priority == 2 && holder.scheduled) {
            throw new IllegalArgumentException(StringTable.lookup(16199));
        }
    }

    @Override
    public final boolean isEnabled(ClientManager manager) {
        // The holder's flag decides whether tryExecute keeps this call queued for a missing
        // feature or fails it at once.
        return holder.scheduled;
    }

    @Override
    public final Feature[] getFeatures(ClientManager manager) {
        return (Feature[]) holder.target;
    }

    /**
     * A status whose d field is set yields a ResolvableApiException, and any other status a plain
     * ApiException.
     */
    @Override
    public final void failWithStatus(Status status) {
        this.listener.getClass();
        ApiException apiException;
        boolean z = status.d != null;
        if (!z) {
            apiException = new ApiException(status);
        } else {
            apiException = new ResolvableApiException(status);
        }
        this.taskSource.setException(apiException);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    /**
     * DeadObjectException is rethrown so that ClientManager treats it as a suspension. Other
     * remote errors become a Status, and runtime errors go straight to the task.
     */
    @Override
    public final void runCall(ClientManager manager) throws DeadObjectException {
        ErrorReporter errorReporter = this.taskSource;
        try {
            this.holder.invokeCallback(manager.client, errorReporter);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            errorReporter.setException(e);
        }
    }

    /**
     * Records the flag in statusHelper's H map keyed by this task source, then attaches a listener
     * to the task. flushIfComplete lets that listener run even if the task had already finished.
     */
    @Override
    public final void updateStatus(v1_2 statusHelper, boolean success) {
        ((Map) statusHelper.H).put(this.taskSource, Boolean.valueOf(success));
        final ErrorReporter errorReporter = this.taskSource;
        Task task = errorReporter.task;
        DefaultFilter onSuccessListener = new DefaultFilter(19, statusHelper, errorReporter);
        task.getClass();
        task.listeners.add(new ExecutorTask(TaskExecutors.DEFAULT, onSuccessListener));
        task.flushIfComplete();
    }
}
