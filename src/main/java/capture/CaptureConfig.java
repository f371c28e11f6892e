package capture;

/**
 * The configuration of the metering repeating stream (a session of one small preview surface).
 */
public final class CaptureConfig {
}
