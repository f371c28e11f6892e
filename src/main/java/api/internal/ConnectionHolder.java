/*
 * An immutable pair of a ConnectionResult and an error code; the constructor rejects a null result
 * through checkNotNull.
 */
package api.internal;

import checks.Preconditions;
import common.ConnectionResult;

public final class ConnectionHolder {

    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionHolder(ConnectionResult connectionResult, int errorCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
