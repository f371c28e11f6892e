package core;

import java.util.List;

/**
 * Telemetry entries sent together; all share one telemetryId.
 */
public final class TelemetryBatch {

    public List entries;
    public final int telemetryId;

    public TelemetryBatch(List entries, int telemetryId) {
        this.entries = entries;
        this.telemetryId = telemetryId;
    }
}
