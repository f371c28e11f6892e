package core;

/**
 * Holds the telemetry settings of this process, null until Play services sends them.
 */
public final class TelemetryConfigProvider {

    private static final TelemetryConfigProvider INSTANCE = new TelemetryConfigProvider();

    public ServiceConfig config;

    public static TelemetryConfigProvider getInstance() {
        return INSTANCE;
    }
}
