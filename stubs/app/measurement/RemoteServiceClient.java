// Stand-in for the Play services client of the measurement service (MeasurementServiceClient's
// remote mode), reached through the Play services binder, which can't be had here: connect()
// reports the service missing to the failure listener, as Play services does when it is absent.
package app.measurement;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Looper;

import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;
import common.ConnectionResult;

public final class RemoteServiceClient {
    /** ConnectionResult's code for a missing service. */
    private static final int SERVICE_MISSING = 1;

    private final ConnectionFailedListener failedListener;

    public RemoteServiceClient(Context context, Looper looper, ConnectionCallbacks callbacks,
            ConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect() {
        failedListener.onConnectionFailed(new ConnectionResult(SERVICE_MISSING));
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    /** Never connected, so there is no service. */
    public IInterface getUploadService() throws DeadObjectException {
        throw new IllegalStateException("Not connected");
    }
}
