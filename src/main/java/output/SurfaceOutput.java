package output;

/**
 * A surface that a camera stream draws into; closed when its user is done with it.
 */
public interface SurfaceOutput {
    void close();
}
