package surface;

import android.graphics.Rect;

/**
 * One output of a processed stream: its targets, crop rectangle, rotation and mirroring.
 */
public final class StreamKey {
    public final int targets;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirroring;

    public StreamKey(int targets, Rect cropRect, int rotation, boolean mirroring) {
        this.targets = targets;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirroring = mirroring;
    }
}
