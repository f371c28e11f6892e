package n2;

import android.content.Context;
import android.os.Looper;

import api.ResultApi;
import app.data.ClientFactory;
import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;
import service.ClientSettings;
import service.RemoteClient;

/**
 * A key that names one client of the bundled sign-in API (an Api.ClientKey). As a ClientFactory it builds the sign-in client ClientManager connects before its own.
 */
public final class SettingsClient extends ClientFactory {
    public SettingsClient(int kind) {
    }

    /** No sign-in client is built: null. */
    @Override
    public RemoteClient createClient(Context context, Looper looper, ClientSettings singleUserSetting,
                                     ResultApi jlSingleUserSetting, ConnectionCallbacks mw, ConnectionFailedListener jlAuthData) {
        return null;
    }
}
