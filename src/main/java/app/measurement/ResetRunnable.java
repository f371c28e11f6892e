/*
 * Applies one of two updates to a SessionTracker when run: action 0 copies pendingId into
 * currentId, and any other action sets pendingId to null.
 */
package app.measurement;

public final class ResetRunnable implements Runnable {
    public final int action;
    public final SessionTracker target;

    public ResetRunnable(SessionTracker target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        SessionTracker target = this.target;
        switch (this.action) {
            case 0:
                target.currentId = target.pendingId;
                break;
            default:
                target.pendingId = null;
        }
    }
}
