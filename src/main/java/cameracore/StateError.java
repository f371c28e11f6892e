package cameracore;

/** The error a camera state carries, made from its code and the failure behind it. */
public final class StateError {

    public StateError(int code, Throwable cause) {
    }
}
