package descriptors;

import java.util.List;

/**
 * The outputs of a capture session: the main surface, surfaces sharing it, the physical camera id
 * and the surface group.
 */
public final class SessionConfig {
    public final OutputSurface surface;
    public final List sharedSurfaces;
    public final String physicalCameraId;
    public final Integer surfaceGroupId;

    public SessionConfig(OutputSurface surface, List sharedSurfaces, String physicalCameraId, Integer surfaceGroupId) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.physicalCameraId = physicalCameraId;
        this.surfaceGroupId = surfaceGroupId;
    }
}
