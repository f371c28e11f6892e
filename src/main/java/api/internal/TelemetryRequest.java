package api.internal;

import core.ListeningList;

/**
 * One telemetry entry for ClientApiManager (message 18): logged at once when delayMs is 0,
 * otherwise batched with the entries of the same telemetryId, at most maxBatchSize of them.
 */
public final class TelemetryRequest {

    public final ListeningList entry;
    public final int telemetryId;
    public final long delayMs;
    public final int maxBatchSize;

    public TelemetryRequest(ListeningList entry, int telemetryId, long delayMs, int maxBatchSize) {
        this.entry = entry;
        this.telemetryId = telemetryId;
        this.delayMs = delayMs;
        this.maxBatchSize = maxBatchSize;
    }
}
