package tasks;

/**
 * A listener waiting in a Task's ListenerQueue; told once when the task completes.
 */
public interface TaskListenerEntry {

    void onComplete(Task task);
}
