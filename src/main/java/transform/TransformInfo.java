package transform;

/**
 * How the source camera's frames are transformed: the camera they come from, when it has one.
 */
public final class TransformInfo {
    public final Object cameraInfo;

    public TransformInfo(Object cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public final boolean hasTransform() {
        return this.cameraInfo != null;
    }

    public final Object getCameraInfo() {
        return this.cameraInfo;
    }
}
