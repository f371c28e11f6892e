package connections;

/**
 * Names one service connection the ServiceSupervisor keeps: the package of the service.
 */
public final class ConnectionKey {

    public String packageName;
}
