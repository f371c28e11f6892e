package surface;

import android.util.Size;

/**
 * What a stream was set up with: its resolution.
 */
public final class StreamSpec {
    public final Size resolution;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }
}
