package api.internal;

import apis.ApiHolder;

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
    public final ApiHolder client;

    public CallRecord(ApiCall apiCall, int requestId, ApiHolder entryIterator) {
        this.call = apiCall;
        this.requestId = requestId;
        this.client = entryIterator;
    }
}
