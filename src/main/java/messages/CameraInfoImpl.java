package messages;

/**
 * A camera's fixed facts: its id, its sensor orientation in degrees and its lens facing (0 front, 1 back).
 */
public final class CameraInfoImpl {
    public final String cameraId;
    public final int sensorOrientation;
    public final int lensFacing;

    public CameraInfoImpl(String cameraId, int sensorOrientation, int lensFacing) {
        this.cameraId = cameraId;
        this.sensorOrientation = sensorOrientation;
        this.lensFacing = lensFacing;
    }

    /**
     * The rotation of the sensor's image relative to a display rotated by relativeDegrees: the
     * back camera turns against it, the front camera with it.
     */
    public final int getRotationDegrees(int relativeDegrees) {
        if (this.lensFacing == 1) {
            return (this.sensorOrientation - relativeDegrees + 360) % 360;
        }
        return (this.sensorOrientation + relativeDegrees) % 360;
    }

    public final int getLensFacing() {
        return this.lensFacing;
    }
}
