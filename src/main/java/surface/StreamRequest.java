package surface;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import concurrent.PendingFuture;

import java.util.function.Function;

import transform.TransformInfo;

/**
 * Makes the output of a stream edge once its surface is there: a SurfaceOutputImpl with the
 * edge's targets, size, crop, rotation and mirroring, and the camera whose transform it undoes.
 */
public final class StreamRequest implements Function {
    public final int targets;
    public final Size resolution;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirroring;
    public final TransformInfo camera;

    public StreamRequest(StreamEntry output, StreamState state, int targets, Size resolution, Rect cropRect, int rotation,
            boolean mirroring, TransformInfo camera) {
        this.targets = targets;
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirroring = mirroring;
        this.camera = camera;
    }

    /** The future of the output made for surface. */
    @Override
    public final Object apply(Object surface) {
        PendingFuture made = new PendingFuture();
        made.complete(new SurfaceOutputImpl((Surface) surface, this.targets, this.resolution, this.cropRect, this.rotation,
                this.mirroring, this.camera));
        return made;
    }
}
