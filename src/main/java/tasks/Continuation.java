package tasks;

/**
 * Work that runs once a Task has completed, whatever its outcome, and turns it into a value.
 */
public interface Continuation {

    Object continueWith(Task task) throws Exception;
}
