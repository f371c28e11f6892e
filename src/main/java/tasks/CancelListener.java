package tasks;

/**
 * Told that a Task was canceled.
 */
public interface CancelListener {

    void onCanceled();
}
