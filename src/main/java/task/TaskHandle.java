package task;

/** A pending task whose completion listeners are told when it finishes. */
public abstract class TaskHandle {
}
