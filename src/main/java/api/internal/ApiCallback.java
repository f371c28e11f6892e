/*
 * A single operation run against a connected RemoteClient with a result holder.
 */
package api.internal;

import android.os.RemoteException;

import service.RemoteClient;

public interface ApiCallback {
    void call(RemoteClient client, Object holder) throws RemoteException;
}
