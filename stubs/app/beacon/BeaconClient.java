// Stand-in for Play services' advertising id client (reached through the Play services binder),
// which can't be had here: fetch fails with an IOException, as the client does when Play services
// is missing, and its callers (AdIdProvider, UploadRunnable) fall back to their own ids.
package app.beacon;

import android.content.Context;

import java.io.IOException;

public final class BeaconClient {
    private BeaconClient() {
    }

    public static BeaconResult fetch(Context context) throws IOException {
        throw new IOException("Play services not available");
    }
}
