package capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import app.camera.AnalyticsEnabledChecker;

import async.Completer;

/**
 * The capture callback of AnalyticsEnabledChecker: the first capture started completes the future
 * that waits for the repeating request to start.
 */
public final class ListenerFactory extends CameraCaptureSession.CaptureCallback {
    public final AnalyticsEnabledChecker checker;

    public ListenerFactory(AnalyticsEnabledChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        synchronized (this.checker.callbacks) {
            if (this.checker.cachedValue != null) {
                ((Completer) this.checker.cachedValue).set(null);
                this.checker.cachedValue = null;
            }
        }
    }
}
