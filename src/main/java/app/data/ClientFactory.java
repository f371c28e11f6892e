/*
 * Abstract factory with one method that builds a RemoteClient from a Context, a Looper,
 * ClientSettings, a ResultApi, connection callbacks and a failure listener.
 */
package app.data;

import android.content.Context;
import android.os.Looper;

import api.ResultApi;
import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;
import service.ClientSettings;
import service.RemoteClient;

public abstract class ClientFactory {
    public abstract RemoteClient createClient(Context context, Looper looper, ClientSettings singleUserSetting,
                                        ResultApi jlSingleUserSetting, ConnectionCallbacks mw, ConnectionFailedListener jlAuthData);
}
