package storage;

/**
 * A unit of work run against an open database; the argument is the SQLiteDatabase.
 */
public interface SqlTask {
    Object execute(Object database);
}
