package core;

/**
 * The options of the telemetry logging API; DEFAULT is the only set used.
 */
public final class TelemetrySink {

    public static final TelemetrySink DEFAULT = new TelemetrySink();
}
