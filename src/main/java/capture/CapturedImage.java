package capture;

/**
 * A captured picture on its way to JPEG encoding (NoOpCallbacks case 2).
 */
public final class CapturedImage {
}
