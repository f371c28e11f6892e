package app.checks;

import app.core2.InstallationIdStore;

import java.util.concurrent.Callable;

/** Background work of a RequestThrottler; kind 1 yields the installation id. */
public final class DeviceInfoTask implements Callable {
    public final InstallationIdStore store;

    public DeviceInfoTask(InstallationIdStore store, int kind) {
        this.store = store;
    }

    @Override
    public final Object call() {
        return store.getInstallationId();
    }
}
