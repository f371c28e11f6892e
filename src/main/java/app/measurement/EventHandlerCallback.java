package app.measurement;

/**
 * What AppEventHandler is to the callbacks it builds with itself (the event limiter's
 * TaskExecutor(20, handler)): their owner. It has no members of its own.
 */
public interface EventHandlerCallback {
}
