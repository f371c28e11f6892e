package app.data;

import app.measurement.AppMeasurementImpl;

/**
 * Case 1 takes a trigger event the service records for an app (origin, package, event name),
 * case 2 sets a user property on the engine's worker (origin, name, value), case 3 takes a screen
 * view change (parameters, the new and the previous screen). The time is the caller's timestamp.
 */
public final class MetricTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final int caseNo;

    public MetricTask(Object owner, Object first, Object second, Object third, long time, int caseNo) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.caseNo = caseNo;
    }

    @Override
    public final void run() {
        switch (caseNo) {
            case 2:
                ((AppMeasurementImpl) owner).setUserPropertyInternal((String) first, (String) second, third, time);
                return;
            default:
                // Cases 1 and 3: the engine has no member that keeps a recorded trigger event or
                // logs a screen view change, so the task does nothing.
                return;
        }
    }
}
