package api.internal;

import core.ListeningList;

/**
 * One telemetry entry for ClientApiManager (message 18): logged at once when delayMs is 0,
 * otherwise batched with the entries of the same telemetryId, at most maxBatchSize of them.
 */
public final class TelemetryRequest {

    public ListeningList entry;
    public int telemetryId;
    public long delayMs;
    public int maxBatchSize;
}
