package common;

/**
 * The Play services version the client library was built for, the least the installed Play
 * services app must have.
 */
public final class VersionInfo {

    public static final int clientVersion = 12451000;

    private VersionInfo() {
    }
}
