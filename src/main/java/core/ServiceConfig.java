package core;

/**
 * The telemetry settings Play services sent this process.
 */
public final class ServiceConfig {

    public boolean telemetryEnabled;
}
