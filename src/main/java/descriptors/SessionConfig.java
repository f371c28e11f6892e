package descriptors;

import java.util.ArrayList;
import java.util.List;

/**
 * The outputs of a capture session: the main surface and the surfaces sharing it; the listeners
 * that hear of its errors.
 */
public final class SessionConfig {
    public final OutputSurface surface;
    public final List sharedSurfaces;
    public final List errorListeners = new ArrayList();

    public SessionConfig(OutputSurface surface, List sharedSurfaces, String physicalCameraId, Integer surfaceGroupId) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
    }

    /** The main surface and the surfaces sharing it. */
    public final List getSurfaces() {
        ArrayList surfaces = new ArrayList();
        surfaces.add(this.surface);
        surfaces.addAll(this.sharedSurfaces);
        return surfaces;
    }
}
