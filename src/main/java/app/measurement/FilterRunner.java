package app.measurement;

import com.google.android.gms.internal.measurement.PropertyFilterProto;
import com.google.android.gms.internal.measurement.UserPropertyProto;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.EventFilterProto;

/**
 * One audience filter run on one event (type 0, an EventFilterProto) or one user property (type 1,
 * a PropertyFilterProto) of a bundle in AppEventHandler.processBatch. What it finds is merged
 * into the audience's FilterState: the filter matched once (stateFlag), its current result
 * (valueFlag), and the matching time (minTimestamp, timestamp).
 */
public final class FilterRunner {
    public final Object filter;
    public final int type;
    public Boolean stateFlag;
    public Boolean valueFlag;
    public Long minTimestamp;
    public Long timestamp;

    public FilterRunner(AppContext2 evaluator, String appId, int audienceId, Object filter, int type) {
        this.filter = filter;
        this.type = type;
    }

    /**
     * Runs the event filter on event. A session-scoped filter only counts events inside the
     * bundle's time bounds. Returns false when the filter has no id (the audience then fails).
     */
    public boolean evaluateEvent(Long minTime, Long maxTime, EventProto event, long count, EventRecord2 stats, boolean seen) {
        EventFilterProto eventFilter = (EventFilterProto) filter;
        if (!eventFilter.r()) {
            return false;
        }
        long time = event.B();
        boolean inSession = !eventFilter.B() || ((minTime == null || time >= minTime) && (maxTime == null || time <= maxTime));
        return record(inSession && event.z().equals(eventFilter.t()), time);
    }

    /** Runs the property filter on property: it matches a property of the filter's name. */
    public boolean evaluateProperty(Long minTime, Long maxTime, UserPropertyProto property, boolean seen) {
        PropertyFilterProto propertyFilter = (PropertyFilterProto) filter;
        return record(property.x().equals(propertyFilter.r()), property.t());
    }

    private boolean record(boolean matched, long time) {
        valueFlag = matched;
        if (matched) {
            stateFlag = Boolean.TRUE;
            minTimestamp = time;
            timestamp = time;
        }
        return true;
    }
}
