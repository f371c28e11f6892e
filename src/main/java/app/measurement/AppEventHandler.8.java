/*
 * Decides when queued measurement data should next be uploaded, schedules a delayed job for it,
 * and builds per-app metadata from stored app records. scheduleUpload first honors a one-hour hold
 * that starts at uploadStartTime. It then checks readiness and pending rows through
 * hasPendingUploads, and derives a next-upload time from the last upload, launch and pause
 * timestamps, flag-driven intervals and backoff. Finally it either registers a connectivity
 * receiver and waits, or hands a JobInfo to the JobScheduler. flushDeferredTasks runs queued
 * Runnables, and buildAppInfo copies an AppRecord into an AppMetadata unless checkVersionMatch
 * reports that the installed version differs.
 */
package app.measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.measurement.ConfigReader;
import app.proxy.StringTable;
import app.storage.Clock;
import app.wrappers.PackageInspector;

import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.r7;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Holds the state shared by the scheduling and metadata methods. Most methods call checkThread,
 * and the first two also call checkInitialized, so callers must be on the owning thread and
 * initialization must already have happened.
 */
public final class AppEventHandler implements EventHandlerCallback {
    public final AppContext app;

    public MeasurementDatabase database;

    public final MeasurementUtils utils;

    public final NetworkStatus configHelper;

    public final ServiceHelper appDelegate;

    public boolean ready;

    public boolean initialized = false;

    public boolean isStopped;
    public NetworkHelper appIdResolver;

    public UploadScheduler eventStore;

    public AppContext2 appInfo;

    public MeasurementUtils sessionState;

    /**
     * Elapsed-realtime millis marking the start of a hold. While it is nonzero and less than an
     * hour old, scheduleUpload cancels instead of scheduling; once the hour has passed it is reset
     * to zero.
     */
    public long uploadStartTime;

    public boolean configFetchInProgress;

    public int retryCount;

    public boolean closed;

    /**
     * Runnables waiting for flushDeferredTasks; when null, there is nothing to run.
     */
    public ArrayList deferredTasks;

    /**
     * Returns false only when the first counted table has no rows and the database's first string
     * is empty; either one alone makes it true.
     */
    public final boolean hasPendingUploads() {
        checkThread();
        checkInitialized();

        if (getDatabase().countRows(StringTable.get(15089), null) == 0) {
            if (TextUtils.isEmpty(getDatabase().getFirstString())) {
                return false;
            }
        }
        return true;
    }

    public final void scheduleUpload() {
        String serviceClassName = StringTable.get(15090);
        checkThread();
        checkInitialized();
        if (uploadStartTime > 0) {
            app.clock.getClass();
            // Math.abs measures the distance in either direction, so an elapsed clock that reads
            // lower than the start still counts as time passed. Example: a hold started 600000 ms
            // ago leaves remaining 3000000, so the receiver is unregistered, the session is
            // canceled and nothing is scheduled.
            long remaining = 3600000L - Math.abs(SystemClock.elapsedRealtime() - uploadStartTime);
            if (remaining > 0) {
                AppContext.requireInitialized(app.logger);
                app.logger.info.logValue(remaining, StringTable.get(15091));
                getConnectivityReceiver().unregister();
                getUploadSession().cancelUpload();
                return;
            }
            uploadStartTime = 0;
        }
        // When the app is not ready or nothing is queued, the receiver and any pending upload are
        // torn down so no earlier schedule remains armed.
        if (!app.isReady() || !hasPendingUploads()) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logMessage(StringTable.get(15116));
            getConnectivityReceiver().unregister();
            getUploadSession().cancelUpload();
            return;
        }
        app.clock.getClass();
        long now = System.currentTimeMillis();
        long uploadInterval = Math.max(0L, ((Long) FeatureFlags.uploadInterval.get(null)).longValue());
        // Queued data means the first table has rows or, failing that, the second one does; this
        // chooses a pending or custom interval over the idle interval.
        boolean hasQueuedData = getDatabase().countRows(StringTable.get(15092), null) == 0 ? getDatabase().countRows(StringTable.get(15093), null) != 0 : true;
        Preference intervalFlag;
        if (hasQueuedData) {
            String configValue = app.flags.getConfigValue(StringTable.get(15094), StringTable.get(15095));
            // A non-empty config value that differs from the excluded table string selects the
            // custom interval flag; otherwise the pending interval flag is used.
            intervalFlag = !TextUtils.isEmpty(configValue) && !StringTable.get(15096).equals(configValue)
                    ? FeatureFlags.customUploadInterval
                    : FeatureFlags.pendingUploadInterval;
        } else {
            intervalFlag = FeatureFlags.idleUploadInterval;
        }
        long queueInterval = Math.max(0L, ((Long) intervalFlag.get(null)).longValue());
        Preferences preferences = app.preferences;
        AppContext.requirePreferences(preferences);
        long launchTime = preferences.lastLaunchTime.get();
        Preferences preferences3 = app.preferences;
        AppContext.requirePreferences(preferences3);
        long pauseTime = preferences3.lastPauseTime.get();
        // The later of the two stored upload timestamps. A value of zero means no upload is
        // recorded, which leads to nextUploadTime 0 and cancellation below.
        long lastUploadTime = Math.max(getDatabase().queryLongOrDefault(StringTable.get(15097), null, 0L), getDatabase().queryLongOrDefault(StringTable.get(15098), null, 0L));
        long nextUploadTime;
        if (lastUploadTime != 0) {
            // Each base folds a future timestamp back into the past by its distance from now, so a
            // clock moved backward cannot push the schedule later. Example: now 1000 and
            // lastUploadTime 1200 give uploadBase 800.
            long uploadBase = now - Math.abs(lastUploadTime - now);
            long launchBase = now - Math.abs(launchTime - now);
            long pauseBase = now - Math.abs(pauseTime - now);
            long latestActivity = Math.max(launchBase, pauseBase);
            nextUploadTime = uploadBase + uploadInterval;
            if (hasQueuedData && latestActivity > 0) {
                // With queued data and recorded activity, the earlier of the last upload and the
                // latest activity, plus queueInterval, is used. Example: uploadBase 800,
                // latestActivity 900 and queueInterval 100 give 900.
                nextUploadTime = Math.min(uploadBase, latestActivity) + queueInterval;
            }
            checkComponent(utils);
            // If the latest activity is still inside queueInterval according to utils, the upload
            // waits until that window ends, overriding both earlier choices.
            if (!utils.isIntervalExpired(latestActivity, queueInterval)) {
                nextUploadTime = latestActivity + queueInterval;
            }
            // Backoff applies only when a pause is recorded at or after the last upload. Example:
            // a backoff of 100, nextUploadTime 500 and pauseBase 750 add 100 (giving 600) and then
            // 200 (giving 800), stopping after two steps.
            if (pauseBase != 0 && pauseBase >= uploadBase) {
                // Exponential backoff; gives up once the retry limit is reached.
                int attempt = 0;
                while (true) {
                    // The flag is clamped to 0..20, which keeps the 1L << attempt shift small. A
                    // limit of 0 sets nextUploadTime to 0 at once, and that cancels scheduling
                    // below.
                    if (attempt >= Math.min(20, Math.max(0, ((Integer) FeatureFlags.maxRetries.get(null)).intValue()))) {
                        nextUploadTime = 0;
                        break;
                    }
                    nextUploadTime += Math.max(0L, ((Long) FeatureFlags.retryBackoff.get(null)).longValue()) * (1L << attempt);
                    if (nextUploadTime > pauseBase) {
                        break;
                    }
                    attempt++;
                }
            }
        } else {
            nextUploadTime = 0;
        }
        if (nextUploadTime == 0) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logMessage(StringTable.get(15099));
            getConnectivityReceiver().unregister();
            getUploadSession().cancelUpload();
            return;
        }
        checkComponent(configHelper);
        // While offline, the receiver is registered at most once, guarded by its registered flag,
        // and its connected state is recorded; any pending upload is canceled until then.
        if (!configHelper.isConnected()) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logMessage(StringTable.get(15100));
            ConnectivityReceiver connectivityReceiver = getConnectivityReceiver();
            AppEventHandler owner = connectivityReceiver.owner;
            owner.checkInitialized();
            // Registration requires the owner to be initialized and the call to be on the worker
            // thread.
            owner.getWorker().checkOnWorkerThread();
            if (!connectivityReceiver.registered) {
                Context context = owner.app.context;
                String action = StringTable.get(15101);
                context.registerReceiver(connectivityReceiver, new IntentFilter(action));
                checkComponent(owner.configHelper);
                connectivityReceiver.connected = owner.configHelper.isConnected();
                owner.getLogger().info.logValue(connectivityReceiver.connected, StringTable.get(15102));
                connectivityReceiver.registered = true;
            }
            getUploadSession().cancelUpload();
            return;
        }
        Preferences preferences4 = app.preferences;
        AppContext.requirePreferences(preferences4);
        long resumeTime = preferences4.lastResumeTime.get();
        long minRetryInterval = Math.max(0L, ((Long) FeatureFlags.minRetryInterval.get(null)).longValue());
        checkComponent(utils);
        // If the last resume falls within minRetryInterval, the upload moves to at least
        // resumeTime + minRetryInterval. Example: resume 1000, interval 500 and next 1200 give
        // 1500.
        long scheduledTime = !utils.isIntervalExpired(resumeTime, minRetryInterval) ? Math.max(nextUploadTime, resumeTime + minRetryInterval) : nextUploadTime;
        getConnectivityReceiver().unregister();
        app.clock.getClass();
        long delay = scheduledTime - System.currentTimeMillis();
        // An overdue time uses the immediate-upload delay instead, and lastLaunchTime is stamped
        // with the current time, which feeds launchBase on the next call.
        if (delay <= 0) {
            long immediateDelay = Math.max(0L, ((Long) FeatureFlags.immediateUploadDelay.get(null)).longValue());
            Preferences preferences5 = app.preferences;
            AppContext.requirePreferences(preferences5);
            app.clock.getClass();
            preferences5.lastLaunchTime.set(System.currentTimeMillis());
            delay = immediateDelay;
        }
        AppContext.requireInitialized(app.logger);
        app.logger.info.logValue(delay, StringTable.get(15103));
        UploadScheduler uploadSession = getUploadSession();
        uploadSession.initUpload();
        Context context = uploadSession.getContext();
        // A disabled receiver or service only logs a warning, and scheduling continues anyway;
        // NameNotFoundException leaves serviceEnabled false.
        if (!ConfigReader.isReceiverEnabled(context)) {
            uploadSession.getLogger().warning.logMessage(StringTable.get(15104));
        }
        boolean serviceEnabled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClassName), 0);
                if (serviceInfo != null && serviceInfo.enabled) {
                    serviceEnabled = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!serviceEnabled) {
            uploadSession.getLogger().warning.logMessage(StringTable.get(15105));
        }
        // Any existing upload is canceled before the new one is armed.
        uploadSession.cancelUpload();
        uploadSession.getLogger().info.logValue(delay, StringTable.get(15106));
        ((Clock) uploadSession.getClock()).getClass();
        SystemClock.elapsedRealtime();
        // Delays shorter than alarmThreshold also arm the fallback task, but only when its
        // lastRunTime is zero.
        if (delay < Math.max(0L, ((Long) FeatureFlags.alarmThreshold.get(null)).longValue())) {
            if (!(uploadSession.fallbackTask.lastRunTime != 0)) {
                uploadSession.fallbackTask.schedule(delay);
            }
        }
        Context jobContext = uploadSession.getContext();
        ComponentName componentName = new ComponentName(jobContext, serviceClassName);
        int jobId = uploadSession.getJobId();
        PersistableBundle persistableBundle = new PersistableBundle();
        ((BaseBundle) persistableBundle).putString(StringTable.get(15107), StringTable.get(15108));
        // The job may start no earlier than delay and is due by twice delay; for example, a delay
        // of 60000 gives a deadline of 120000. The extras carry a single string pair.
        JobInfo jobInfo = new JobInfo.Builder(jobId, componentName).setMinimumLatency(delay).setOverrideDeadline(delay << 1).setExtras(persistableBundle).build();
        String jobArgument = StringTable.get(15109);
        String logTag = StringTable.get(15110);
        JobScheduler jobScheduler = (JobScheduler) jobContext.getSystemService(StringTable.get(15111));
        Method scheduleMethod = i4.b;
        // When the reflected Method exists and checkSelfPermission returns 0 (PERMISSION_GRANTED),
        // the job is passed through it together with the argument, an integer value and the tag.
        // Otherwise, or if invocation throws, JobScheduler.schedule is called directly.
        if (scheduleMethod != null && jobContext.checkSelfPermission(StringTable.get(15112)) == 0) {
            i4 compat = new i4(jobScheduler);
            Method valueMethod = i4.c;
            int value = 0;
            if (valueMethod != null) {
                try {
                    // The integer stays 0 when its Method is absent or invocation fails; the
                    // failure is logged at level 6 (ERROR) only if that level is loggable.
                    value = ((Integer) valueMethod.invoke(null)).intValue();
                } catch (IllegalAccessException | InvocationTargetException e) {
                    String tag = StringTable.get(15113);
                    if (Log.isLoggable(tag, 6)) {
                        Log.e(tag, StringTable.get(15114), e);
                    }
                }
            }
            JobScheduler scheduler = compat.a;
            try {
                ((Integer) scheduleMethod.invoke(scheduler, jobInfo, jobArgument, Integer.valueOf(value), logTag)).intValue();
            } catch (IllegalAccessException | InvocationTargetException e) {
                Log.e(logTag, StringTable.get(15115), e);
                scheduler.schedule(jobInfo);
            }
        } else {
            jobScheduler.schedule(jobInfo);
        }
    }

    /**
     * Runs every deferred task in list order and then clears the list. When the handler is ready,
     * stopped or closed, it only logs those three flags and leaves the list untouched.
     */
    public final void flushDeferredTasks() {
        checkThread();
        if (ready || isStopped || closed) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logFields(StringTable.get(15118), Boolean.valueOf(ready), Boolean.valueOf(isStopped), Boolean.valueOf(closed));
        } else {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logMessage(StringTable.get(15117));
            ArrayList arrayList = this.deferredTasks;
            if (arrayList == null) {
                return;
            }
            for (Runnable runnable : (ArrayList<Runnable>) arrayList) {
                runnable.run();
            }
            this.deferredTasks.clear();
        }
    }

    /**
     * Returns null when no record exists, when the record has no version name, or when the
     * installed version differs. A null from checkVersionMatch, meaning the package was not found,
     * does not block the result.
     */
    public final AppMetadata buildAppInfo(String str) {
        AppRecord appRecord = getDatabase().readAppInfo(str);
        if (appRecord == null || TextUtils.isEmpty(appRecord.getVersionName())) {
            AppContext.requireInitialized(app.logger);
            app.logger.warning.logValue(str, StringTable.get(15121));
            return null;
        }
        Boolean versionMatch = checkVersionMatch(appRecord);
        if (versionMatch != null && !versionMatch.booleanValue()) {
            AppContext.requireInitialized(app.logger);
            app.logger.error.logValue(Logger2.errorCode(str), StringTable.get(15119));
            return null;
        }
        String gmpAppId = appRecord.getGmpAppId();
        String versionName = appRecord.getVersionName();
        long versionCode = appRecord.getVersionCode();
        String appInstanceId = appRecord.getAppInstanceId();
        long firstOpenTime = appRecord.getFirstOpenTime();
        long lastOpenTime = appRecord.getLastOpenTime();
        boolean adTrackingEnabled = appRecord.isAdTrackingEnabled();
        String installSource = appRecord.getInstallSource();
        long gaTime = appRecord.getGaTime();
        boolean debugEnabled = appRecord.isDebugEnabled();
        boolean firstFlag = appRecord.isFirstFlag();
        String appStore = appRecord.getAppStore();
        // Reading consent requires the record owner's worker to be initialized and the call to be
        // on the worker thread.
        AppContext.requireInitialized(appRecord.owner.worker);
        appRecord.owner.worker.checkOnWorkerThread();
        Boolean consent = appRecord.consent;
        long lastFieldTime = appRecord.getLastFieldTime();
        ArrayList eventList = appRecord.getEventList();
        b9.b();

        // The ad id is included only when the extra-id flag is set for this app id; otherwise the
        // field is null.
        String gdprConsentString = app.flags.hasFlag(str, FeatureFlags.extraIdFeature) ? appRecord.getAdId() : null;
        r7.b();

        // The consent state is serialized only when the flag is on with a null app id; otherwise a
        // fixed table string is used.
        String consentString = app.flags.hasFlag(null, FeatureFlags.consentStringFeature) ? getConsentState(str).serialize() : StringTable.get(15120);
        // The literal null, false, 0L and 0 arguments fill the constructor slots that are not
        // taken from the record.
        return new AppMetadata(str, gmpAppId, versionName, versionCode, appInstanceId, firstOpenTime, lastOpenTime, null, adTrackingEnabled, false, installSource, gaTime, 0L, 0, debugEnabled, firstFlag, false, appStore, consent, lastFieldTime, eventList, gdprConsentString, consentString);
    }

    /**
     * Compares the stored version with the installed package and returns TRUE on a match, FALSE on
     * a mismatch, or null when the package is not found.
     */
    public final Boolean checkVersionMatch(AppRecord appRecord) {
        try {
            long versionCode = appRecord.getVersionCode();
            // Integer.MIN_VALUE as version code means the version name is compared instead.
            if (versionCode != -2147483648L) {
                // The stored long is compared with the installed int versionCode, so stored codes
                // outside the int range never match.
                int installedVersionCode = PackageInspector.of(app.context).getPackageInfo(0, appRecord.getAppId()).versionCode;
                if (appRecord.getVersionCode() == installedVersionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String installedVersionName = PackageInspector.of(app.context).getPackageInfo(0, appRecord.getAppId()).versionName;
                // A stored version name of null yields FALSE rather than an exception.
                if (appRecord.getVersionName() != null && appRecord.getVersionName().equals(installedVersionName)) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
