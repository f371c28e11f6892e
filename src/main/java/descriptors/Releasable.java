package descriptors;

/**
 * Something a capture session holds that is released when the session lets go of it.
 */
public interface Releasable {
    void release();
}
