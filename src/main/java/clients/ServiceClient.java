package clients;

import service.RemoteClient;

/**
 * The client of Play services' own telemetry service; ClientManager holds its failures back for
 * five minutes.
 */
public abstract class ServiceClient extends RemoteClient {
}
