package storage;

import sync.DbLock;

/**
 * Holds the lock shared by the database tasks.
 */
public final class DbHolder {
    public static final DbLock lock = new DbLock();

    private DbHolder() {
    }
}
