package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The engine's network component: whether the device has a connected network, and the executor
 * its HTTP requests (UploadTask: batch upload, config fetch) run on, off the worker thread.
 */
public final class ConfigHelper extends AbstractDbHelper {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ConfigHelper(AppEventHandler handler) {
        super(handler);
    }

    @Override
    public boolean doInitialize() {
        return false;
    }

    /** An active, connected network; a SecurityException while asking counts as none. */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // No permission to ask: no network.
        }
        return info != null && info.isConnected();
    }

    public Executor getExecutor() {
        return executor;
    }
}
