package app.config;

/**
 * The capture node a ResultHandler reports to; target is the request it works on.
 */
public final class AppDatabaseHelper {
    public Object target;
}
