/*
 * Wraps one partial Android wake lock with its own acquire and release counting. The constructor
 * builds the lock, attributes it by reflection to the app's uid in a WorkSource where supported,
 * and creates on first use a single-thread scheduler shared by all instances. acquire and release
 * update the counters under this instance's monitor, then acquire or release the underlying lock
 * on every call. Calls are meant to be paired, and a usage count below zero is logged as an error.
 */
package app.wakelock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import checks.Analytics;
import checks.Preconditions;

import app.data.CompatUtils;
import app.media.MediaUtils;
import app.proxy.StringTable;

import app.util.PackageExemptions;
import app.util.WorkSourceCompat;

import packages.PackageInspector;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WakeLockManager {

    /**
     * Static and shared across instances: one thread, wrapped so callers cannot reconfigure the
     * pool.
     */
    public static ScheduledExecutorService executor;

    /**
     * Name used in error logs; it gets a prefix unless the context's package equals a fixed
     * string.
     */
    public final String tag;
    public final Context appContext;
    public final PowerManager.WakeLock wakeLock;
    public WorkSource workSource;
    /**
     * In counted mode refCount is only 0 or 1: it rises when the null key is first added to
     * counts, falls when that key is removed, and resets to 0 with counts.
     */
    public int refCount;
    /**
     * Set true in the constructor; it selects keyed nesting in acquire and release instead of the
     * single 0-to-1 toggle.
     */
    public boolean refCounted;

    // refers to this instance and serves as the monitor for the counters
    public final WakeLockManager lock;
    /**
     * Maps a key, only null here, to a one-element Integer array holding how many acquires are
     * still unmatched.
     */
    public final HashMap counts;
    /**
     * Counts acquire calls minus release calls across threads, without taking the lock.
     */
    public final AtomicInteger usageCount;


    public WakeLockManager(Context context) {
        String wakeLockName = StringTable.get(401);
        String contextPackage = context.getPackageName();

        this.lock = this;
        this.refCounted = true;
        this.counts = new HashMap();
        Collections.synchronizedSet(new HashSet());
        this.usageCount = new AtomicInteger(0);

        Preconditions.checkNotEmpty(wakeLockName);
        this.appContext = context.getApplicationContext();

        if (!StringTable.get(403).equals(context.getPackageName())) {
            this.tag = StringTable.get(404).concat(wakeLockName);
        } else {
            this.tag = wakeLockName;
        }

        PowerManager pm = (PowerManager) context.getSystemService(StringTable.get(405));
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockName);

        if (WorkSourceCompat.isSupported(context)) {
            String packageToUse = contextPackage;

            if (PackageExemptions.isExempt(contextPackage)) {
                packageToUse = context.getPackageName();
            }

            WorkSource workSource = null;
            String tagForLogging = StringTable.get(406);
            // Attribution needs both a package manager and a package name; otherwise workSource
            // stays null and setWorkSource is skipped.
            if (!(context.getPackageManager() == null || packageToUse == null)) {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = PackageInspector.forContext(context).getApplicationInfo(0, packageToUse);
                    if (applicationInfo == null) {
                        Log.e(tagForLogging, StringTable.get(407).concat(packageToUse));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String valueOf = String.valueOf(packageToUse);
                    Log.e(tagForLogging, valueOf.length() != 0 ? StringTable.get(409).concat(valueOf) : new String(StringTable.get(409)));
                    applicationInfo = null;
                }
                if (!(applicationInfo == null)) {
                    workSource = new WorkSource();
                    // Prefers the reflective method taking uid and package name and falls back to
                    // the uid-only one; when neither exists, the empty WorkSource is still set on
                    // the lock.
                    Method m = WorkSourceCompat.addNameMethod;
                    if (m != null) {
                        try {
                            m.invoke(workSource, applicationInfo.uid, packageToUse);
                        } catch (Exception e2) {
                            Log.wtf(tagForLogging, StringTable.get(408), e2);
                        }
                    } else {
                        Method m2 = WorkSourceCompat.addUidMethod;
                        if (m2 != null) {
                            try {
                                m2.invoke(workSource, applicationInfo.uid);
                            } catch (Exception e2) {
                                Log.wtf(tagForLogging, StringTable.get(408), e2);
                            }
                        }
                    }
                }
            }
            this.workSource = workSource;
            if (this.workSource != null && WorkSourceCompat.isSupported(this.appContext)) {
                this.workSource.add((this.workSource));
                try {
                    wakeLock.setWorkSource(this.workSource);
                } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e3) {
                    Log.wtf(StringTable.get(410), e3.toString());
                }
            }
        }
        if (executor == null) {
            Analytics factory;
            synchronized (MediaUtils.class) {
                if (MediaUtils.analytics == null) {
                    MediaUtils.analytics = new Analytics(11);
                }
                factory = MediaUtils.analytics;
            }
            factory.getClass();
            executor = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1));
        }
    }

    public final void acquire(long timeout) {
        usageCount.incrementAndGet();
        if (refCounted) {
            TextUtils.isEmpty(null);
        }
        synchronized (lock) {
            // If the counters show an acquisition but the underlying lock is no longer held, both
            // are reset so that counting starts again from zero.
            if ((!counts.isEmpty() || refCount > 0) && !wakeLock.isHeld()) {
                counts.clear();
                refCount = 0;
            }
            boolean z = true;
            if (refCounted) {

                // Example: three acquires with no release give counts {null: [3]} and refCount 1;
                // only the first tags the lock and refreshes work source names.
                Integer[] c = (Integer[]) counts.get(null);
                if (c == null) {
                    counts.put(null, new Integer[]{1});
                } else {
                    c[0] = Integer.valueOf(c[0].intValue() + 1);
                    z = false;
                }
                if (z) {
                    CompatUtils.tagWakeLock(wakeLock, null);

                    collectWorkSourceNames();
                    refCount++;
                }
            } else {
                // Without counting, only the move from 0 to 1 tags the lock; later calls leave
                // refCount at 1.
                if (!refCounted && refCount == 0) {
                    CompatUtils.tagWakeLock(wakeLock, null);
                    collectWorkSourceNames();
                    refCount++;
                }
            }
        }

        wakeLock.acquire();
        if (timeout > 0) {
            // A positive timeout schedules a task built with this manager on the shared scheduler
            // after that many milliseconds; zero or a negative timeout schedules nothing.
            executor.schedule(new androidx.activity.b_2(16, this), timeout, TimeUnit.MILLISECONDS);
        }
    }

    public final void release() {
        // Below zero means more releases than acquires; this is logged, but the release still goes
        // ahead.
        if (usageCount.decrementAndGet() < 0) {
            Log.e(StringTable.get(411), String.valueOf(tag).concat(StringTable.get(412)));
        }
        if (refCounted) {
            TextUtils.isEmpty(null);
        }
        synchronized (lock) {
            if (refCounted) {
                Integer[] c = (Integer[]) counts.get(null);
                boolean z = false;
                if (c != null) {
                    // Example: from {null: [3]}, three releases give [2], then [1], then remove
                    // the key and drop refCount from 1 to 0; with no entry the counters stay as
                    // they are.
                    if (c[0].intValue() == 1) {
                        counts.remove(null);
                        z = true;
                    } else {
                        c[0] = Integer.valueOf(c[0].intValue() - 1);
                    }
                }
                if (z) {
                    CompatUtils.tagWakeLock(wakeLock, null);
                    collectWorkSourceNames();
                    refCount--;
                }
            } else {
                if (!refCounted && refCount == 1) {
                    CompatUtils.tagWakeLock(wakeLock, null);
                    collectWorkSourceNames();
                    refCount--;
                }
            }
        }
        // Releases the underlying lock on every call if it is held, even while nested acquires
        // remain counted.
        releaseWakeLockIfHeld();
    }

    /**
     * Reads the WorkSource size by reflection, treating a missing WorkSource, a missing method or
     * a failed call as size 0, then reads each entry's package name and adds every name not marked
     * exempt to a local list.
     */
    public final void collectWorkSourceNames() {
        Method m;
        m = WorkSourceCompat.addUidMethod;
        ArrayList wsClone = new ArrayList();

        int workSourceSize = 0;
        WorkSource workSource = this.workSource;
        if (!(workSource == null || (m = WorkSourceCompat.sizeMethod) == null)) {
            try {
                Object sizeRet = m.invoke(workSource);
                Preconditions.checkNotNull(sizeRet);
                workSourceSize = ((Integer) sizeRet).intValue();
            } catch (Exception e) {
                Log.wtf(StringTable.get(414), StringTable.get(413), e);
            }
        }

        if (workSourceSize != 0) {
            for (int i = 0; i < workSourceSize; i++) {
                String packageName = null;
                m = WorkSourceCompat.getNameMethod;
                if (m != null) {
                    try {
                        packageName = (String) m.invoke(workSource, i);
                    } catch (Exception e2) {
                        Log.wtf(StringTable.get(414), StringTable.get(413), e2);
                    }
                }
                if (!PackageExemptions.isExempt(packageName)) {
                    Preconditions.checkNotNull(packageName);
                    wsClone.add(packageName);
                }
            }
        }
    }

    public final void releaseWakeLockIfHeld() {
        if (this.wakeLock.isHeld()) {
            try {
                this.wakeLock.release();
            } catch (RuntimeException e) {
                // Only an exception whose class is exactly RuntimeException is logged; any
                // subclass is rethrown to the caller.
                if (e.getClass().equals(RuntimeException.class)) {
                    String str = String.valueOf(this.tag).concat(StringTable.get(415));
                    Log.e(StringTable.get(416), str, e);
                } else {
                    throw e;
                }
            }
            this.wakeLock.isHeld();
        }
    }

}
