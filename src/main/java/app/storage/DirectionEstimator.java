package app.storage;

/**
 * Estimates the text direction of the first {@code length} characters of {@code cs}.
 */
public interface DirectionEstimator {
    /**
     * Only indices below length are read, so length must not exceed cs.length().
     */
    int estimateDirection(CharSequence cs, int length);
}
