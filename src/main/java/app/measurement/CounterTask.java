/*
 * Runs one of three timed actions on its owner, chosen by type. Type 1 starts or nests a named
 * counter in an AppSessionStore. Type 0 ends one level of that counter and reports durations once
 * counts reach zero. Any other type records a session on a SessionTracker and enqueues a follow-up
 * task on the service client. The start and end paths share activeCounts, startTimes and
 * firstStartTime, so each end must follow a start for the same name.
 */
package app.measurement;

import collection.ListMap;
import app.proxy.StringTable;
import checks.Preconditions;

public final class CounterTask implements Runnable {
    public final int type;
    public final ServiceBase owner;
    public final Object arg;
    public final long time;

    public CounterTask(ServiceBase owner, Object arg, long time, int type) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
        this.time = time;
    }

    @Override
    public final void run() {
        int type = this.type;
        long time = this.time;
        Object arg = this.arg;
        ServiceBase owner = this.owner;
        // Types 0 and 1 cast owner to AppSessionStore, and every other type casts it to
        // SessionTracker, so an owner that does not match its type throws ClassCastException.
        switch (type) {
            case 0:
                {
                    AppSessionStore store = (AppSessionStore) owner;
                    String str = (String) arg;
                    store.requireMainThread();
                    Preconditions.checkNotEmpty(str);
                    ListMap counts = store.activeCounts;
                    // A null count means the name was never started or has already ended fully, so
                    // the else branch only logs an error with the name.
                    Integer count = (Integer) counts.getOrDefault(str, null);
                    if (count != null) {
                        Session helper = store.getDevice().getCurrentSession(false);
                        // Example: a name started twice holds 2. The first end stores 1, and the
                        // second reaches 0, then removes the name and reports time minus its
                        // stored start.
                        int remaining = count.intValue() - 1;
                        if (remaining == 0) {
                            counts.remove(str);
                            ListMap startTimes = store.startTimes;
                            Long start = (Long) startTimes.getOrDefault(str, null);
                            if (start == null) {
                                Logger2 logger = store.getLogger();
                                String message = StringTable.get(1544);
                                logger.errorCounter.log(message);
                            } else {
                                // Nested starts only raise the count and never overwrite
                                // startTimes, so the duration runs from the first start of this
                                // name.
                                long duration = time - start;
                                startTimes.remove(str);
                                store.reportDuration(str, duration, helper);
                            }
                            // Once the last active name ends, the time since firstStartTime is
                            // reported as a total. The field is reset to 0, and a 0 seen here is
                            // logged as an error instead.
                            if (counts.isEmpty()) {
                                long firstStart = store.firstStartTime;
                                if (firstStart == 0L) {
                                    Logger2 logger = store.getLogger();
                                    String message = StringTable.get(1545);
                                    logger.errorCounter.log(message);
                                } else {
                                    store.reportTotalDuration(time - firstStart, helper);
                                    store.firstStartTime = 0L;
                                }
                            }
                        } else {
                            counts.put(str, remaining);
                        }
                    } else {
                        Logger2 logger = store.getLogger();
                        String message = StringTable.get(1546);
                        logger.errorCounter.logWithArg(str, message);
                    }
                    return;
                }
            case 1:
                {
                    AppSessionStore store = (AppSessionStore) owner;
                    String str = (String) arg;
                    store.requireMainThread();
                    Preconditions.checkNotEmpty(str);
                    ListMap counts = store.activeCounts;
                    // firstStartTime is set only when no name is active, so it marks the start of
                    // the whole span of overlapping counters.
                    if (counts.isEmpty()) {
                        store.firstStartTime = time;
                    }
                    Integer count = (Integer) counts.getOrDefault(str, null);
                    if (count != null) {
                        counts.put(str, count.intValue() + 1);
                    } else if (counts.size() >= 100) {
                        Logger2 logger = store.getLogger();
                        String message = StringTable.get(1543);
                        logger.warning.log(message);
                    } else {
                        counts.put(str, 1);
                        store.startTimes.put(str, time);
                    }
                    return;
                }
            default:
                {
                    // Records the session with a false flag at time and clears pendingSession. The
                    // main-thread and initialization checks then run before the client queues its
                    // task.
                    SessionTracker tracker = (SessionTracker) owner;
                    tracker.record((Session) arg, false, time);
                    tracker.pendingSession = null;
                    MeasurementServiceClient client = tracker.getServiceClient();
                    client.requireMainThread();
                    client.checkInitialized();
                    client.enqueueTask(new androidx.appcompat.widget.j_2(18, client, null));
                    return;
                }
        }
    }
}
