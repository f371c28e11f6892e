package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.v1_2;

import common.Feature;

/**
 * One call queued on a ClientManager: run once the client is connected and has the features the
 * call needs, or failed with a status or an exception.
 */
public abstract class ApiCall {

    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    /** The status a failed remote call gives: code 19 and the exception's name and message. */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException runtimeException);

    public abstract void runCall(ClientManager manager) throws DeadObjectException;

    /** Whether the call may wait for a missing feature instead of failing at once. */
    public abstract boolean isEnabled(ClientManager manager);

    public abstract Feature[] getFeatures(ClientManager manager);

    public abstract void updateStatus(v1_2 statusHelper, boolean signIn);
}
