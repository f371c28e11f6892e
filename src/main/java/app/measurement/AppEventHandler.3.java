/*
 * Takes one incoming event for an app and decides whether and how it is stored for later upload.
 * processEvent first drops the event when both id fields are empty, when measurement is disabled,
 * or when the event name is blacklisted; the blacklisted path can also trigger a config fetch.
 * Surviving events are handled inside one database transaction: the app record is updated,
 * counter-style user properties are adjusted, and daily, public-name and error limits are
 * enforced. A per-name aggregate row is written, and a bundle is built from app metadata, consent,
 * ids, device details and stored user properties. The bundle and the event's session are then
 * saved, and scheduleUpload runs only if the transaction block finishes without an early return.
 * The fields database, appIdResolver, eventLimiter and lastSessionUpdate are shared with the rest
 * of the class.
 */
package app.measurement;

import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import app.common.Preconditions;
import app.proxy.StringTable;
import app.storage.Clock;
import app.storage.MetricsHelper;
import app.tasks.TaskExecutor;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.q7;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.s6;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own EventHandlerCallback, because eventLimiter is constructed with this as its
 * callback.
 */
public final class AppEventHandler implements EventHandlerCallback {
    public final AppContext app;
    public final ConfigHelper configHelper;
    public final MeasurementUtils utils;
    public MeasurementDatabase database;
    public UploadScheduler eventStore;
    public MeasurementUtils sessionState;
    /**
     * Supplies both the ad id pair written into the bundle and the resolved id stored on a newly
     * created app record.
     */
    public AdIdProvider appIdResolver;
    public NetworkChangeReceiver batchTask;
    public long lastEventTime;
    /**
     * Reset to zero whenever upsertSession reports success at the end of processEvent.
     */
    public long lastSessionUpdate;
    public int retryCount;
    /**
     * Passed as the first argument of every reportEventInternal call, so all internal error
     * reports from this class go through this single executor.
     */
    public final TaskExecutor eventLimiter = new TaskExecutor(20, this);
    public ArrayList deferredTasks;

    /**
     * Requires a non-null appMetadata with a non-empty appId and a non-null event, and is checked
     * on entry. Several outcomes return early without storing anything: missing ids, disabled
     * measurement, a blacklisted name, an out-of-range value, an exceeded limit or a rejected new
     * name. Only a run that reaches the end of the transaction block calls scheduleUpload.
     */
    public final void processEvent(BaseTask measurementEvent, AppMetadata appMetadata) {
        BaseTask event = measurementEvent;
        // Name of the stored user property whose value is copied into the bundle of one particular
        // event name further down.
        String storedPropertyName = StringTable.lookup(14819);
        Preconditions.checkNotNull(appMetadata);
        // These metadata values are read once here and reused later, both for the bundle and for a
        // newly created app record.
        long appVersionNumber = appMetadata.appVersionNumber;
        String appInstanceId = appMetadata.appInstanceId;
        String gmpAppId = appMetadata.gmpAppId;
        String appId = appMetadata.appId;
        Preconditions.checkNotEmpty(appId);
        // Start time for the elapsed-time log at the very end of the method.
        long nanoTime = System.nanoTime();
        clearPending();
        checkInitialized();
        String eventAppId = appMetadata.appId;
        // Return value is ignored here; getEncoder is called again when the id list and
        // user-property values are encoded.
        getEncoder();
        Preconditions.checkNotNull(measurementEvent);
        String appInstanceIdToken = appMetadata.appInstanceIdToken;
        String fallbackAppId = appMetadata.fallbackAppId;
        // With neither the token nor the fallback id present, the event is dropped before any
        // record is touched.
        if (TextUtils.isEmpty(appInstanceIdToken) && TextUtils.isEmpty(fallbackAppId)) {
            return;
        }
        boolean measurementEnabled = appMetadata.measurementEnabled;
        // When measurement is disabled, the app record is still created or updated, but the event
        // itself is never stored.
        if (!measurementEnabled) {
            createOrUpdateAppRecord(appMetadata);
            return;
        }
        ServiceHelper storage = this.getStorage();
        String blockedName = measurementEvent.name;
        boolean blacklisted = storage.isBlacklisted(eventAppId, blockedName);
        // Also used further down to decide whether the event counts against the error-event limit.
        String errorEventName = StringTable.lookup(14820);
        if (blacklisted) {
            ErrorLogger warnLog = this.app.getLogger().warn();
            ErrorCode loggedAppId = Logger2.wrapAppId(eventAppId);
            String formattedName = this.app.getFormatter().formatEventName(blockedName);
            warnLog.logPair(StringTable.lookup(14821), loggedAppId, formattedName);
            String setting = this.getStorage().getSetting(eventAppId, StringTable.lookup(14822));
            String enabledValue = StringTable.lookup(14823);
            // A refresh is allowed when either of the two stored settings equals the same enabled
            // value.
            boolean configRefreshAllowed = enabledValue.equals(setting)
                    || enabledValue.equals(this.getStorage().getSetting(eventAppId, StringTable.lookup(14824)));
            // A blocked event is reported with code 11 only when no refresh is allowed and the
            // event is not itself the error event, so a blocked error event never triggers another
            // report.
            if (!configRefreshAllowed && !errorEventName.equals(blockedName)) {
                this.app.getEventHelper().reportEventInternal(this.eventLimiter, eventAppId, 11, StringTable.lookup(14825), measurementEvent.name, 0);
            }
            if (configRefreshAllowed) {
                // Without a stored app record, nothing is fetched and the blocked event is simply
                // discarded.
                AppRecord appRecord = this.getDatabase().readAppInfo(eventAppId);
                if (appRecord != null) {
                    AppContext recordContext = appRecord.app;
                    WorkerThread worker = recordContext.worker;
                    // Both timestamp reads are guarded by the same readiness and worker-thread
                    // checks.
                    AppContext.requireReady(worker);
                    worker.checkOnWorkerThread();
                    long lastFetch = appRecord.lastConfigFetchTime;
                    WorkerThread worker2 = recordContext.worker;
                    AppContext.requireReady(worker2);
                    worker2.checkOnWorkerThread();
                    // Uses the later of the last fetch and the last failure. For example, fetch
                    // 1000, failure 5000, now 9000 and a cache time of 3000 give |9000-5000| =
                    // 4000 > 3000, so a fetch starts. Because of Math.abs, a clock that is behind
                    // the stored time also counts as elapsed.
                    long max = Math.max(lastFetch, appRecord.lastConfigFailTime);
                    if (Math.abs(((Clock) this.app.getClock()).currentTimeMillis() - max) > ((Long) FeatureFlags.configCacheTime.get(null)).longValue()) {
                        this.app.getLogger().info().log(StringTable.lookup(14826));
                        fetchConfig(appRecord);
                    }
                }
            }
            // Blacklisted events are never stored, whether or not a fetch was started.
            return;
        }
        q7.b();
        // With custom limits enabled, the event is rebuilt through an envelope whose parameter
        // limit is clamped to 25..100. A setting of 10 becomes 25, 300 becomes 100, and 60 stays
        // 60.
        if (this.app.getSettings().isEnabled(FeatureFlags.customLimitsEnabled)) {
            String envelopeName = event.name;
            String envelopeSource = event.source;
            Bundle envelopeBundle = event.params.toBundle();
            long envelopeTimestamp = event.timestamp;
            EventEnvelope envelope = new EventEnvelope(envelopeTimestamp, envelopeBundle, envelopeName, envelopeSource);
            EventBundleHelper bundleHelper = this.app.getEventHelper();
            AppSettings settings = this.app.getSettings();
            settings.getClass();
            bundleHelper.applyParamLimit(envelope, Math.max(Math.min(settings.getInt(eventAppId, FeatureFlags.maxEventParams), 100), 25));
            // The trimmed event replaces the original, so every later step sees the limited
            // parameters.
            event = envelope.toEvent();
        }
        // The event is formatted only when level-2 logging is enabled, which avoids the formatting
        // cost otherwise.
        if (this.app.getLogger().isLoggable(2)) {
            this.app.getLogger().verbose().logValue(this.app.getFormatter().formatEvent(event), StringTable.lookup(14827));
        }
        // Every exit from here on passes through the finally block that ends the transaction; only
        // the paths that call commitTransaction commit their work.
        this.getDatabase().beginTransaction();
        try {
            // The app record update is part of the same transaction as the counters and event rows
            // written below.
            createOrUpdateAppRecord(appMetadata);
            boolean equals = StringTable.lookup(14828).equals(event.name);
            String negatedEventName = StringTable.lookup(14829);
            String name = event.name;
            // Three names are value events; a fourth name joins them only for the user-property
            // update.
            boolean isValueEvent = equals || StringTable.lookup(14830).equals(name) || negatedEventName.equals(name);
            boolean tracksUserProperty = StringTable.lookup(14831).equals(name) || isValueEvent;
            EventParams params = event.params;
            if (tracksUserProperty) {
                String propertySuffix = params.bundle.getString(StringTable.lookup(14832));
                String amountKey = StringTable.lookup(14833);
                BaseBundle baseBundle = params.bundle;
                long amount;
                if (isValueEvent) {
                    // The value is scaled by one million. If it is exactly zero, the long
                    // parameter is scaled instead. For example, a value of 2.5 gives 2,500,000,
                    // and a value of 0 with a long parameter of 3 gives 3,000,000.
                    double value = params.getValue() * 1E06;
                    if (value == 0.0) {
                        value = Long.valueOf(baseBundle.getLong(amountKey)).longValue() * 1E06;
                    }
                    // Rejects results outside the long range and NaN, since NaN fails both
                    // comparisons. The warning is logged, the app-record update is committed, and
                    // the event is not stored.
                    if (!(value <= 9.223372036854776E18) || !(value >= -9.223372036854776E18)) {
                        this.app.getLogger().warn().logPair(StringTable.lookup(14834), Logger2.wrapAppId(eventAppId), value);
                        this.getDatabase().commitTransaction();
                        return;
                    }
                    // Rounded to a long and negated for the negated event name, so 2.5 becomes
                    // -2,500,000 for that name.
                    amount = Math.round(value);
                    if (negatedEventName.equals(name)) {
                        amount = -amount;
                    }
                } else {
                    // Non-value events use the long parameter without scaling.
                    amount = Long.valueOf(baseBundle.getLong(amountKey));
                }
                // The suffix is uppercased with Locale.US so the pattern check does not depend on
                // the device locale; a missing or non-matching suffix skips the property update
                // but the event still continues.
                if (!TextUtils.isEmpty(propertySuffix)) {
                    String upperCase = propertySuffix.toUpperCase(Locale.US);
                    if (upperCase.matches(StringTable.lookup(14835))) {
                        String prefix = StringTable.lookup(14836);
                        String propertyName;
                        // The suffix is already known to be non-empty here, so the concat branch
                        // is the one taken.
                        if (upperCase.length() != 0) {
                            propertyName = prefix.concat(upperCase);
                        } else {
                            propertyName = new String(prefix);
                        }
                        UserProperty existing = this.getDatabase().readUserProperty(eventAppId, propertyName);
                        UserProperty userProperty;
                        // An existing Long property is incremented: a stored 5,000,000 plus an
                        // amount of 2,500,000 gives 7,500,000. A missing property, or one holding
                        // a non-Long value, is replaced by a new property holding just the amount.
                        if (existing != null && existing.value instanceof Long) {
                            long longValue = (Long) existing.value;
                            userProperty = new UserProperty(eventAppId, event.source, propertyName, ((Clock) this.app.getClock()).currentTimeMillis(), Long.valueOf(longValue + amount));
                        } else {
                            MeasurementDatabase db = this.getDatabase();
                            // One less than the configured user-property maximum, so a maximum of
                            // 25 passes "24" to the statement below.
                            int keepCount = this.app.getSettings().getInt(eventAppId, FeatureFlags.maxUserProperties) - 1;
                            Preconditions.checkNotEmpty(eventAppId);
                            db.checkOpen();
                            db.checkNotClosed();
                            try {
                                // The statement receives the app id twice plus keepCount. A
                                // SQLiteException is only logged, so creating the new property is
                                // still attempted afterwards.
                                db.getWritableDb().execSQL(StringTable.lookup(14837),
                                        new String[]{eventAppId, eventAppId, String.valueOf(keepCount)});
                            } catch (SQLiteException e) {
                                db.getLogger().error().logPair(StringTable.lookup(14838), Logger2.wrapAppId(eventAppId), e);
                            }
                            userProperty = new UserProperty(eventAppId, event.source, propertyName, ((Clock) this.app.getClock()).currentTimeMillis(), Long.valueOf(amount));
                        }
                        // A failed store logs the property and reports code 9, but processing of
                        // the event continues.
                        if (!this.getDatabase().storeUserProperty(userProperty)) {
                            this.app.getLogger().error().logTriple(StringTable.lookup(14839), Logger2.wrapAppId(eventAppId), this.app.getFormatter().formatUserPropertyName(userProperty.name), userProperty.value);
                            this.app.getEventHelper().reportEventInternal(this.eventLimiter, eventAppId, 9, null, null, 0);
                        }
                    }
                }
            }
            boolean isPublicName = EventBundleHelper.isPublicName(name);
            boolean isErrorEvent = errorEventName.equals(name);
            this.app.getEventHelper();
            // One more than the number of parcelable items, so a bundle with two such items counts
            // as 3.
            long itemCount = EventBundleHelper.countParcelableItems(params) + 1L;
            // Counters for the current day are incremented before any limit is checked, so
            // rejected events still count.
            EventCounter counter = this.getDatabase().updateCounters(this.getCurrentDay(), eventAppId, itemCount, true, isPublicName, false, isErrorEvent, false);
            // Once over the daily limit, the excess is logged only when excess % 1000 == 1. With a
            // limit of 100000, event 100001 (excess 1) and event 101001 (excess 1001) are logged,
            // but those in between are not. The counter update is committed and the event is
            // dropped.
            long dailyExcess = counter.dailyEvents - ((Integer) FeatureFlags.maxEventsPerDay.get(null)).intValue();
            if (dailyExcess > 0L) {
                if (dailyExcess % 1000L == 1L) {
                    this.app.getLogger().error().logPair(StringTable.lookup(14840), Logger2.wrapAppId(eventAppId), counter.dailyEvents);
                }
                this.getDatabase().commitTransaction();
                return;
            }
            if (isPublicName) {
                // The same thinned logging applies to public names, but every rejected public
                // event is also reported with code 16.
                long publicExcess = counter.publicEvents - ((Integer) FeatureFlags.maxPublicEventsPerDay.get(null)).intValue();
                if (publicExcess > 0L) {
                    if (publicExcess % 1000L == 1L) {
                        this.app.getLogger().error().logPair(StringTable.lookup(14841), Logger2.wrapAppId(eventAppId), counter.publicEvents);
                    }
                    this.app.getEventHelper().reportEventInternal(this.eventLimiter, eventAppId, 16, StringTable.lookup(14842), event.name, 0);
                    this.getDatabase().commitTransaction();
                    return;
                }
            }
            if (isErrorEvent) {
                // The configured limit is clamped to 0..1,000,000, and the log appears only when
                // the excess is exactly 1, that is for the first rejected error event of the day.
                long errorExcess = counter.errorEvents - Math.max(0, Math.min(1000000, this.app.getSettings().getInt(appId, FeatureFlags.maxErrorEventsPerDay)));
                if (errorExcess > 0L) {
                    if (errorExcess == 1L) {
                        this.app.getLogger().error().logPair(StringTable.lookup(14843), Logger2.wrapAppId(eventAppId), counter.errorEvents);
                    }
                    this.getDatabase().commitTransaction();
                    return;
                }
            }
            // The parameters are copied into a bundle and the event source is added before the
            // bundle is stored with the record.
            Bundle eventBundle = params.toBundle();
            this.app.getEventHelper().putTypedValue(eventBundle, StringTable.lookup(14844), event.source);
            MetricsHelper helper = this.app.getEventHelper();
            helper.getClass();
            boolean appIdEmpty = TextUtils.isEmpty(eventAppId);
            String defaultValue = StringTable.lookup(14845);
            boolean isDebugApp;
            if (appIdEmpty) {
                isDebugApp = false;
            } else {
                // The app counts as the debug app when a stored setting, read with defaultValue as
                // its fallback, equals the event's app id; an empty app id never matches.
                isDebugApp = helper.getSettings().getString(StringTable.lookup(14846), defaultValue).equals(eventAppId);
            }
            String flagParamKey = StringTable.lookup(14847);
            // Both markers are set to 1. The second key, flagParamKey, later forces uploadNow when
            // the stored parameters are scanned.
            if (isDebugApp) {
                this.app.getEventHelper().putTypedValue(eventBundle, StringTable.lookup(14848), 1L);
                this.app.getEventHelper().putTypedValue(eventBundle, flagParamKey, 1L);
            }
            // For one event name only, a stored Long user property is copied into the bundle under
            // its own name.
            if (StringTable.lookup(14849).equals(name)) {
                UserProperty storedProperty = this.getDatabase().readUserProperty(appId, storedPropertyName);
                if (storedProperty != null && storedProperty.value instanceof Long) {
                    this.app.getEventHelper().putTypedValue(eventBundle, storedPropertyName, storedProperty.value);
                }
            }
            // Any positive number of deleted old event rows is logged as a warning.
            long deletedRows = this.getDatabase().deleteOldEvents(eventAppId);
            if (deletedRows > 0L) {
                this.app.getLogger().warn().logPair(StringTable.lookup(14850), Logger2.wrapAppId(eventAppId), deletedRows);
            }
            EventRecord eventRecord = new EventRecord(this.app, event.source, eventAppId, event.name, event.timestamp, eventBundle);
            String recordName = eventRecord.name;
            // Events are aggregated per app id and event name; a null result means this name has
            // not been seen for the app.
            EventRecord2 existingAggregate = this.getDatabase().getUserRecord(eventAppId, recordName);
            EventRecord2 aggregate;
            if (existingAggregate == null) {
                long rowCount = this.getDatabase().getRowCount(eventAppId);
                AppSettings settings = this.app.getSettings();
                settings.getClass();
                q7.b();
                FlagKey limitsFlag = FeatureFlags.customLimitsEnabled;
                boolean customLimits = settings.isFlagEnabled(null, limitsFlag);
                int defaultLimit = 500;
                // The limit is 500 unless custom limits are enabled, in which case the setting is
                // clamped to 500..2000 (3000 becomes 2000). Only public names are rejected at the
                // limit; other names always get a new aggregate.
                if (rowCount >= (customLimits ? Math.max(Math.min(settings.getInt(eventAppId, FeatureFlags.maxEventNames), 2000), 500) : 500) && isPublicName) {
                    ErrorLogger errorLog = this.app.getLogger().error();
                    String message = StringTable.lookup(14851);
                    ErrorCode loggedAppId = Logger2.wrapAppId(eventAppId);
                    String formattedName = this.app.getFormatter().formatEventName(recordName);
                    AppSettings limitSettings = this.app.getSettings();
                    limitSettings.getClass();
                    q7.b();
                    errorLog.logTriple(message, loggedAppId, formattedName,
                            limitSettings.isFlagEnabled(null, limitsFlag)
                            ? Math.max(Math.min(limitSettings.getInt(eventAppId, FeatureFlags.maxEventNames), 2000), 500) : defaultLimit);
                    // Rejected new names are logged with the effective limit and reported with
                    // code 8. Returning here skips scheduleUpload.
                    this.app.getEventHelper().reportEventInternal(this.eventLimiter, eventAppId, 8, null, null, 0);
                    return;
                }
                aggregate = new EventRecord2(eventAppId, recordName, eventRecord.timestamp);
            } else {
                // For a known name, the record is rebuilt using the previous last timestamp, and
                // the aggregate keeps every existing field except the last timestamp, which takes
                // the record's.
                eventRecord = eventRecord.withPreviousTimestamp(this.app, existingAggregate.lastTimestamp);
                long recordTimestamp = eventRecord.timestamp;
                aggregate = new EventRecord2(existingAggregate.appId, existingAggregate.name, existingAggregate.count,
                        existingAggregate.bundleCount, existingAggregate.rawCount, recordTimestamp,
                        existingAggregate.lastBundledDay, existingAggregate.sampleId, existingAggregate.sampleRate,
                        existingAggregate.sampleTimestamp, existingAggregate.sampled);
            }
            // Written before the bundle is built, so the aggregate row exists even if storing the
            // bundle fails later.
            this.getDatabase().insertRawEvent(aggregate);
            clearPending();
            checkInitialized();
            String recordAppId = eventRecord.appId;
            Preconditions.checkNotEmpty(recordAppId);
            // Both ids come from appMetadata.appId, so this argument check holds whenever the
            // record was built from the same metadata.
            Preconditions.checkArgument(recordAppId.equals(appId));
            a1_2 bundleBuilder = b1_2.o0();
            // Every write below follows the same form: if bundleBuilder.c is set, c() is called
            // and the flag cleared, and then a static b1_2 method writes into bundleBuilder.b.
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.q((b1_2) bundleBuilder.b);
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.A((b1_2) bundleBuilder.b);
            // The app id, GMP app id and instance id are each written only when non-empty.
            if (!TextUtils.isEmpty(appId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.N0((b1_2) bundleBuilder.b, appId);
            }
            if (!TextUtils.isEmpty(gmpAppId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.I0((b1_2) bundleBuilder.b, gmpAppId);
            }
            if (!TextUtils.isEmpty(appInstanceId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.Q0((b1_2) bundleBuilder.b, appInstanceId);
            }
            long versionCode = appMetadata.versionCode;
            // Integer.MIN_VALUE marks an absent version code and is skipped; any other value is
            // cast to int, which keeps only its low 32 bits.
            if (versionCode != -2147483648L) {
                int intVersionCode = (int) versionCode;
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.L0((b1_2) bundleBuilder.b, intVersionCode);
            }
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The version number is written unconditionally, even when it is zero.
            b1_2.M0((b1_2) bundleBuilder.b, appVersionNumber);
            if (!TextUtils.isEmpty(appInstanceIdToken)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.g1((b1_2) bundleBuilder.b, appInstanceIdToken);
            }
            r7.b();
            AppSettings consentSettingsHolder = this.app.getSettings();
            FlagKey consentFlag = FeatureFlags.consentEnabled;
            boolean consentEnabled = consentSettingsHolder.isEnabled(consentFlag);
            String consentSettings = appMetadata.consentSettings;
            if (consentEnabled) {
                // Stored consent for the app is merged with the consent settings from the
                // metadata, and the serialized result is added only when the consent flag is on.
                String serialized = getConsentState(appId).merge(ConfigReader.fromName(consentSettings)).serialize();
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.t1((b1_2) bundleBuilder.b, serialized);
            }
            b9.b();
            // With the flag off, the fallback id fills M() only when it is empty; with the flag
            // on, the alternate id gets the first chance.
            if (!this.app.getSettings().isAppFlagEnabled(appId, FeatureFlags.fallbackIdEnabled)) {
                if (TextUtils.isEmpty(((b1_2) bundleBuilder.b).M()) && !TextUtils.isEmpty(fallbackAppId)) {
                    bundleBuilder.s(fallbackAppId);
                }
            } else {
                if (TextUtils.isEmpty(((b1_2) bundleBuilder.b).M()) && !TextUtils.isEmpty(appMetadata.alternateId)) {
                    String alternateId = appMetadata.alternateId;
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.r1((b1_2) bundleBuilder.b, alternateId);
                }
                // the fallback id is only used when neither id is present
                if (TextUtils.isEmpty(((b1_2) bundleBuilder.b).M()) && TextUtils.isEmpty(bundleBuilder.v())
                        && !TextUtils.isEmpty(fallbackAppId)) {
                    bundleBuilder.s(fallbackAppId);
                }
            }
            long certificateHash = appMetadata.certificateHash;
            // A certificate hash of zero is treated as absent.
            if (certificateHash != 0L) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.V0((b1_2) bundleBuilder.b, certificateHash);
            }
            long firstOpenTimestamp = appMetadata.firstOpenTimestamp;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The first-open timestamp is always written, even when it is zero.
            b1_2.f1((b1_2) bundleBuilder.b, firstOpenTimestamp);
            ArrayList idList = this.getEncoder().getIdList();
            // The id list is attached only when getIdList returns non-null.
            if (idList != null) {
                bundleBuilder.j(idList);
            }
            // Computed again regardless of the consent flag, because it gates the ad id, the new
            // app record's resolved id and the tracking id below.
            ConfigReader consent = getConsentState(appId).merge(ConfigReader.fromName(consentSettings));
            r7.b();
            // The whole ad-id block is skipped when the consent flag is on and ad storage is not
            // granted.
            if (!this.app.getSettings().isEnabled(consentFlag) || consent.isAdStorageGranted()) {
                AdIdProvider idProvider = this.appIdResolver;
                idProvider.getClass();
                r7.b();
                Pair pair;
                // When the resolver's flag check is on and ad storage is not granted, the pair is
                // defaultValue with FALSE and no resolution happens.
                if (idProvider.getSettings().isFlagEnabled(null, consentFlag) && !consent.isAdStorageGranted()) {
                    pair = new Pair<>(defaultValue, Boolean.FALSE);
                } else {
                    pair = idProvider.resolveAdId(appId);
                }
                if (!TextUtils.isEmpty((CharSequence) pair.first)) {
                    // A non-empty ad id is written only if the metadata enables ad-id reporting;
                    // the second element is written only when it is non-null.
                    if (appMetadata.adIdReportingEnabled) {
                        String first = (String) pair.first;
                        if (bundleBuilder.c) {
                            bundleBuilder.c();
                            bundleBuilder.c = false;
                        }
                        b1_2.W0((b1_2) bundleBuilder.b, first);
                        Object second = pair.second;
                        if (second != null) {
                            boolean booleanValue = (Boolean) second;
                            if (bundleBuilder.c) {
                                bundleBuilder.c();
                                bundleBuilder.c = false;
                            }
                            b1_2.x((b1_2) bundleBuilder.b, booleanValue);
                        }
                    }
                } else if (!this.app.getDeviceInfo().isRestrictedContext(this.app.getContext())) {
                    if (appMetadata.secureIdEnabled) {
                        ((ia) fa.b.a()).getClass();
                        if (!this.app.getSettings().isAppFlagEnabled(appId, FeatureFlags.skipSecureId)) {
                            // A null result is logged and replaced by a constant; an empty result
                            // is only logged and still written as empty.
                            String secureId = Settings.Secure.getString(this.app.getContext().getContentResolver(), StringTable.lookup(14852));
                            if (secureId == null) {
                                this.app.getLogger().warn().logValue(Logger2.wrapAppId(bundleBuilder.n()), StringTable.lookup(14853));
                                secureId = StringTable.lookup(14854);
                            } else if (secureId.isEmpty()) {
                                this.app.getLogger().warn().logValue(Logger2.wrapAppId(bundleBuilder.n()), StringTable.lookup(14855));
                            }
                            bundleBuilder.q(secureId);
                        }
                    }
                }
            }
            // Model, OS release, timezone offset in minutes (cast to int) and locale are always
            // written.
            this.app.getDeviceInfo().checkReady();
            String model = Build.MODEL;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.w0((b1_2) bundleBuilder.b, model);
            this.app.getDeviceInfo().checkReady();
            String release = Build.VERSION.RELEASE;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.f0((b1_2) bundleBuilder.b, release);
            int timezoneOffset = (int) this.app.getDeviceInfo().getTimezoneOffsetMinutes();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.A0((b1_2) bundleBuilder.b, timezoneOffset);
            String locale = this.app.getDeviceInfo().getLocaleString();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.C0((b1_2) bundleBuilder.b, locale);
            AppSettings sourceSettings = this.app.getSettings();
            FlagKey omitSourceFlag = FeatureFlags.omitSourceInfo;
            // The same flag also decides whether a newly created app record stores sourceInfo.
            if (!sourceSettings.isEnabled(omitSourceFlag)) {
                bundleBuilder.o(appMetadata.sourceInfo);
            }
            if (this.app.isServiceProcess()) {
                r7.b();
                this.app.getSettings().isEnabled(consentFlag);
                bundleBuilder.n();
                if (!TextUtils.isEmpty((CharSequence) null)) {
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    ((b1_2) bundleBuilder.b).getClass();
                    throw null;
                }
            }
            // A new record is built and upserted only when none exists; an existing record was
            // already updated at the start of the transaction.
            AppRecord appRecord = this.getDatabase().readAppInfo(appId);
            if (appRecord == null) {
                appRecord = new AppRecord(this.app, appId);
                r7.b();
                String sessionId;
                // With the consent flag on, the session id is derived from the merged consent;
                // otherwise it is a random id.
                if (this.app.getSettings().isEnabled(consentFlag)) {
                    sessionId = getSessionId(consent);
                } else {
                    sessionId = generateRandomId();
                }
                appRecord.setSessionId(sessionId);
                appRecord.setGmpVersion(appMetadata.gmpVersion);
                appRecord.setAppInstanceIdToken(appInstanceIdToken);
                r7.b();
                // The resolved id is stored when the consent flag is off, or when it is on and ad
                // storage is granted.
                if (this.app.getSettings().isEnabled(consentFlag)) {
                    if (consent.isAdStorageGranted()) {
                        appRecord.setResolvedId(this.appIdResolver.resolveId(appId));
                    }
                } else {
                    appRecord.setResolvedId(this.appIdResolver.resolveId(appId));
                }
                // A fresh record starts with its bundle index and both bundle bounds at zero.
                appRecord.setCurrentBundleIndex(0L);
                appRecord.setLastBundleStart(0L);
                appRecord.setLastBundleEnd(0L);
                appRecord.setAppInstanceId(appInstanceId);
                appRecord.setVersionCode(versionCode);
                appRecord.setGmpAppId(gmpAppId);
                appRecord.setAppVersionNumber(appVersionNumber);
                appRecord.setCertificateHash(certificateHash);
                appRecord.setMeasurementEnabled(measurementEnabled);
                if (!this.app.getSettings().isEnabled(omitSourceFlag)) {
                    appRecord.setSourceInfo(appMetadata.sourceInfo);
                }
                appRecord.setFirstOpenTimestamp(appMetadata.firstOpenTimestamp);
                this.getDatabase().upsertAppInfo(appRecord);
            }
            r7.b();
            // The tracking id is added when analytics storage is granted or the consent flag is
            // off, and only if the record has one.
            if ((!this.app.getSettings().isEnabled(consentFlag) || consent.isAnalyticsStorageGranted()) && !TextUtils.isEmpty(appRecord.getTrackingId())) {
                String trackingId = appRecord.getTrackingId();
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.Z0((b1_2) bundleBuilder.b, trackingId);
            }
            if (!TextUtils.isEmpty(appRecord.getInstallId())) {
                String installId = appRecord.getInstallId();
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.k1((b1_2) bundleBuilder.b, installId);
            }
            // Each stored user property becomes a property builder carrying its name and
            // timestamp. Three value resets run before the one typed value is set.
            List properties = this.getDatabase().readUserProperties(appId);
            for (int index = 0; index < properties.size(); index++) {
                i1_2 propertyBuilder = j1_2.F();
                propertyBuilder.f(((UserProperty) properties.get(index)).name);
                propertyBuilder.g(((UserProperty) properties.get(index)).timestamp);
                MetricsHelper encoder = this.getEncoder();
                Object propertyValue = ((UserProperty) properties.get(index)).value;
                encoder.getClass();
                Preconditions.checkNotNull(propertyValue);
                if (propertyBuilder.c) {
                    propertyBuilder.c();
                    propertyBuilder.c = false;
                }
                j1_2.s((j1_2) propertyBuilder.b);
                if (propertyBuilder.c) {
                    propertyBuilder.c();
                    propertyBuilder.c = false;
                }
                j1_2.u((j1_2) propertyBuilder.b);
                if (propertyBuilder.c) {
                    propertyBuilder.c();
                    propertyBuilder.c = false;
                }
                j1_2.y((j1_2) propertyBuilder.b);
                // Only String, Long and Double values are encoded. Any other type is logged, and
                // the builder is still added without a value.
                if (propertyValue instanceof String) {
                    String stringValue = (String) propertyValue;
                    if (propertyBuilder.c) {
                        propertyBuilder.c();
                        propertyBuilder.c = false;
                    }
                    j1_2.w((j1_2) propertyBuilder.b, stringValue);
                } else if (propertyValue instanceof Long) {
                    propertyBuilder.h((Long) propertyValue);
                } else if (propertyValue instanceof Double) {
                    double doubleValue = (Double) propertyValue;
                    if (propertyBuilder.c) {
                        propertyBuilder.c();
                        propertyBuilder.c = false;
                    }
                    j1_2.o((j1_2) propertyBuilder.b, doubleValue);
                } else {
                    Logger2 logger = encoder.getLogger();
                    logger.valueLog.logValue(propertyValue, StringTable.lookup(14856));
                }
                bundleBuilder.g(propertyBuilder);
            }
            boolean uploadNow = false;
            // A failure to store the bundle is logged and leaves this block, so no session upsert
            // happens, yet the transaction is still committed.
            storeBundle:
            {
                long bundleRowId;
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // The returned row id links the session upsert to this stored bundle.
                    bundleRowId = this.getDatabase().storeRawBundle((b1_2) bundleBuilder.e());
                } catch (IOException e) {
                    this.app.getLogger().error().logPair(StringTable.lookup(14857), Logger2.wrapAppId(bundleBuilder.n()), e);
                    break storeBundle;
                }
                MeasurementDatabase db = this.getDatabase();
                EventParams recordParams = eventRecord.params;
                // A null parameter set leaves uploadNow false.
                if (recordParams != null) {
                    Iterator iterator = recordParams.iterator();
                    while (true) {
                        s6 paramIterator = (s6) iterator;
                        if (paramIterator.hasNext()) {
                            // Non-matching keys keep the scan going; a match falls through to set
                            // uploadNow.
                            if (!flagParamKey.equals((String) paramIterator.next())) {
                                continue;
                            }
                        } else {
                            // With no marker found, only realtime events below the daily realtime
                            // cap upload now. With a cap of 10, 9 counted events gives true and 10
                            // gives false.
                            boolean realtime = this.getStorage().isRealtimeEvent(recordAppId, eventRecord.name);
                            EventCounter counts = this.getDatabase().getCounts(this.getCurrentDay(), eventRecord.appId, false, false);
                            if (!realtime) {
                                break;
                            }
                            long realtimeEvents = counts.realtimeEvents;
                            AppSettings realtimeSettings = this.app.getSettings();
                            realtimeSettings.getClass();
                            if (realtimeEvents >= realtimeSettings.getInt(recordAppId, FeatureFlags.maxRealtimeEvents)) {
                                break;
                            }
                        }
                        uploadNow = true;
                        break;
                    }
                }
                // A successful session upsert resets lastSessionUpdate to zero.
                if (db.upsertSession(eventRecord, bundleRowId, uploadNow)) {
                    this.lastSessionUpdate = 0L;
                }
            }
            this.getDatabase().commitTransaction();
        } finally {
            // Ends the transaction on every exit path, including early returns and exceptions.
            this.getDatabase().endTransaction2();
        }
        // Reached only when the try block completes without returning, so dropped and rejected
        // events never schedule an upload.
        scheduleUpload();
        // Elapsed nanoseconds are rounded to milliseconds: 1,499,999 ns logs 1 ms and 1,500,000 ns
        // logs 2 ms.
        this.app.getLogger().verbose()
                .logValue((System.nanoTime() - nanoTime + 500000L) / 1000000L, StringTable.lookup(14858));
    }
}
