/*
 * Refreshes the instance token once per run. run holds a partial wake lock when the cached
 * permission check allows it, sets g on the FirebaseInstanceId under its lock, and then either
 * hands off to a TokenFetcher when the permission is granted but no network is connected, or calls
 * refreshToken and on failure passes startTimeMillis to i. refreshToken compares a fetched token
 * with the stored TokenRecord and broadcasts only a changed one, and only when the app name
 * matches a fixed name; the broadcast goes through a DataFormat built with this task's executor.
 */
package app.token;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.util.Log;

import app.data.ExecutorFactory;

import com.google.firebase.iid.FirebaseInstanceId;

import ids.SenderIds;

import platform.AppInitializer;

import tasks.TokenFetcher;

import app.proxy.StringTable;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class TokenRefreshTask implements Runnable {
    /**
     * One executor per task, used only for dispatching the token broadcast.
     */
    public final ThreadPoolExecutor executor = ExecutorFactory.newExecutor();
    public final FirebaseInstanceId instanceId;
    public final long startTimeMillis;
    public final PowerManager.WakeLock wakeLock;

    public TokenRefreshTask(FirebaseInstanceId a, long v) {
        this.instanceId = a;
        this.startTimeMillis = v;
        this.wakeLock = ((PowerManager)this.getContext().getSystemService(StringTable.get(20960))).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringTable.get(20961));
        // Not reference-counted, so the single release in run frees the lock however many times it
        // was acquired.
        this.wakeLock.setReferenceCounted(false);
    }

    public final Context getContext() {
        AppInitializer app = this.instanceId.b;
        app.checkNotDeleted();
        return app.context;
    }

    public final void broadcastToken(String s) {
        FirebaseInstanceId instanceId = this.instanceId;
        AppInitializer app = instanceId.b;
        app.checkNotDeleted();
        // Apps with any other name fetch and compare tokens but send no broadcast.
        if(StringTable.get(20962).equals(app.name)) {
            String tag = StringTable.get(20963);
            if(Log.isLoggable(tag, Log.DEBUG)) {
                AppInitializer current = instanceId.b;
                current.checkNotDeleted();
                String s2 = String.valueOf(current.name);
                String prefix = StringTable.get(20964);
                Log.d(tag, s2.length() != 0 ? prefix.concat(s2) : new String(prefix));
            }

            Intent intent = new Intent(StringTable.get(20965));
            intent.putExtra(StringTable.get(20966), s);
            new DataFormat(this.getContext(), this.executor).dispatch(intent);
        }
    }

    public final boolean isNetworkConnected() {
        NetworkInfo netInfo;
        ConnectivityManager connectManager = ((ConnectivityManager)this.getContext().getSystemService(StringTable.get(20967)));
        // A missing ConnectivityManager or no active network counts as disconnected.
        if(connectManager != null) {
            netInfo = connectManager.getActiveNetworkInfo();
        }
        else {
            netInfo = null;
        }

        if(netInfo != null && netInfo.isConnected()) {
            return true;
        }

        return false;
    }

    public final boolean refreshToken() throws IOException {
        String tag = StringTable.get(20968);
        FirebaseInstanceId firebaseInstId = this.instanceId;
        String projectId = SenderIds.get(firebaseInstId.b);
        String scope = StringTable.get(20969);
        TokenRecord records = firebaseInstId.g(projectId, scope);
        // When j returns false for the stored record, nothing is fetched and the call counts as
        // success.
        if(!firebaseInstId.j(records)) {
            return true;
        }

        String errorMsg;
        try {
            String token = firebaseInstId.f(SenderIds.get(firebaseInstId.b), scope);
            if(token == null) {
                Log.e(tag, StringTable.get(20970));
                return false;
            }

            if(Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, StringTable.get(20971));
            }

            // An unchanged token is not broadcast again but still counts as success.
            if(records != null && token.equals(records.token)) {
                return true;
            }

            this.broadcastToken(token);
            return true;
        }
        catch(IOException e) {
            String message = e.getMessage();
            // Three known messages and a null message give a warning and false; any other
            // IOException goes up to run, which logs it and resets g.
            if(StringTable.get(20973).equals(message) || StringTable.get(20974).equals(message) || StringTable.get(20975).equals(message)) {
                String s2 = e.getMessage();
                errorMsg = android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(s2, 52), StringTable.get(20976), s2, StringTable.get(20977));
            }
            else {
                if(e.getMessage() != null) {
                    throw e;
                }

                errorMsg = StringTable.get(20978);
            }
        }
        catch(SecurityException e) {
            errorMsg = StringTable.get(20972);
        }

        Log.w(tag, errorMsg);
        return false;
    }

    @Override
    public final void run() {
        FirebaseInstanceId obj = this.instanceId;
        // hasCachedPermission caches its first answer, so this check and the one in finally agree
        // and acquire and release stay paired.
        boolean canWake = MultiTypeHolder.getInstance().hasCachedPermission(this.getContext());
        PowerManager.WakeLock wakeLock = this.wakeLock;
        if(canWake) {
            wakeLock.acquire();
        }

        try {
            try {
                synchronized(obj) {
                    obj.g = true;
                }

                // When l returns false, g is set back to false and nothing is fetched.
                if(obj.c.l()) {
                    if(MultiTypeHolder.getInstance().hasPermission(this.getContext()) && !this.isNetworkConnected()) {
                        new TokenFetcher(this).fetch();
                        // Returns with g still true; the finally block still releases the wake
                        // lock.
                        return;
                    }

                    // Success resets g; failure leaves g as is and passes the start time to i.
                    if(this.refreshToken()) {
                        synchronized(obj) {
                            obj.g = false;
                        }
                    }
                    else {
                        obj.i(this.startTimeMillis);
                    }

                    return;
                }

                synchronized(obj) {
                    obj.g = false;
                }
            }
            catch(IOException e) {
                String errorMsg = StringTable.get(20979);
                String s4 = e.getMessage();
                Log.e(errorMsg, new StringBuilder(String.valueOf(s4).length() + 93).append(StringTable.get(20980)).append(s4).append(StringTable.get(20981)).toString());
                synchronized(obj) {
                    obj.g = false;
                }
            }
        }
        finally {
            if(MultiTypeHolder.getInstance().hasCachedPermission(this.getContext())) {
                wakeLock.release();
            }
        }
    }
}
