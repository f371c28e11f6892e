package camera;

import descriptors.ErrorListener;
import descriptors.SessionConfig;

import surface.SurfaceOutputImpl;
import surface.CaptureOutput;

/**
 * Runnable hub of the camera code; kind picks the job.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                // A surface of the session was closed: the session must be set up again.
                ((ErrorListener) target).onError((SessionConfig) value, ErrorListener.SURFACE_NEEDS_RESET);
                return;
            case 20: {
                // Registers the frame's surface as an output of the session.
                SurfaceOutputImpl frame = (SurfaceOutputImpl) value;
                ((CaptureOutput) target).outputs.put(frame, frame.mSurface);
                return;
            }
            default:
                return;
        }
    }
}
