package app.measurement;

import collection.ListMap;

import java.util.HashSet;

/**
 * The audience evaluation of one bundle in AppEventHandler.processBatch (the handler's appInfo):
 * the app, the bundle's timestamp bounds, each audience's FilterState and the audiences that
 * failed. EventEnvelope's event rewriting also runs on it.
 */
public final class AppContext2 extends AbstractDbHelper {
    public String appId;
    public Long minTimestamp;
    public Long maxTimestamp;
    public ListMap states;
    public HashSet failedAudiences;

    public AppContext2(AppEventHandler handler) {
        super(handler);
    }

    @Override
    public boolean doInitialize() {
        return false;
    }

    /** The state of audienceId, created empty for the app when it has none yet. */
    public FilterState stateFor(int audienceId) {
        FilterState state = (FilterState) states.get(audienceId);
        if (state == null) {
            state = new FilterState(this, appId);
            states.put(audienceId, state);
        }
        return state;
    }

    /** Whether filterId of audienceId is set in the audience's saved state. */
    public boolean isFilterSeen(int audienceId, int filterId) {
        FilterState state = (FilterState) states.get(audienceId);
        return state != null && state.stateBits.get(filterId);
    }
}
