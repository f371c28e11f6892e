package app.camera2;

import app.camera.CameraCapabilities;

/**
 * The image pipeline a TaskDispatcher issues requests to; counter tells how many more images it
 * can take (getAvailableCount).
 */
public final class TaskState {
    public CameraCapabilities counter;
}
