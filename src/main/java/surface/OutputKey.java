package surface;

/**
 * Identifies one output of a camera stream (the specs in StreamConfig and the spec keys of
 * app.camera2). Compared by identity.
 */
public final class OutputKey {
}
