package api.internal;

import api.EntryIterator;

/**
 * Pairs an ApiCall with the request id it was issued under and the client it targets.
 */
public final class CallRecord {
    /**
     * Immutable; handleMessage reads all three fields when the record arrives with message kinds
     * 4, 8 or 13.
     */
    public final ApiCall call;
    public final int requestId;
    public final EntryIterator client;

    public CallRecord(ApiCall apiCall, int requestId, EntryIterator entryIterator) {
        this.call = apiCall;
        this.requestId = requestId;
        this.client = entryIterator;
    }
}
