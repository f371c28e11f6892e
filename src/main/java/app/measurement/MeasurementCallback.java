package app.measurement;

/**
 * Looks up a string value by key, with a fallback (CodecRegistry answers null).
 */
public interface MeasurementCallback {
    String getValue(String key, String fallback);
}
