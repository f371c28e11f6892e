package tasks;

/**
 * Told the result of a Task that completed successfully.
 */
public interface SuccessListener {

    void onSuccess(Object result);
}
