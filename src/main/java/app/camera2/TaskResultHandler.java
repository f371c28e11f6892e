/*
 * A callback that dispatches on kind when it gets a result. Kinds 0 and 1 treat target as a
 * CameraCapabilities, and kind 0 releases it after handing on the result.
 */
package app.camera2;

import app.camera.CameraCapabilities;

import app.core.ThreadGuard;

import callbacks.ResultCallback;

public final class TaskResultHandler implements ResultCallback {

    /**
     * Fixed at construction and read only by the switch in onResult. Values other than 0 and 1
     * fall to the default branch.
     */
    public final int kind;
    public final Object target;

    public TaskResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                CameraCapabilities cameraCapabilities = (CameraCapabilities) this.target;
                android.support.v4.media.b_2.z(obj);
                cameraCapabilities.release();
                throw null;
            }
            case 1: {
                CameraCapabilities cameraCapabilities = (CameraCapabilities) this.target;
                // Kind 1 ignores the incoming result and checks for the main thread before passing
                // on the current request.
                ThreadGuard.checkMainThread();
                android.support.v4.media.b_2.z(cameraCapabilities.cameraInfo);
                return;
            }
            default:
                throw null;
        }
    }
}
