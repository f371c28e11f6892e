package install;

import android.content.Context;

import apis.ApiHolder;

/**
 * The optional-module install API as ModuleBroadcaster uses it (a GoogleApi, so calls go through
 * ApiHolder.schedule). The API's name and client builder are not in the tree, so none is given.
 */
public final class InstallClient extends ApiHolder {

    public InstallClient(Context context) {
        super(context, null, null, null, 0);
    }
}
