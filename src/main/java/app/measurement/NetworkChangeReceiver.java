package app.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.proxy.StringTable;

/**

Watches network connectivity broadcasts.

Responsibilities:
- Tracks the last known connection state
- Posts a task to the scheduler when the connection state changes
- Unregisters itself and resets its state on request
*/
public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final AppEventHandler owner;
    /**
     * connected holds the last state that was posted, so only changes reach the scheduler.
     * registered decides whether unregister() has anything to do.
     */
    public boolean connected;
    public boolean registered;

    // Constructs network change receiver bound to event handler
    public NetworkChangeReceiver(AppEventHandler owner) {
        this.owner = owner;
    }

    // Unregisters receiver and resets internal state
    public final void unregister() {
        AppEventHandler owner = this.owner;
        owner.checkInitialized();
        // Must be called on the scheduler's thread.
        owner.getScheduler().checkThread();
        owner.getScheduler().checkThread();
        boolean flag = registered;
        if (!flag) {
            return;
        }
        Logger2 logger = owner.getLogger();
        String message = StringTable.get(5444);
        logger.info.log(message);
        // State is reset before unregistering, so the receiver counts as unregistered even if
        // unregisterReceiver throws.
        registered = false;
        connected = false;
        Context context = owner.app.context;
        try {
            context.unregisterReceiver(this);
            return;
        } catch (IllegalArgumentException exception) {
            Logger2 logger2 = owner.getLogger();
            String message2 = StringTable.get(5445);
            logger2.error.logValue(exception, message2);
        }
    }

    // Handles connectivity broadcasts and posts a task when the connection state changes
    @Override
    public final void onReceive(Context context, Intent intent) {
        AppEventHandler owner = this.owner;
        owner.checkInitialized();
        String action = intent.getAction();
        Logger2 logger = owner.getLogger();
        String message = StringTable.get(5446);
        logger.info.logValue(action, message);
        String prefix = StringTable.get(5447);
        // Calling equals on the expected action also covers a null action, which falls to the
        // warning branch.
        if (prefix.equals(action)) {
            ConfigHelper helper = owner.configHelper;
            AppEventHandler.checkDbHelper(helper);
            boolean enabled = helper.isConnected();
            boolean flag2 = connected;
            // Repeated broadcasts with an unchanged state post nothing.
            if (flag2 != enabled) {
                connected = enabled;
                DispatchRunnable runnable = new DispatchRunnable(this, enabled, 0);
                owner.getScheduler().post(runnable);
            }
        } else {
            Logger2 logger2 = owner.getLogger();
            String message2 = StringTable.get(5448);
            logger2.warning.logValue(action, message2);
        }
    }
}
