package tasks;

/**
 * Work that runs on the result of a successful Task and starts the next Task.
 */
public interface SuccessContinuation {

    Task then(Object value) throws Exception;
}
