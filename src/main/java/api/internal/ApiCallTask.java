package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import apis.ApiException;
import com.google.android.gms.common.api.Status;
import tasks.ErrorReporter;

public abstract class ApiCallTask extends ApiCall {
    public final ErrorReporter taskSource;

    public ApiCallTask(int callType, ErrorReporter errorReporter) {
        super(callType);
        this.taskSource = errorReporter;
    }

    @Override
    public final void failWithStatus(Status status) {
        // A failure Status is wrapped in ApiCallException so the task always completes with an
        // exception.
        ApiException apiException = new ApiException(status);
        this.taskSource.setException(apiException);
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    // A dead binder is reported and rethrown; other remote errors are only reported.
    @Override
    public final void runCall(ClientManager client) throws DeadObjectException {
        try {
            this.doExecute(client);
        } catch (DeadObjectException deadObjectException) {
            failWithStatus(toStatus(deadObjectException));
            // The task has already been failed. Rethrowing lets the caller of runCall react to the
            // lost binder.
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            failWithStatus(toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            // Runtime errors go to the task unwrapped and are not rethrown.
            this.taskSource.setException(runtimeException);
        }
    }

    public abstract void doExecute(ClientManager client) throws RemoteException;
}
