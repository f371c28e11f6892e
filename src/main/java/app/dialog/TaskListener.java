/*
 * Receives the id of a finished task together with its TaskResult.
 */
package app.dialog;

public interface TaskListener {
    void onResult(final int taskId, final TaskResult result);
}
