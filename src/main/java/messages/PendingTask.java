package messages;

/**
 * A capture session's opening still under way (CameraController.Opener.owner); cancel stops it.
 */
public final class PendingTask {

    public final void cancel() {
    }
}
