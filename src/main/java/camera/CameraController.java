package camera;

import android.util.Log;

import cameracore.StateError;

import java.util.ArrayList;
import java.util.Collection;

import messages.CameraInfoImpl;
import messages.PendingTask;

/**
 * One camera's state machine: its state code, the session configurations attached to it, its
 * capture session and its fixed facts.
 */
public final class CameraController {
    public final AttachState attachState = new AttachState();
    public final CaptureSession captureSession = new CaptureSession();
    public CameraInfoImpl cameraInfo;
    public int state;

    /** Moves to the state with no error. */
    public final void transitionTo(int newState) {
        setState(newState, null, true);
    }

    /** Sets the state (the error it carries is not kept); notify tells whether observers hear of it. */
    public final void setState(int newState, StateError error, boolean notify) {
        this.state = newState;
        if (notify) {
            debugLog("state " + newState, null);
        }
    }

    public final void debugLog(String message, Throwable throwable) {
        Log.d("CameraController", "{" + this.cameraInfo.cameraId + "} " + message, throwable);
    }

    /** The session configurations attached to the camera, in the order they came. */
    public static final class AttachState {
        public final ArrayList attachedConfigs = new ArrayList();

        public final Collection getAttachedConfigs() {
            return this.attachedConfigs;
        }
    }

    /**
     * The camera's capture session; state is its state code, guarded by lock. handler.owner is
     * the session's opening still under way (BindingHandler cancels it when the opening fails).
     */
    public static final class CaptureSession {
        public final Object lock = new Object();
        public final Opener handler = new Opener();
        public int state;

        /** Ends the session after a failed opening: it becomes released (7), as in CameraX. */
        public final void reset() {
            this.state = 7;
        }
    }

    /** Holds the capture session's pending opening. */
    public static final class Opener {
        public Object owner = new PendingTask();
    }
}
