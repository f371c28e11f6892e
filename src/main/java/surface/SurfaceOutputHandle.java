package surface;

/**
 * A handle on one output surface of the surface processor; closed when its user lets go.
 */
public final class SurfaceOutputHandle {
    public boolean closed;

    public final void close() {
        this.closed = true;
    }
}
