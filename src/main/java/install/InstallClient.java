package install;

import android.content.Context;

import apis.ApiHolder;

/**
 * The optional-module install API as ModuleBroadcaster uses it (a GoogleApi, so calls go through
 * ApiHolder.schedule). It is made with no API name and no client builder.
 */
public final class InstallClient extends ApiHolder {

    public InstallClient(Context context) {
        super(context, null, null, null, 0);
    }
}
