package imaging;

/**
 * One camera frame held open until closed.
 */
public interface Encoding extends AutoCloseable {

    FrameInfo getInfo();

    @Override
    void close();
}
