package descriptors;

/** Thrown when a surface that is already closed is asked for; surface is that surface. */
public final class SurfaceClosedException extends Exception {
    public final OutputSurface surface;

    public SurfaceClosedException(String message, OutputSurface surface) {
        super(message);
        this.surface = surface;
    }
}
