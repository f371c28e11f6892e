package connections;

/**
 * Names one service connection the ServiceSupervisor keeps: the package of the service.
 */
public final class ConnectionKey {

    public final String packageName;

    public ConnectionKey(String packageName) {
        this.packageName = packageName;
    }
}
