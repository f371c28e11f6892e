package messages;

import common.ConnectionResult;

/**
 * Told the outcome of binding a client to its service.
 */
public interface FailureListener {

    void report(ConnectionResult result);
}
