/*
 * Runnable that holds a timestamp and an action code and applies the timestamp to an
 * AppMeasurementImpl when run. Codes 0 and 1 store it in one of two preference timeouts and log
 * it; any other code resets analytics data.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

import app.proxy.StringTable;

public final class DeferredAction implements Runnable {
    public final int action;
    public final AppMeasurementImpl owner;
    public final long timestamp;

    public DeferredAction(AppMeasurementImpl owner, long timestamp, int action) {
        this.action = action;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int action = this.action;
        long timestamp = this.timestamp;
        AppMeasurementImpl owner = this.owner;
        switch (action) {
            case 0: {
                owner.getPreferenceStore().sessionTimeout.setValue(timestamp);
                Logger2 logger = owner.getLogger();
                Long time = timestamp;
                logger.timeLog.log(time, StringTable.get(7140));
                return;
            }
            case 1: {
                owner.getPreferenceStore().fetchTimeout.setValue(timestamp);
                Logger2 logger = owner.getLogger();
                Long time = timestamp;
                logger.timeLog.log(time, StringTable.get(7139));
                return;
            }
            // Reached by every code other than 0 or 1; resetAnalyticsData runs first, then
            // fetchReference is called with a new, empty AtomicReference.
            default:
                owner.resetAnalyticsData(true, timestamp);
                owner.getServiceClient().fetchReference(new AtomicReference<>());
        }
    }
}
