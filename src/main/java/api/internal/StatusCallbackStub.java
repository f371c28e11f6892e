/*
 * A binder stub that completes a task from a Status sent by the remote side.
 */
package api.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.proxy.StringTable;
import com.google.android.gms.internal.measurement.BaseStub;
import binder.ParcelHelper;
import checks.Preconditions;
import remote.StatusResultCallback;

public abstract class StatusCallbackStub extends BaseStub {
    public StatusCallbackStub() {
        super(StringTable.lookup(9628));
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        StatusResultCallback callback = (StatusResultCallback) this;
        Preconditions.setResultOrApiException(status, Boolean.TRUE, callback.taskSource);
        return true;
    }
}
