package progress;

/**
 * Told the progress of a task in percent, with a message.
 */
public interface ProgressListener {
    void onProgress(Double percent, String message);
}
