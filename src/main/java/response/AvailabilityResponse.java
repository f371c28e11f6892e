package response;

/**
 * The answer to a module install request.
 */
public final class AvailabilityResponse {
    public AvailabilityResponse(int sessionId, boolean unregisterListener) {
    }
}
