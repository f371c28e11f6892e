/*
 * Starts a service while holding a shared wake lock for up to one minute. The WakeLockManager is
 * created on first use under LOCK and made reference-counted; the intent is checked for one
 * boolean extra and given another set to true, and the lock is acquired only when the service
 * started and the first extra was not already true.
 */
package app.token;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.proxy.StringTable;

import app.wakelock.WakeLockManager;

import java.util.concurrent.TimeUnit;

public abstract class WakefulStarter {
    public static WakeLockManager wakeHelper;
    public static final long DEFAULT_TIMEOUT;
    public static final Object LOCK;

    static {
        // One minute, 60,000 ms, the timeout given to each acquire.
        DEFAULT_TIMEOUT = TimeUnit.MINUTES.toMillis(1L);
        LOCK = new Object();
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized(LOCK) {
            if(WakefulStarter.wakeHelper == null) {
                WakeLockManager helper = new WakeLockManager(context);
                WakefulStarter.wakeHelper = helper;
                // Reference-counted, so each acquire here needs its own matching release.
                helper.wakeLock.setReferenceCounted(true);
                helper.refCounted = true;
            }

            boolean alreadyWakeful = intent.getBooleanExtra(StringTable.get(20549), false);
            intent.putExtra(StringTable.get(20550), true);
            ComponentName service = context.startService(intent);
            // startService returns null when no matching service is found, and then no lock is
            // taken.
            if(service == null) {
                return null;
            }

            if(!alreadyWakeful) {
                WakefulStarter.wakeHelper.acquire(WakefulStarter.DEFAULT_TIMEOUT);
            }

            return service;
        }
    }
}
