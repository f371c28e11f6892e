/*
 * Commits timed data at a fixed time. Type 0 has the AppSessionStore commit everything at that
 * time. Any other type has the SessionTracker's time store commit at that time, then clears
 * pendingSession. The owner must match its type, or the cast fails.
 */
package app.measurement;

public final class TimedCallbackTask implements Runnable {
    public final int type;
    public final ServiceBase owner;
    public final long time;

    public TimedCallbackTask(ServiceBase owner, long time, int type) {
        this.type = type;
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        int type = this.type;
        long time = this.time;
        ServiceBase owner = this.owner;
        switch (type) {
            case 0:
                ((AppSessionStore) owner).commitAll(time);
                return;
            default:
                {
                    SessionTracker tracker = (SessionTracker) owner;
                    tracker.appContext.getTimeStore().commitAll(time);
                    tracker.pendingSession = null;
                    return;
                }
        }
    }
}
