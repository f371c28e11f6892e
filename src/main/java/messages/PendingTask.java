package messages;

/**
 * A capture session's opening still under way (CameraController.Opener.owner); cancel stops it
 * and marks it cancelled.
 */
public final class PendingTask {
    public boolean cancelled;

    public final void cancel() {
        this.cancelled = true;
    }
}
