package listeners;

/**
 * Receives the failure of a task.
 */
public interface ErrorListener {
    void onFailure(Exception exception);
}
