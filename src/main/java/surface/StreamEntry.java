package surface;

/**
 * One edge of a processed stream: its spec, whether its frames carry the camera's transform, its
 * surface as it becomes available, and whether its output was already taken (consumed).
 */
public final class StreamEntry {
    public final StreamSpec spec;
    public final boolean hasTransform;
    public final StreamState state = new StreamState();
    public boolean consumed;

    public StreamEntry(StreamSpec spec, boolean hasTransform) {
        this.spec = spec;
        this.hasTransform = hasTransform;
    }

    public final void checkNotClosed() {
    }
}
