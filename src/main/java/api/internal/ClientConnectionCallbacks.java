/*
 * Bridges connection events for a client builder. A failure is passed to failureCallback, a
 * suspension disconnects client, and a successful connection registers this object as client's
 * listener. client and failureCallback are assigned after construction and must be set before the
 * matching callback fires. Scopes come from the given ClientSettings, and the builder is the
 * shared default.
 */
package api.internal;

import android.content.Context;
import android.os.Handler;

import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;
import app.auth.ClientCallbacks;
import app.auth.ScopeConstants;
import com.google.android.gms.internal.measurement.bb;
import common.ConnectionResult;
import java.util.Set;
import messages.FailureListener;
import n2.SettingsClient;
import service.ClientSettings;
import signin.ClientBuilderBase;

public final class ClientConnectionCallbacks extends ClientBuilderBase
    implements ConnectionCallbacks, ConnectionFailedListener {

    public static final SettingsClient defaultClientBuilder = ScopeConstants.DEFAULT_CLIENT;

    public final Context context;
    public final Handler handler;
    public final SettingsClient clientBuilder;
    public final Set scopes;
    public final ClientSettings clientSettings;
    public ClientCallbacks client;
    public FailureListener failureCallback;

    public ClientConnectionCallbacks(
            Context context, bb handler, ClientSettings entryIterator) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = entryIterator;
        this.scopes = entryIterator.scopes;
        this.clientBuilder = defaultClientBuilder;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.failureCallback.report(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // Any suspension is treated as a disconnect, whatever the cause code.
        this.client.disconnect();
    }

    @Override
    public final void onConnected() {
        this.client.setListener(this);
    }
}
