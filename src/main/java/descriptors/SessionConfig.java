package descriptors;

import java.util.ArrayList;
import java.util.List;

/**
 * The outputs of a capture session: the main surface, surfaces sharing it, the physical camera id
 * and the surface group; the listeners that hear of its errors.
 */
public final class SessionConfig {
    public final OutputSurface surface;
    public final List sharedSurfaces;
    public final String physicalCameraId;
    public final Integer surfaceGroupId;
    public final List errorListeners = new ArrayList();

    public SessionConfig(OutputSurface surface, List sharedSurfaces, String physicalCameraId, Integer surfaceGroupId) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.physicalCameraId = physicalCameraId;
        this.surfaceGroupId = surfaceGroupId;
    }

    /** The main surface and the surfaces sharing it. */
    public final List getSurfaces() {
        ArrayList surfaces = new ArrayList();
        surfaces.add(this.surface);
        surfaces.addAll(this.sharedSurfaces);
        return surfaces;
    }
}
