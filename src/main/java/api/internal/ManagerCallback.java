/*
 * Relays state changes to the manager's handler as message 1 carrying the boolean, so they are
 * handled on that handler's thread.
 */
package api.internal;

import android.os.Handler;

public final class ManagerCallback implements ManagerListener {

    public final ClientApiManager manager;

    public ManagerCallback(ClientApiManager clientApiManager) {
        this.manager = clientApiManager;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
