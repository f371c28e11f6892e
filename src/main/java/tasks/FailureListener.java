package tasks;

/**
 * Told the exception of a Task that failed.
 */
public interface FailureListener {

    void onFailure(Exception exception);
}
