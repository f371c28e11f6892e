package imaging;

/**
 * What is known about one camera frame.
 */
public interface FrameInfo {
}
