package tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.token.TokenRefreshTask;

/**
 * Waits for the network on behalf of a token refresh that found none: once a connectivity change
 * leaves the device connected, it stops listening and runs the refresh again.
 */
public final class TokenFetcher extends BroadcastReceiver {
    public TokenRefreshTask task;

    public TokenFetcher(TokenRefreshTask task) {
        this.task = task;
    }

    public final void fetch() {
        this.task.getContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TokenRefreshTask refresh = this.task;
        if (refresh == null || !refresh.isNetworkConnected()) {
            return;
        }
        refresh.getContext().unregisterReceiver(this);
        this.task = null;
        refresh.executor.execute(refresh);
    }
}
