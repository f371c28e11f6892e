package lifecycle;

/**
 * Something a lifecycle event is replayed to.
 */
public interface LifecycleTarget {
}
