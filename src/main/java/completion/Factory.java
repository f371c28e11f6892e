package completion;

/**
 * What the answer of CameraCapabilities' remote call goes to (held by service.Callback).
 */
public class Factory {
}
