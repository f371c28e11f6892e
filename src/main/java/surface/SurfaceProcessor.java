package surface;

/**
 * Takes the output surfaces a camera stream is drawn into.
 */
public interface SurfaceProcessor {
}
