package response;

/**
 * The answer to a module install request: its session id and whether the listener of the install
 * can be dropped.
 */
public final class AvailabilityResponse {

    public final int sessionId;
    public final boolean unregisterListener;

    public AvailabilityResponse(int sessionId, boolean unregisterListener) {
        this.sessionId = sessionId;
        this.unregisterListener = unregisterListener;
    }
}
