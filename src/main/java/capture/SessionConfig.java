package capture;

import android.hardware.camera2.CameraCaptureSession;

/**
 * The configuration a capture session is opened with: the state callback that hears of it.
 */
public final class SessionConfig {
    public CameraCaptureSession.StateCallback stateCallback;
}
