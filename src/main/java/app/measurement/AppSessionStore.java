package app.measurement;

import collection.ListMap;

/**
 * Open timed activities by name (CounterTask): how many starts each name has open, when its
 * outermost start came, and when the first start of the current batch came (0 = unset).
 */
public final class AppSessionStore extends GuardedComponent {
    public final ListMap activeCounts = new ListMap();
    public final ListMap startTimes = new ListMap();
    public long firstStartTime;

    public AppSessionStore(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    /**
     * Reports how long a name stayed open: the body is empty, so nothing is logged.
     */
    public void reportDuration(String name, long duration, Session session) {
    }

    /** Reports how long the batch of names stayed open: empty too, so nothing is logged. */
    public void reportTotalDuration(long duration, Session session) {
    }

    /** Reports every open name up to time and restarts each, and the batch, from time. */
    public void commitAll(long time) {
        Session session = getDevice().getCurrentSession(false);
        for (Object name : startTimes.keySet()) {
            reportDuration((String) name, time - (Long) startTimes.get(name), session);
            startTimes.put(name, time);
        }
        if (!startTimes.isEmpty()) {
            reportTotalDuration(time - firstStartTime, session);
        }
        firstStartTime = time;
    }
}
