/*
 * Measures engagement time and logs it as an event. recordSession measures the time since the last
 * record, or since the last tick when flags say so. It stores that time and the current session in
 * a Bundle, logs the event unless it is suppressed, then restarts a one-hour timeout.
 * lastRecordTime and lastTick both start at elapsedRealtime, so callers must pass now on that same
 * clock.
 */
package app.measurement;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.u8;

import app.proxy.StringTable;

public final class SessionTimer {
    public final MainThreadHandlerComponent settings;
    public final RoutedDelayedTask timeoutTask;
    public long lastRecordTime;
    public long lastTick;

    public SessionTimer(MainThreadHandlerComponent appSettings) {
        settings = appSettings;
        // The timeout task is built with code 2 and routed back to this timer; recordSession
        // reschedules it after each record.
        this.timeoutTask = new RoutedDelayedTask(this, appSettings.appContext, 2);
        appSettings.getClock();
        lastTick = lastRecordTime = SystemClock.elapsedRealtime();
    }

    public final boolean recordSession(boolean force, boolean finalCall, long now) {
        MainThreadHandlerComponent settings = this.settings;
        settings.requireMainThread();
        settings.checkInitialized();
        p8.b();
        // When saveTimestampFlag is off, or when the app context reports enabled, the wall-clock
        // time is saved as lastVisibleTime. This happens even if the record is then rejected as
        // too soon.
        if (!settings.getConfig().isEnabled(null, FeatureFlags.saveTimestampFlag)
                || settings.appContext.isEnabled()) {
            PreferenceStore preferences = settings.getPreferenceStore();
            settings.getClock();
            long currentTimeMillis = System.currentTimeMillis();
            preferences.lastVisibleTime.setValue(currentTimeMillis);
        }
        // Example: with lastRecordTime 5000 and now 5600, elapsed is 600, below 1000. An unforced
        // call then logs and returns false, and lastRecordTime stays unchanged.
        long elapsed = now - lastRecordTime;
        // Too soon after the last record unless forced
        if (!force && elapsed < 1000L) {
            Logger2 logger = settings.getLogger();
            Long boxed = elapsed;
            logger.verbose.logWithArg(boxed, StringTable.get(10481));
            return false;
        }
        AppSettings config = settings.getConfig();
        FlagKey elapsedFlag = FeatureFlags.elapsedEngagementFlag;
        // With elapsedEngagementFlag on and a non-final call, the reported time becomes the time
        // since lastTick, and lastTick moves forward. sinceRecordFlag picks the passed now;
        // otherwise elapsedSinceLast reads the clock again.
        if (config.isEnabled(null, elapsedFlag) && !finalCall) {
            u8.b.a();
            if (settings.getConfig().isEnabled(null, FeatureFlags.sinceRecordFlag)) {
                elapsed = now - this.lastTick;
                this.lastTick = now;
            } else {
                elapsed = elapsedSinceLast();
            }
        }
        Logger2 logger = settings.getLogger();
        Long boxed = elapsed;
        logger.verbose.logWithArg(boxed, StringTable.get(10482));
        Bundle bundle = new Bundle();
        bundle.putLong(StringTable.get(10483), elapsed);
        boolean restricted = !settings.getConfig().isRestricted();
        SessionTracker.applySession(settings.getDevice().getCurrentSession(restricted), bundle, true);
        // A final call with elapsedEngagementFlag on and skipEngagementEventFlag off gets one
        // extra key set to 1 in the bundle.
        if (settings.getConfig().isEnabled(null, elapsedFlag)
                && !settings.getConfig().isEnabled(null, FeatureFlags.skipEngagementEventFlag) && finalCall) {
            bundle.putLong(StringTable.get(10484), 1L);
        }
        // A final call with skipEngagementEventFlag on logs no event, but still moves
        // lastRecordTime and reschedules the timeout.
        if (!settings.getConfig().isEnabled(null, FeatureFlags.skipEngagementEventFlag) || !finalCall) {
            settings.events().logEvent(StringTable.get(10485), StringTable.get(10486), bundle);
        }
        lastRecordTime = now;
        DelayedTask timeoutTask = this.timeoutTask;
        timeoutTask.cancel();
        // 3600000 ms is one hour; the timeout is cancelled first so that only one stays pending.
        timeoutTask.schedule(3600000L);
        return true;
    }

    /**
     * Returns the real time since lastTick and moves lastTick to the current clock. Example:
     * lastTick 10000 and clock 13000 return 3000, leaving lastTick at 13000.
     */
    public final long elapsedSinceLast() {
        settings.getClock();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsed = elapsedRealtime - lastTick;
        lastTick = elapsedRealtime;
        return elapsed;
    }
}
