package sync;

/**
 * The monitor object the database tasks share.
 */
public final class DbLock {
}
