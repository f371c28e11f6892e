package descriptors;

/** Thrown when a surface that is already closed is asked for; surface is that surface. */
public final class SurfaceClosedException extends Exception {
    public OutputSurface surface;
}
