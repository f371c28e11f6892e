/*
 * Runs measurement bookkeeping on the worker thread: it stores conditional user properties,
 * records the outcome of a config fetch for an app, keeps config readers in memory and optionally
 * in the database, and merges two events when a named parameter matches. The public entry points
 * call ensureOnWorker and checkStarted before touching shared state, and putCallback does so only
 * when its feature flag is on. Database work in storeConditionalProperty and onConfigFetched runs
 * inside one transaction whose endTransaction sits in a finally block. The configFetchInProgress
 * flag is cleared when a fetch result has been handled.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import app.proxy.StringTable;
import checks.Checks;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.x0_2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppEventHandler implements AppContextHolder {
    public NetworkChangeReceiver batchTask;
    public UploadScheduler eventStore;
    public AdIdProvider appIdResolver;
    public MeasurementUtils sessionState;
    public AppInfoStore appInfo;
    public long lastSyncTime;
    /**
     * Reset to false in the outer finally of onConfigFetched, whatever the response was.
     */
    public boolean configFetchInProgress;
    public final AppContext app;
    public final MeasurementUtils utils;
    public final ConfigHelper configHelper;
    public final ServiceHelper appDelegate;
    /**
     * Holds ConfigReader objects keyed by the app id string passed to putCallback.
     */
    public final HashMap cache;

    /**
     * Validates the property, then works on a fresh ConditionalProperty so the caller's instance
     * never has its active, origin or property fields reassigned here.
     */
    public final void storeConditionalProperty(ConditionalProperty conditionalProperty, AppParams appParams) {
        Checks.checkNotNull(conditionalProperty);
        Checks.checkNotEmpty(conditionalProperty.appId);
        Checks.checkNotNull(conditionalProperty.origin);
        Checks.checkNotNull(conditionalProperty.property);
        Checks.checkNotEmpty(conditionalProperty.property.name);
        ensureOnWorker();
        checkStarted();
        // An invalid app is ignored; a disabled app only gets its record ensured and nothing is
        // stored.
        if (!isValidApp(appParams)) {
            return;
        }
        if (!appParams.enabled) {
            ensureAppRecord(appParams);
            return;
        }
        ConditionalProperty copy = new ConditionalProperty(conditionalProperty);
        boolean activatedNow = false;
        // Any incoming active flag is discarded; only the two branches below can set it.
        copy.active = false;
        getDatabase().beginTransaction();
        try {
            ConditionalProperty existing = getDatabase().getConditionalProperty(copy.appId, copy.property.name);
            // A differing origin is only logged as a warning; the new value is still written.
            if (existing != null && !existing.origin.equals(copy.origin)) {
                MeasurementLogger logger = app.logger;
                AppContext.requireInitialized(logger);
                NameFormatter formatter = app.nameFormatter;
                AppContext.requirePresent(formatter);
                logger.warning.logTriple(StringTable.lookup(14947), formatter.formatUserProperty(copy.property.name),
                        copy.origin, existing.origin);
            }
            // For an active property the new value is kept but the old timestamp and origin are
            // reused. Example: existing set at 1000, new call with creationTime 5000, so the
            // stored property keeps timestamp 1000.
            if (existing != null && existing.active) {
                // An already active property keeps its original origin and trigger data.
                copy.origin = existing.origin;
                copy.creationTime = existing.creationTime;
                copy.triggerTimeout = existing.triggerTimeout;
                copy.triggerEventName = existing.triggerEventName;
                copy.triggeredEvent = existing.triggeredEvent;
                copy.active = true;
                PropertyValue current = copy.property;
                String name = current.name;
                long setTimestamp = existing.property.setTimestamp;
                Object value = current.getValue();
                String origin = existing.property.origin;
                copy.property = new PropertyValue(name, origin, setTimestamp, value);
            } else if (TextUtils.isEmpty(copy.triggerEventName)) {
                // Without a trigger event the property becomes active right away.
                PropertyValue current = copy.property;
                String name = current.name;
                long creationTime = copy.creationTime;
                Object value = current.getValue();
                String origin = copy.property.origin;
                copy.property = new PropertyValue(name, origin, creationTime, value);
                activatedNow = true;
                copy.active = true;
            }
            // A failed user-property insert is only logged; the transaction still goes on and can
            // be committed.
            if (copy.active) {
                PropertyValue current = copy.property;
                StoredProperty stored = new StoredProperty(copy.appId, copy.origin, current.name,
                        current.setTimestamp, current.getValue());
                Object storedValue = stored.value;
                String storedName = stored.name;
                MeasurementLogger logger = app.logger;
                AppContext.requireInitialized(logger);
                NameFormatter formatter = app.nameFormatter;
                AppContext.requirePresent(formatter);
                if (getDatabase().insertUserProperty(stored)) {
                    logger.debug.logTriple(StringTable.lookup(14948), copy.appId,
                            formatter.formatUserProperty(storedName), storedValue);
                } else {
                    logger.error.logTriple(StringTable.lookup(14949), MeasurementLogger.wrapId(copy.appId),
                            formatter.formatUserProperty(storedName), storedValue);
                }
                // The triggered event fires only when the property became active in this call, so
                // setting an already active property again does not replay it.
                if (activatedNow) {
                    AnalyticsEvent triggeredEvent = copy.triggeredEvent;
                    if (triggeredEvent != null) {
                        handleEvent(new AnalyticsEvent(triggeredEvent, copy.creationTime), appParams);
                    }
                }
            }
            MeasurementLogger logger = app.logger;
            AppContext.requireInitialized(logger);
            NameFormatter formatter = app.nameFormatter;
            AppContext.requirePresent(formatter);
            // The conditional record is saved whether or not the property is active.
            if (getDatabase().insertConditionalProperty(copy)) {
                logger.debug.logTriple(StringTable.lookup(14950), copy.appId,
                        formatter.formatUserProperty(copy.property.name), copy.property.getValue());
            } else {
                logger.error.logTriple(StringTable.lookup(14951), MeasurementLogger.wrapId(copy.appId),
                        formatter.formatUserProperty(copy.property.name), copy.property.getValue());
            }
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * str is the app id, i the HTTP status, th any error, bArr the body and map the response
     * headers. The outer finally always clears the in-progress flag and calls onUploadFinished,
     * even when no app record exists.
     */
    public final void onConfigFetched(String str, int i, Throwable th, byte[] bArr, Map map) {
        ensureOnWorker();
        checkStarted();
        Checks.checkNotEmpty(str);
        try {
            // A null body is treated as an empty array of length 0.
            byte[] localBytes = bArr == null ? new byte[0] : bArr;

            MeasurementLogger firstLogger = app.logger;
            Preferences prefs = app.preferences;
            AppContext.requireInitialized(firstLogger);
            firstLogger.verbose.logWith(localBytes.length, StringTable.lookup(14952));
            getDatabase().beginTransaction();

            try {
                AppRecord appData = getDatabase().getApp(str);
                // Only 200, 204 and 304 without an error count as a successful fetch.
                boolean isValidResponse = (i == 200 || i == 204 || i == 304) && th == null;
                MeasurementLogger secondLogger = app.logger;

                if (appData == null) {
                    AppContext.requireInitialized(secondLogger);
                    secondLogger.warning.logWith(MeasurementLogger.wrapId(str), StringTable.lookup(14953));
                } else {
                    // 404 takes the success path for bookkeeping even though isValidResponse is
                    // false for it. Example: i=404, th=null gives isValidResponse false, but this
                    // branch still runs.
                    if (isValidResponse || i == 404) {
                        String firstEtag = null;
                        // Only the first value of the header list is used; a missing map or empty
                        // list leaves it null.
                        List etagHeaders = (map == null) ? null : (List) map.get(StringTable.lookup(14955));

                        if (etagHeaders != null && etagHeaders.size() > 0) {
                            firstEtag = (String) etagHeaders.get(0);
                        }

                        // 304 and 404 never overwrite a stored config; they store a null entry
                        // only when nothing is stored yet. 200 and 204 store the body with the
                        // header value.
                        if (i == 404 || i == 304) {
                            requireReady(appDelegate);
                            if (appDelegate.get(str) == null) {
                                requireReady(appDelegate);
                                appDelegate.store(null, str, null);
                            }
                        } else {
                            requireReady(appDelegate);
                            appDelegate.store(localBytes, str, firstEtag);
                        }

                        // The record is touched with the current time and then written back.
                        appData.touch(app.clock.currentTimeMillis());
                        getDatabase().updateApp(appData);

                        if (i == 404) {
                            AppContext.requireInitialized(secondLogger);
                            secondLogger.info.logWith(str, StringTable.lookup(14956));
                        } else {
                            AppContext.requireInitialized(secondLogger);
                            secondLogger.verbose.logPair(StringTable.lookup(14957), i, localBytes.length);
                        }

                        requireReady(configHelper);
                        // Events are uploaded right away only when configHelper allows fetching
                        // and uploads are pending; otherwise the next run is scheduled.
                        if (!configHelper.shouldFetch() || !hasPendingUploads()) {
                            scheduleNext();
                        } else {
                            uploadEvents();
                        }
                    } else {
                        // Failure path, for example i=500, or i=200 with a non-null th. The dirty
                        // flag is set only when the failed-fetch time actually changes.
                        long now = app.clock.currentTimeMillis();
                        WorkerThread worker = appData.app.worker;
                        AppContext.requireInitialized(worker);
                        worker.checkOnWorker();
                        appData.dirty |= appData.failedFetchTime != now;
                        appData.failedFetchTime = now;
                        getDatabase().updateApp(appData);
                        AppContext.requireInitialized(secondLogger);
                        secondLogger.verbose.logPair(StringTable.lookup(14954), i, th);
                        requireReady(appDelegate);
                        appDelegate.checkOnWorker();
                        // Maps the app id to null in the delegate's callbacks.
                        appDelegate.callbacks.put(str, null);
                        AppContext.requirePresent(prefs);
                        LongPref lastStopTime = prefs.lastStopTime;
                        lastStopTime.set(app.clock.currentTimeMillis());

                        // Also record the retry time if this was a 503 or 429.
                        if (i == 503 || i == 429) {
                            AppContext.requirePresent(prefs);
                            LongPref lastRetryTime = prefs.lastRetryTime;
                            lastRetryTime.set(app.clock.currentTimeMillis());
                        }
                        scheduleNext();
                    }
                }
                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        } finally {
            configFetchInProgress = false;
            onUploadFinished();
        }
    }

    /**
     * Does nothing at all, not even caching, unless the flag is on in app.settings. When it is on,
     * the reader is cached before the database's own flag check, so the in-memory entry is updated
     * even when nothing is persisted.
     */
    public final void putCallback(String str, ConfigReader configReader) {
        r7.b();
        AppSettings settings = app.settings;
        FlagKey flag = FeatureFlags.persistConfigBlobs;

        if (settings.getBoolean(null, flag)) {
            ensureOnWorker();
            checkStarted();
            cache.put(str, configReader);

            MeasurementDatabase database = getDatabase();
            r7.b();
            AppSettings databaseSettings = database.settings();

            if (!databaseSettings.getBoolean(null, flag)) {
                return;
            }

            Checks.checkNotNull(str);
            database.assertOpen();
            database.ensureOnDatabaseThread();

            // The row holds the app id and the reader's serialized form.
            ContentValues values = new ContentValues();
            values.put(StringTable.lookup(14958), str);
            values.put(StringTable.lookup(14959), configReader.serialize());

            try {
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts
                // on a unique constraint is replaced instead of failing; a result of -1 is only
                // logged.
                if (database.getWritableDb().insertWithOnConflict(StringTable.lookup(14960), null, values, 5) == -1L) {
                    database.getLogger().error.logWith(MeasurementLogger.wrapId(str), StringTable.lookup(14961));
                }
            } catch (SQLiteException e) {
                MeasurementLogger logger = database.getLogger();
                LoggableId id = MeasurementLogger.wrapId(str);
                logger.error.logPair(StringTable.lookup(14962), id, e);
            }
        }
    }

    /**
     * event must carry the expected name, or checkArgument throws. Returns false without merging
     * when otherEvent lacks the parameter or its value differs; both values null also gives false.
     * Only on a match are counts merged and true returned.
     */
    public final boolean tryMerge(t0_2 event, t0_2 otherEvent) {
        String name = event.l();
        String expectedName = StringTable.lookup(14963);
        Checks.checkArgument(expectedName.equals(name));
        getUtils();

        x0_2 propertyValue1 = MeasurementUtils.findItemByName((u0_2) event.e(), StringTable.lookup(14964));
        String extractedValue1 = propertyValue1 == null ? null : propertyValue1.A();

        getUtils();
        x0_2 propertyValue2 = MeasurementUtils.findItemByName((u0_2) otherEvent.e(), StringTable.lookup(14965));
        String extractedValue2 = propertyValue2 == null ? null : propertyValue2.A();

        if (extractedValue2 == null || !extractedValue2.equals(extractedValue1)) {
            return false;
        }

        mergeCounts(event, otherEvent);
        return true;
    }
}
