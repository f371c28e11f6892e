/*
 * Handles app metadata that reaches the measurement side. It refreshes the stored per-app record,
 * keeps certain user properties in step with the metadata and, when no matching counter exists
 * yet, emits first-run events built from package-manager facts. processAppMetadata drives the main
 * path inside one database transaction and calls createOrUpdateAppRecord. That method either
 * writes every field and relies on the record's dirty flag, or compares each field itself,
 * depending on a feature flag. processConditionalProperty removes a stored conditional property
 * and can replay its clear event. Each entry point calls ensureReady and checkInitialized before
 * it touches the database, and several steps assert the worker thread through checkOnWorkerThread.
 */
package app.measurement;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.Preconditions;
import app.proxy.StringTable;
import app.wrappers.PackageInspector;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.o8;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.y6;

/**
 * Callback that turns incoming app metadata and conditional properties into database writes and
 * events. The shown methods read the clock, settings, logger and context through app, reach
 * per-app in-memory state through appDelegate, and get advertising ids from appIdResolver.
 */
public final class AppEventHandler implements EventHandlerCallback {
    public MeasurementUtils sessionState;
    /**
     * Read through requireInitialized before use, both when per-app entries in appState are
     * dropped and in getStorage.
     */
    public final ServiceHelper appDelegate;
    public final AppContext app;
    public AppInfoStore appInfo;

    /**
     * Source of the advertising id written into app records when consent allows it or gating is
     * off.
     */
    public AdIdProvider appIdResolver;
    public NetworkChangeReceiver batchTask;
    public long lastRunTime;
    public final ConfigHelper configHelper;
    public int retryCount;

    public MeasurementDatabase database;

    public UploadScheduler eventStore;

    /**
     * Rejects null metadata, an empty appId and non-uploadable metadata first. Disabled
     * measurement only refreshes the app record. Otherwise one transaction syncs the
     * personalization property, purges data when the primary or secondary ids changed, reports a
     * version change, refreshes the record and, when no counter row exists yet, emits the
     * first-run events.
     */
    public final void processAppMetadata(AppMetadata metadata) {
        // These keys are read before any early return because both first-run bundles and the purge
        // below use them; appIdSelection is the WHERE clause for every delete.
        String updatedSystemAppKey = StringTable.get(14764);
        String systemAppKey = StringTable.get(14765);
        String previousCountKey = StringTable.get(14766);
        String updatedInstallKey = StringTable.get(14767);
        String appIdSelection = StringTable.get(14768);

        ensureReady();
        checkInitialized();
        Preconditions.checkNotNull(metadata);
        String appId = metadata.appId;
        Preconditions.checkNotEmpty(appId);

        if (!isUploadable(metadata)) {
            return;
        }

        AppRecord appRecord = getDatabase().readAppInfo(appId);
        String primaryAppId = metadata.primaryAppId;
        // A stored record that had no primary app id now gains one. Its upload timestamp is reset
        // to 0 and saved, and the cached appState entry for this app is removed on the worker
        // thread, so later work starts from the rewritten row.
        if (appRecord != null && TextUtils.isEmpty(appRecord.getPrimaryAppId()) && !TextUtils.isEmpty(primaryAppId)) {
            appRecord.setUploadTimestamp(0L);
            getDatabase().upsertAppInfo(appRecord);
            ServiceHelper appDelegate = this.appDelegate;
            requireInitialized(appDelegate);
            appDelegate.checkOnWorkerThread();
            appDelegate.appState.remove(appId);
        }
        // With measurement off no events are built; the record is still refreshed so the disabled
        // state is persisted.
        if (!metadata.measurementEnabled) {
            createOrUpdateAppRecord(metadata);
            return;
        }

        long eventTimestamp = metadata.timestamp;
        // A timestamp of 0 means the caller gave none, so the current wall-clock time is used. The
        // getClass() call only throws a NullPointerException when clock is null; the time itself
        // comes from System.currentTimeMillis().
        if (eventTimestamp == 0L) {
            app.clock.getClass();
            eventTimestamp = System.currentTimeMillis();
        }

        DeviceInfo deviceInfo = app.getDeviceInfo();
        Context context = app.context;
        // Clearing the cached id and its time on the worker thread forces the next reader to fetch
        // it again.
        deviceInfo.checkOnWorkerThread();
        deviceInfo.cachedId = null;
        deviceInfo.cachedIdTime = 0L;

        EventLogger logger = app.logger;
        int appType = metadata.appType;
        // Only types 0 and 1 are known; anything else is treated as 0
        if (appType != 0 && appType != 1) {
            AppContext.checkComponent(logger);
            logger.warn.log(StringTable.get(14769), EventLogger.wrapAppId(appId), Integer.valueOf(appType));
            appType = 0;
        }

        // commitTransaction is reached only when the whole body finishes without throwing;
        // endTransaction always runs in the finally block.
        getDatabase().beginTransaction();
        try {
            UserProperty property = getDatabase().readUserProperty(appId, StringTable.get(14770));
            // The property is only managed here when none is stored or its origin equals the
            // string at entry 14771, so values set through another origin are left alone.
            if (property == null || StringTable.get(14771).equals(property.origin)) {
                Boolean personalization = metadata.personalizationEnabled;
                // A non-null flag is stored as 1 or 0, and only when no property exists or the
                // stored value differs. A null flag with an existing property writes an attribute
                // whose value is null through setUserAttribute.
                if (personalization != null) {
                    UserAttribute attribute = new UserAttribute(
                        StringTable.get(14772),
                        StringTable.get(14773),
                        eventTimestamp,
                        Long.valueOf(personalization.booleanValue() ? 1L : 0L));
                    if (property == null || !property.value.equals(attribute.value)) {
                        storeUserProperty(attribute, metadata);
                    }
                } else if (property != null) {
                    UserAttribute userAttribute = new UserAttribute(
                        StringTable.get(14774),
                        StringTable.get(14775),
                        eventTimestamp,
                        null);
                    setUserAttribute(userAttribute, metadata);
                }
            }

            // Read again inside the transaction so the comparison below sees the row as it stands
            // now, including the upload timestamp reset above.
            appRecord = getDatabase().readAppInfo(appId);
            if (appRecord != null) {
                app.getBundleHelper();
                // When valuesDiffer reports that the primary or secondary id changed against the
                // stored record, this app's rows are deleted from ten tables and the record is
                // treated as unknown.
                if (EventBundleHelper.valuesDiffer(
                    primaryAppId, appRecord.getPrimaryAppId(), metadata.secondaryAppId, appRecord.getSecondaryAppId())) {
                    AppContext.checkComponent(logger);
                    logger.warn.logWithArg(
                        EventLogger.wrapAppId(appRecord.getAppId()),
                        StringTable.get(14776));
                    MeasurementDatabase database = getDatabase();
                    String appId2 = appRecord.getAppId();
                    database.checkReady();
                    database.checkOnWorkerThread();
                    Preconditions.checkNotEmpty(appId2);
                    try {
                        SQLiteDatabase db = database.getWritableDatabase();
                        String[] args = new String[1];
                        args[0] = appId2;
                        // Each delete returns its row count, so deletedRows is the total across
                        // all ten tables; an info line is logged only when that total is above
                        // zero.
                        int deletedRows = 0;
                        deletedRows = deletedRows + db.delete(StringTable.get(14777), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14778), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14779), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14780), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14781), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14782), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14783), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14784), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14785), appIdSelection, args);
                        deletedRows = deletedRows + db.delete(StringTable.get(14786), appIdSelection, args);
                        if (deletedRows > 0) {
                            database.getLogger().info.log(StringTable.get(14787), appId2, deletedRows);
                        }
                    } catch (SQLiteException e) {
                        database.getLogger().error.log(StringTable.get(14788), EventLogger.wrapAppId(appId2), e);
                    }
                    // Setting the record to null skips the version-change event below, because the
                    // app is handled as if first seen.
                    appRecord = null;
                }
            }
            // Report a version change of an already known app
            if (appRecord != null &&
                ((appRecord.getVersionCode() != -2147483648L && appRecord.getVersionCode() != metadata.versionCode) ||
                        (appRecord.getVersionCode() == -2147483648L && appRecord.getVersionName() != null &&
                                !appRecord.getVersionName().equals(metadata.versionName))
                )) {
                Bundle bundle = new Bundle();
                // The event carries the previous version name taken from the stored record, not
                // the new one.
                bundle.putString(StringTable.get(14789), appRecord.getVersionName());
                EventParcel event = new EventParcel(StringTable.get(14790), new EventParams(bundle), StringTable.get(14791), eventTimestamp);
                processQueuedEvents(event, metadata);
            }
            // Runs after the version-change event has been handed on, so the stored record still
            // held the old version while that event was processed.
            createOrUpdateAppRecord(metadata);
            EventCounter eventRecord = null;
            // The counter name depends on appType. A null result means nothing was recorded yet
            // for this app, which selects the first-run path.
            if (appType == 0) {
                eventRecord = getDatabase().getUserRecord(appId, StringTable.get(14792));
            } else if (appType == 1) {
                eventRecord = getDatabase().getUserRecord(appId, StringTable.get(14793));
            }
            if (eventRecord != null) {
                // For an already known app an event with an empty bundle is sent only when the
                // metadata asks for it; no first-run data is built.
                if (metadata.sendEventForExisting) {
                    Bundle bundle = new Bundle();
                    EventParcel event = new EventParcel(
                        StringTable.get(14814),
                        new EventParams(bundle),
                        StringTable.get(14815),
                        eventTimestamp);
                    handleEvent(event, metadata);
                }
            } else {
                // Start of the next full hour
                long nextHour = (eventTimestamp / 3600000L + 1L) * 3600000L;
                AppSettings settings = app.settings;
                String deferredKey = StringTable.get(14794);
                String markerKey = StringTable.get(14795);
                String baseKey = StringTable.get(14796);
                String featureKey = StringTable.get(14797);
                boolean deferredFlag = metadata.deferredFlag;
                if (appType == 0) {
                    UserAttribute attribute2 = new UserAttribute(
                        StringTable.get(14798),
                        StringTable.get(14799),
                        eventTimestamp,
                        Long.valueOf(nextHour));
                    storeUserProperty(attribute2, metadata);
                    ensureReady();
                    // The first-open is recorded for this appId before the bundle is built and
                    // handed to handleEvent.
                    app.installTracker.recordFirstOpen(appId);
                    ensureReady();
                    checkInitialized();
                    Bundle firstBundle = new Bundle();
                    // Every flag starts with a defined value (two at 1, four at 0), so the event
                    // carries them all even when the package manager cannot be queried.
                    firstBundle.putLong(baseKey, 1L);
                    firstBundle.putLong(markerKey, 1L);
                    firstBundle.putLong(updatedInstallKey, 0L);
                    firstBundle.putLong(previousCountKey, 0L);
                    firstBundle.putLong(systemAppKey, 0L);
                    firstBundle.putLong(updatedSystemAppKey, 0L);
                    if (settings.isEnabled(appId, FeatureFlags.FIRST_OPEN_EXTRA_PARAM)) {
                        firstBundle.putLong(featureKey, 1L);
                    }

                    if (deferredFlag) {
                        firstBundle.putLong(deferredKey, 1L);
                    }
                    MeasurementDatabase db2 = getDatabase();
                    Preconditions.checkNotEmpty(appId);
                    db2.checkOnWorkerThread();
                    db2.checkReady();
                    // The stored count is read on the worker thread; it feeds both the
                    // updated-install decision and the parameter set near the end of this branch.
                    long previousCount = db2.getPreviousCount(appId);
                    // Without a package manager all package-based flags keep their 0 defaults, and
                    // only the error is logged.
                    if (context.getPackageManager() == null) {
                        AppContext.checkComponent(logger);
                        logger.error.logWithArg(EventLogger.wrapAppId(appId), StringTable.get(14800));
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = PackageInspector.from(context).getPackageInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException exception) {
                            AppContext.checkComponent(logger);
                            logger.error.log(StringTable.get(14801), EventLogger.wrapAppId(appId), exception);
                            packageInfo = null;
                        }

                        // Missing package info or a firstInstallTime of 0 stores no install
                        // attribute at all.
                        if (packageInfo != null && packageInfo.firstInstallTime != 0L) {
                            boolean freshInstall;
                            // Install and last-update times that differ mean the package was
                            // updated after install. The updated-install flag is then set unless
                            // PREVIOUS_COUNT_CHECK is on and previousCount is non-zero; with the
                            // flag on and a count of 3 it stays 0.
                            if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) {
                                if (!settings.isEnabled(null, FeatureFlags.PREVIOUS_COUNT_CHECK) || previousCount == 0L) {
                                    firstBundle.putLong(updatedInstallKey, 1L);
                                }
                                freshInstall = false;
                            } else {
                                freshInstall = true;
                            }

                            // Stores 1 when install and last update coincide and 0 otherwise, so
                            // the property records whether this was a fresh install.
                            UserAttribute attribute3 = new UserAttribute(
                                StringTable.get(14802), StringTable.get(14803), eventTimestamp, Long.valueOf(freshInstall ? 1L : 0L));
                            storeUserProperty(attribute3, metadata);
                        }
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = PackageInspector.from(context).getApplicationInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException exception) {
                            AppContext.checkComponent(logger);
                            logger.error.log(StringTable.get(14804), EventLogger.wrapAppId(appId), exception);
                            applicationInfo = null;
                        }
                        if (applicationInfo != null) {
                            // Bit 1 of ApplicationInfo.flags marks a system app and bit 128 marks
                            // an updated system app; each sets its own parameter to 1.
                            if ((applicationInfo.flags & 1) != 0) {
                                firstBundle.putLong(systemAppKey, 1L);
                            }
                            if ((applicationInfo.flags & 128) != 0) {
                                firstBundle.putLong(updatedSystemAppKey, 1L);
                            }
                        }
                    }
                    // A negative count leaves the default 0 in place; for example -1 is never
                    // copied, while 0 or 4 overwrite the default.
                    if (previousCount >= 0) {
                        firstBundle.putLong(previousCountKey, previousCount);
                    }
                    EventParcel event2 = new EventParcel(
                        StringTable.get(14805),
                        new EventParams(firstBundle),
                        StringTable.get(14806),
                        eventTimestamp);
                    handleEvent(event2, metadata);
                } else if (appType == 1) {
                    UserAttribute attribute4 = new UserAttribute(StringTable.get(14807), StringTable.get(14808), eventTimestamp, Long.valueOf(nextHour));
                    storeUserProperty(attribute4, metadata);
                    ensureReady();
                    checkInitialized();
                    Bundle firstBundle2 = new Bundle();
                    firstBundle2.putLong(baseKey, 1L);
                    firstBundle2.putLong(markerKey, 1L);
                    if (settings.isEnabled(appId, FeatureFlags.FIRST_OPEN_EXTRA_PARAM)) {
                        firstBundle2.putLong(featureKey, 1L);
                    }

                    if (deferredFlag) {
                        firstBundle2.putLong(deferredKey, 1L);
                    }
                    EventParcel event3 = new EventParcel(
                        StringTable.get(14809),
                        new EventParams(firstBundle2),
                        StringTable.get(14810),
                        eventTimestamp);
                    handleEvent(event3, metadata);
                }
                // Still on the first-run path, a further event is sent unless
                // SESSION_EVENT_DISABLED is on for this app. It carries featureKey set to 1, plus
                // one more flag when FIRST_OPEN_EXTRA_PARAM is on.
                if (!settings.isEnabled(appId, FeatureFlags.SESSION_EVENT_DISABLED)) {
                    Bundle sessionBundle = new Bundle();
                    sessionBundle.putLong(featureKey, 1L);
                    if (settings.isEnabled(appId, FeatureFlags.FIRST_OPEN_EXTRA_PARAM)) {
                        sessionBundle.putLong(StringTable.get(14811), 1L);
                    }
                    EventParcel event4 = new EventParcel(
                        StringTable.get(14812),
                        new EventParams(sessionBundle),
                        StringTable.get(14813),
                        eventTimestamp);
                    handleEvent(event4, metadata);
                }
            }
            getDatabase().commitTransaction();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Rejects a null conditional, an empty appId, a null property or an empty property name before
     * anything else. With measurement off it only refreshes the app record. Otherwise it refreshes
     * the record and removes the stored conditional property in one transaction.
     */
    public final void processConditionalProperty(ConditionalEvent conditional, AppMetadata metadata) {
        Preconditions.checkNotNull(conditional);
        Preconditions.checkNotEmpty(conditional.appId);
        Preconditions.checkNotNull(conditional.property);
        Preconditions.checkNotEmpty(conditional.property.name);
        ensureReady();
        checkInitialized();
        if (!isUploadable(metadata)) {
            return;
        }
        if (metadata.measurementEnabled) {
            getDatabase().beginTransaction();
            try {
                createOrUpdateAppRecord(metadata);
                ConditionalEvent existing = getDatabase().readConditionalProperty(
                        conditional.appId,
                        conditional.property.name);
                AppContext appContext = app;
                // No stored entry means nothing to remove; only a warning is logged and the
                // transaction still commits the refreshed record.
                if (existing == null) {
                    EventLogger logger = appContext.logger;
                    AppContext.checkComponent(logger);
                    ErrorLogger errorLogger = logger.warn;
                    String str = StringTable.get(14817);
                    ErrorCode errorCode = EventLogger.wrapAppId(conditional.appId);
                    EventNameMapper eventNameMapper = appContext.eventNames;
                    AppContext.checkHelper(eventNameMapper);
                    errorLogger.log(
                            str,
                            errorCode,
                            eventNameMapper.formatUserProperty(conditional.property.name)
                    );
                } else {
                    EventLogger logger = appContext.logger;
                    AppContext.checkComponent(logger);
                    ErrorLogger errorLogger = logger.debug;
                    String str = StringTable.get(14816);
                    String eventName = conditional.appId;
                    EventNameMapper eventNameMapper = appContext.eventNames;
                    AppContext.checkHelper(eventNameMapper);
                    errorLogger.log(
                            str,
                            eventName,
                            eventNameMapper.formatUserProperty(conditional.property.name)
                    );
                    getDatabase().deleteConditionalProperty(
                            conditional.appId,
                            conditional.property.name
                    );
                    // The matching user property is deleted only when the stored conditional was
                    // active, since only then was it applied.
                    if (existing.active) {
                        getDatabase().deleteUserProperty(
                                conditional.appId,
                                conditional.property.name
                        );
                    }
                    EventParcel eventParcel = conditional.clearEvent;
                    if (eventParcel != null) {
                        EventParams params = eventParcel.params;
                        // Null params give a null bundle, which is passed on as it is to
                        // createEvent.
                        Bundle bundle = params != null ? params.toBundle() : null;
                        EventBundleHelper helper = appContext.bundleHelper;
                        AppContext.checkHelper(helper);
                        String appId = conditional.appId;
                        String origin = eventParcel.name;
                        // The new event takes the origin of the stored conditional, not of the
                        // incoming one, together with the clear event's own name and timestamp.
                        String name = existing.origin;
                        long timestamp = eventParcel.timestamp;
                        y6.b();
                        // The EVENT_LINK_CHECK setting is read once and passed as the last
                        // argument to createEvent.
                        boolean checkMeasurementLink = appContext.settings.isEnabled(null, FeatureFlags.EVENT_LINK_CHECK);

                        EventParcel event = helper.createEvent(
                                timestamp,
                                bundle,
                                appId,
                                origin,
                                name,
                                true,
                                checkMeasurementLink
                        );
                        processEvent(event, metadata);
                    }
                }
                getDatabase().commitTransaction();
            } finally {
                getDatabase().endTransaction();
            }
        } else {
            createOrUpdateAppRecord(metadata);
        }
    }

    /**
     * Loads the stored record or creates one, applies the metadata to it, saves it only when
     * something changed, and returns it. DIRECT_APP_UPDATE chooses between two strategies: writing
     * every field and relying on the record's dirty flag, or comparing each field here and
     * tracking an updated flag.
     */
    public final AppRecord createOrUpdateAppRecord(AppMetadata metadata) {
        ensureReady();
        checkInitialized();
        Preconditions.checkNotNull(metadata);
        String appId = metadata.appId;
        Preconditions.checkNotEmpty(appId);
        AppRecord current = getDatabase().readAppInfo(appId);

        ModuleGroup consent = ModuleGroup.DEFAULT;
        r7.b();
        AppSettings settings = app.settings;
        FeatureFlag consentFlag = FeatureFlags.CONSENT_GATING;
        boolean consentGating = settings.isEnabled(null, consentFlag);
        String consentSettings = metadata.consentSettings;
        ModuleGroup decision;
        // With CONSENT_GATING on, the stored consent for this app is merged with the consent
        // string from the metadata; otherwise the DEFAULT group applies.
        if (consentGating) {
            decision = getConsentState(appId).merge(ModuleGroup.fromString(consentSettings));
        } else {
            decision = consent;
        }

        r7.b();
        String finalAdId;
        // When gating is on and the merged consent disallows the advertising id, a fixed value
        // from the string table replaces the resolver's id.
        if (settings.isEnabled(null, consentFlag) && !decision.allowsAdId()) {
            finalAdId = StringTable.get(14818);
        } else {
            finalAdId = appIdResolver.getAdId(appId);
        }
        ((n8) o8.b.a()).getClass();
        boolean directUpdate = settings.isEnabled(null, FeatureFlags.DIRECT_APP_UPDATE);
        long moduleVersion = metadata.moduleVersion;
        Boolean personalizationEnabled = metadata.personalizationEnabled;
        boolean idCollectionEnabled = metadata.idCollectionEnabled;
        long deviceIdValue = metadata.deviceIdValue;
        boolean adTrackingEnabled = metadata.adTrackingEnabled;
        boolean measurementEnabled = metadata.measurementEnabled;
        long certificateHash = metadata.certificateHash;
        String installerName = metadata.installerName;
        long versionCode = metadata.versionCode;
        long clientVersion = metadata.clientVersion;
        String installationId = metadata.installationId;
        String secondaryAppId = metadata.secondaryAppId;
        String sampleTag = metadata.sampleTag;
        String versionName = metadata.versionName;
        String storeName = metadata.storeName;
        String primaryAppId = metadata.primaryAppId;

        // Write all values and let the record decide whether it changed
        if (directUpdate) {
            // A new record gets an instance id and ad id only as consent allows when gating is on;
            // with gating off it always gets a random instance id and the ad id.
            if (current == null) {
                current = new AppRecord(app, appId);
                r7.b();
                if (settings.isEnabled(null, consentFlag)) {
                    if (decision.allowsInstanceId()) {
                        current.setAppInstanceId(getSessionId(decision));
                    }
                    if (decision.allowsAdId()) {
                        current.setAdId(finalAdId);
                    }
                } else {
                    current.setAppInstanceId(generateRandomId());
                    current.setAdId(finalAdId);
                }
            } else {
                r7.b();
                // For an existing record, an ad id that differs from the stored one also replaces
                // the instance id. The new instance id comes from getSessionId under gating and
                // from generateRandomId without it.
                if (!settings.isEnabled(null, consentFlag) || decision.allowsAdId()) {
                    TaskScheduler scheduler = current.app.scheduler;
                    AppContext.checkComponent(scheduler);
                    scheduler.checkOnWorkerThread();
                    if (!finalAdId.equals(current.adId)) {
                        current.setAdId(finalAdId);
                        r7.b();
                        current.setAppInstanceId(settings.isEnabled(null, consentFlag) ? getSessionId(decision) : generateRandomId());
                    }
                }
            }
            // Empty strings, a client version of 0 and a null installer leave stored values in
            // place. The device id is written only when DEVICE_ID_DISABLED is off, and the
            // installation id only when INSTALLATION_ID_ENABLED is on.
            current.setPrimaryAppId(primaryAppId);
            current.setSecondaryAppId(secondaryAppId);
            b9.b();
            if (settings.isEnabled(current.getAppId(), FeatureFlags.INSTALLATION_ID_ENABLED)) {
                current.setInstallationId(installationId);
            }
            if (!TextUtils.isEmpty(storeName)) {
                current.setStoreName(storeName);
            }
            if (clientVersion != 0L) {
                current.setClientVersion(clientVersion);
            }
            if (!TextUtils.isEmpty(versionName)) {
                current.setVersionName(versionName);
            }
            current.setVersionCode(versionCode);
            if (installerName != null) {
                current.setInstallerName(installerName);
            }
            current.setCertificateHash(certificateHash);
            current.setMeasurementEnabled(measurementEnabled);
            if (!TextUtils.isEmpty(sampleTag)) {
                current.setSampleTag(sampleTag);
            }
            if (!settings.isEnabled(null, FeatureFlags.DEVICE_ID_DISABLED)) {
                current.setDeviceIdValue(deviceIdValue);
            }
            current.setAdTrackingEnabled(adTrackingEnabled);
            current.setIdCollectionEnabled(idCollectionEnabled);
            current.setPersonalizationEnabled(personalizationEnabled);
            current.setModuleVersion(moduleVersion);
            TaskScheduler scheduler = current.app.scheduler;
            AppContext.checkComponent(scheduler);
            scheduler.checkOnWorkerThread();
            // Nothing is written when no setter marked the record dirty, so resending the same
            // metadata costs no database write.
            if (current.dirty) {
                getDatabase().upsertAppInfo(current);
            }
            return current;
        }

        // Compare each value with the stored one and track changes here
        r7.b();
        // Consent is merged again here for the comparing strategy, from the same stored state and
        // metadata string.
        if (settings.isEnabled(null, consentFlag)) {
            consent = getConsentState(appId).merge(ModuleGroup.fromString(consentSettings));
        }
        boolean updated;
        if (current != null) {
            r7.b();
            if (!settings.isEnabled(null, consentFlag) || consent.allowsAdId()) {
                TaskScheduler scheduler2 = current.app.scheduler;
                AppContext.checkComponent(scheduler2);
                scheduler2.checkOnWorkerThread();
                // For example, a stored ad id "a" and a resolved id "b" replace the ad id and the
                // instance id and set updated; equal ids leave updated false.
                if (!finalAdId.equals(current.adId)) {
                    current.setAdId(finalAdId);
                    r7.b();
                    if (settings.isEnabled(null, consentFlag)) {
                        if (consent.allowsInstanceId()) {
                            current.setAppInstanceId(getSessionId(consent));
                        }
                    } else {
                        current.setAppInstanceId(generateRandomId());
                    }
                    updated = true;
                } else {
                    updated = false;
                }
            } else {
                updated = false;
            }
        } else {
            AppRecord newRecord3 = new AppRecord(app, appId);
            r7.b();
            if (settings.isEnabled(null, consentFlag)) {
                if (consent.allowsInstanceId()) {
                    newRecord3.setAppInstanceId(getSessionId(consent));
                }
                if (consent.allowsAdId()) {
                    newRecord3.setAdId(finalAdId);
                }
            } else {
                newRecord3.setAppInstanceId(generateRandomId());
                newRecord3.setAdId(finalAdId);
            }
            // A newly created record always counts as updated, so it is always saved even when
            // every later field matches its defaults.
            current = newRecord3;
            updated = true;
        }
        if (!TextUtils.equals(primaryAppId, current.getPrimaryAppId())) {
            current.setPrimaryAppId(primaryAppId);
            updated = true;
        }
        if (!TextUtils.equals(secondaryAppId, current.getSecondaryAppId())) {
            current.setSecondaryAppId(secondaryAppId);
            updated = true;
        }
        b9.b();
        if (settings.isEnabled(current.getAppId(), FeatureFlags.INSTALLATION_ID_ENABLED)
                && !TextUtils.equals(installationId, current.getInstallationId())) {
            current.setInstallationId(installationId);
            updated = true;
        }
        if (!TextUtils.isEmpty(storeName) && !storeName.equals(current.getStoreName())) {
            current.setStoreName(storeName);
            updated = true;
        }
        if (clientVersion != 0L && clientVersion != current.getClientVersion()) {
            current.setClientVersion(clientVersion);
            updated = true;
        }
        if (!TextUtils.isEmpty(versionName) && !versionName.equals(current.getVersionName())) {
            current.setVersionName(versionName);
            updated = true;
        }
        // Version code, certificate hash, measurement and the two boolean flags are compared with
        // no empty or zero exemption, so a 0 in the metadata does overwrite the stored value.
        if (versionCode != current.getVersionCode()) {
            current.setVersionCode(versionCode);
            updated = true;
        }
        if (installerName != null && !installerName.equals(current.getInstallerName())) {
            current.setInstallerName(installerName);
            updated = true;
        }
        if (certificateHash != current.getCertificateHash()) {
            current.setCertificateHash(certificateHash);
            updated = true;
        }
        if (measurementEnabled != current.isMeasurementEnabled()) {
            current.setMeasurementEnabled(measurementEnabled);
            updated = true;
        }
        boolean sampleTagEmpty = TextUtils.isEmpty(sampleTag);
        AppContext recordApp = current.app;
        if (!sampleTagEmpty) {
            TaskScheduler scheduler3 = recordApp.scheduler;
            AppContext.checkComponent(scheduler3);
            scheduler3.checkOnWorkerThread();
            if (!sampleTag.equals(current.sampleTag)) {
                current.setSampleTag(sampleTag);
                updated = true;
            }
        }
        if (!settings.isEnabled(null, FeatureFlags.DEVICE_ID_DISABLED) && deviceIdValue != current.getDeviceIdValue()) {
            current.setDeviceIdValue(deviceIdValue);
            updated = true;
        }
        if (adTrackingEnabled != current.isAdTrackingEnabled()) {
            current.setAdTrackingEnabled(adTrackingEnabled);
            updated = true;
        }
        if (idCollectionEnabled != current.isIdCollectionEnabled()) {
            current.setIdCollectionEnabled(idCollectionEnabled);
            updated = true;
        }
        TaskScheduler scheduler4 = recordApp.scheduler;
        AppContext.checkComponent(scheduler4);
        scheduler4.checkOnWorkerThread();
        if (personalizationEnabled != current.personalizationEnabled) {
            current.setPersonalizationEnabled(personalizationEnabled);
            updated = true;
        }
        // Unlike the direct strategy, a module version of 0 never overwrites the stored value
        // here.
        if (moduleVersion != 0L && moduleVersion != current.getModuleVersion()) {
            current.setModuleVersion(moduleVersion);
            updated = true;
        }
        // One upsert covers every changed field, and an unchanged record is returned without a
        // write.
        if (updated) {
            getDatabase().upsertAppInfo(current);
        }
        return current;
    }

    /**
     * Asserts through requireInitialized that appDelegate is initialized before handing it out,
     * the same step used before appState is touched above.
     */
    public final ServiceHelper getStorage() { ServiceHelper appDelegate = this.appDelegate; requireInitialized(appDelegate); return appDelegate; }
}
