package capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import concurrent.PendingFuture;

import java.util.List;
import java.util.function.Function;

import params.EventParams;

/**
 * Opens a capture session on the camera with the surfaces it is given; the future it returns
 * completes with the configured session (or fails when configuration fails). The configuration's
 * state callback hears of the session too.
 */
public final class SessionLoader implements Function {
    public final SessionConfig config;
    public final CameraDevice device;
    public final EventParams params;

    public SessionLoader(SessionConfig config, CameraDevice device, EventParams params, List requests) {
        this.config = config;
        this.device = device;
        this.params = params;
    }

    @Override
    public final Object apply(Object surfaces) {
        PendingFuture session = new PendingFuture();
        try {
            this.device.createCaptureSession((List<Surface>) surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession opened) {
                    config.stateCallback.onConfigured(opened);
                    session.complete(opened);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    config.stateCallback.onConfigureFailed(failed);
                    session.completeExceptionally(new IllegalStateException(String.valueOf(failed)));
                }
            }, this.params.handler);
        } catch (CameraAccessException e) {
            session.completeExceptionally(e);
        }
        return session;
    }
}
