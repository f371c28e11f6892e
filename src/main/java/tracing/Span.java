package tracing;

/**
 * The holder that CameraCapabilities' remote call is made for (held by service.Callback).
 */
public class Span {
}
