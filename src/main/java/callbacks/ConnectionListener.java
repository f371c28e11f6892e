package callbacks;

import api.internal.ApiKey;
import api.internal.ClientApiManager;
import api.internal.ClientManager;

import common.ConnectionResult;
import messages.FailureListener;
import service.RemoteClient;

/**
 * Hears how a ClientManager's client bound to its service and passes a failure to that manager on
 * the handler thread.
 */
public final class ConnectionListener implements FailureListener {

    public final ClientApiManager manager;
    public final RemoteClient client;
    public final ApiKey apiKey;

    public ConnectionListener(ClientApiManager manager, RemoteClient client, ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public void report(ConnectionResult result) {
        manager.handler.post(() -> {
            ClientManager clientManager = (ClientManager) manager.clients.get(apiKey);
            if (clientManager != null && result.statusCode != 0) {
                clientManager.onConnectionFailed(result);
            }
        });
    }
}
