/*
 * Records measurement data for one app id at a time. It folds running totals into an event under
 * construction and runs an incoming event through the conditional properties stored for that app,
 * before and after the event itself. It also rebuilds metadata from stored app info to resend an
 * event, queues an asynchronous config download, validates and stores user properties, and clears
 * an app's stored rows. Database writes mostly sit between beginTransaction and a finally-block
 * endTransaction, so the transaction is closed even when a step throws. The eventLimiter is passed
 * to every validator report, and configFetchInProgress is raised just before a download is queued.
 */
package app.measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import app.collections.IntKeyMap;
import app.common.Preconditions;
import app.core2.ActionDispatcher;
import app.proxy.StringTable;
import app.storage.MetricsHelper;
import app.tasks.TaskExecutor;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.l0;
import com.google.android.gms.internal.measurement.r7;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventHandler implements AppContextHolder
{
    /**
     * Built with 20 and this handler, and handed to every reportEventInternal call in
     * storeUserProperty, so all validation reports from this handler share one instance.
     */
    public final TaskExecutor eventLimiter = new TaskExecutor(20, this);
    public final AppServices app;
    public final MeasurementUtils utils;
    public final ConfigHelper configHelper;
    public final ServiceHelper appDelegate;
    public UploadScheduler eventStore;
    /**
     * Replaced by a fresh copy of pendingListeners in deleteAppData whenever pendingListeners is
     * non-null; otherwise left as it was.
     */
    public ArrayList activeListeners;
    public ArrayList pendingListeners;
    public long lastUploadTime;
    /**
     * Set to true by fetchConfig just before the download task is queued; it is never set when the
     * URL is malformed or when no request is made.
     */
    public boolean configFetchInProgress;
    public NetworkChangeReceiver batchTask;
    public AppInfoStore appInfo;
    public MeasurementUtils sessionState;

    /**
     * Adds delta to a stored running total, writes the new total into eventBuilder and persists it
     * only when delta is positive. The primary flag picks which of two property names is used for
     * both the stored row and the event entry. Example: stored value 5 and delta 3 give 8; with no
     * stored row the total starts at delta.
     */
    public final void storeEventValue(final a1_2 eventBuilder, final long delta, final boolean primary) {
        String s;
        if (primary) {
            s = StringTable.get(14891);
        }
        else {
            s = StringTable.get(14892);
        }
        // The stored value must be a Long when non-null, because it is cast to Long below; any
        // other type throws ClassCastException.
        final UserProperty readUserProperty = this.getDatabase().readUserProperty(eventBuilder.n(), s);
        final AppServices w3 = this.app;
        UserProperty userProperty;
        if (readUserProperty != null && readUserProperty.value != null) {
            final String appId = eventBuilder.n();
            final String origin = StringTable.get(14893);
            // getClass() on the clock only forces a NullPointerException if clock is null; the
            // time itself comes from System.currentTimeMillis.
            w3.clock.getClass();
            final long currentTimeMillis = System.currentTimeMillis();
            final Long total = (Long) readUserProperty.value + delta;
            userProperty = new UserProperty(appId, origin, s, currentTimeMillis, total);
        }
        else {
            final String appId = eventBuilder.n();
            final String origin = StringTable.get(14894);
            w3.clock.getClass();
            final long currentTimeMillis = System.currentTimeMillis();
            final Long total = delta;
            userProperty = new UserProperty(appId, origin, s, currentTimeMillis, total);
        }
        final i1_2 propertyBuilder = j1_2.F();
        propertyBuilder.f(s);
        w3.clock.getClass();
        propertyBuilder.g(System.currentTimeMillis());
        final Object value = userProperty.value;
        propertyBuilder.h((Long) value);
        final j1_2 property = (j1_2) propertyBuilder.e();
        // A negative index means the event has no entry with this name yet, so the property is
        // appended below instead of replacing one in place.
        final int indexOfName = MeasurementUtils.indexOfName(eventBuilder, s);
        boolean replaced;
        // The replace and append branches run the same check on eventBuilder.c before writing, so
        // exactly one of the two writes happens per call.
        if (indexOfName >= 0) {
            if (eventBuilder.c) {
                eventBuilder.c();
                eventBuilder.c = false;
            }
            b1_2.s((b1_2) eventBuilder.b, indexOfName, property);
            replaced = true;
        }
        else {
            replaced = false;
        }
        if (!replaced) {
            if (eventBuilder.c) {
                eventBuilder.c();
                eventBuilder.c = false;
            }
            b1_2.v((b1_2) eventBuilder.b, property);
        }
        // With delta 0 or negative, the event still receives the computed total, but the database
        // row is not rewritten and nothing is logged.
        if (delta > 0L) {
            this.getDatabase().storeUserProperty(userProperty);
            final String s4 = primary ? StringTable.get(14895) : StringTable.get(14896);
            final MeasurementLogger logger = w3.logger;
            AppServices.requireInitialized(logger);
            logger.infoLogger.logPair(StringTable.get(14897), s4, value);
        }
    }

    /**
     * Records one event together with the conditional properties it affects, all inside one
     * transaction. Three queries run against the event timestamp d. The first fires each timeout
     * event at once, and the second collects expiry events; both delete their rows. The third
     * stores each matching property under d, activates its row and collects trigger events. The
     * incoming event is processed next, and the triggered ones follow it. The transaction is
     * committed only after every step succeeds.
     */
    public final void processQueuedEvents(final EventParcel eventParcel, final AppMetadata appMetadata) {
        EventParcel event = eventParcel;
        Preconditions.checkNotNull(appMetadata);
        final String a = appMetadata.appId;
        Preconditions.checkNotEmpty(a);
        checkReady();
        checkSetup();
        final long d = eventParcel.timestamp;
        // The return value is ignored; only the call itself happens here.
        getEncoder();
        // With neither a GMP app id nor a country code there is nothing to attribute the event to,
        // so it is dropped before any database access.
        if (TextUtils.isEmpty(appMetadata.gmpAppId) && TextUtils.isEmpty(appMetadata.countryCode)) {
            return;
        }
        // For disabled metadata only the app record is created or updated; the event itself is not
        // recorded.
        if (!appMetadata.enabled) {
            createOrUpdateAppRecord(appMetadata);
            return;
        }
        final AppServices w3 = this.app;
        final List u = appMetadata.eventFilter;
        // A null filter accepts every event. A non-null filter drops names it does not contain,
        // and rebuilds accepted events with one extra long parameter set to 1 on a copy of their
        // params.
        if (u != null) {
            final String name = eventParcel.name;
            if (!u.contains(name)) {
                final MeasurementLogger logger = w3.logger;
                AppServices.requireInitialized(logger);
                logger.warnLogger.logTriple(StringTable.get(14899), a, name, eventParcel.origin);
                return;
            }
            final Bundle j = eventParcel.params.toBundle();
            j.putLong(StringTable.get(14898), 1L);
            event = new EventParcel(eventParcel.name, new EventParams(j), eventParcel.origin, eventParcel.timestamp);
        }
        this.getDatabase().beginTransaction();
        try {
            final MeasurementDatabase database = this.getDatabase();
            Preconditions.checkNotEmpty(a);
            database.ensureOpen();
            database.ensureWritable();
            List<ConditionalEvent> list;
            // A negative timestamp skips the query and yields an empty list, so no conditional
            // rows are touched. The second and third queries repeat this rule.
            if (d < 0L) {
                database.getLogger().debugLogger.logPair(StringTable.get(14900), MeasurementLogger.wrapId(a), d);
                list = Collections.emptyList();
            }
            else {
                list = database.queryUserProperties(StringTable.get(14901), new String[] { a, String.valueOf(d) });
            }
            for (final ConditionalEvent conditionalEvent : list) {
                if (conditionalEvent != null) {
                    final MeasurementLogger logger = w3.logger;
                    AppServices.requireInitialized(logger);
                    final ErrorLogger infoLogger = logger.infoLogger;
                    final String message = StringTable.get(14902);
                    final String appId = conditionalEvent.appId;
                    final EventNameMapper nameMapper = w3.nameMapper;
                    AppServices.requireCreated(nameMapper);
                    infoLogger.logTriple(message, appId, nameMapper.mapName(conditionalEvent.property.name), conditionalEvent.property.getValue());
                    final EventParcel timeoutEvent = conditionalEvent.timeoutEvent;
                    if (timeoutEvent != null) {
                        // Each timeout event is re-stamped with the current event's timestamp d
                        // and processed immediately, before its conditional row is deleted.
                        processEvent(new EventParcel(timeoutEvent, d), appMetadata);
                    }
                    getDatabase().deleteConditionalProperty(a, conditionalEvent.property.name);
                }
            }
            final MeasurementDatabase database2 = this.getDatabase();
            Preconditions.checkNotEmpty(a);
            database2.ensureOpen();
            database2.ensureWritable();
            List<ConditionalEvent> list2;
            if (d < 0L) {
                database2.getLogger().debugLogger.logPair(StringTable.get(14903), MeasurementLogger.wrapId(a), d);
                list2 = Collections.emptyList();
            }
            else {
                list2 = database2.queryUserProperties(StringTable.get(14904), new String[] { a, String.valueOf(d) });
            }
            // Expiry events are gathered first and processed only after every matched row has been
            // deleted, unlike the timeout events above, which run inside the loop.
            final ArrayList list3 = new ArrayList<>(list2.size());
            for (final ConditionalEvent conditionalEvent2 : list2) {
                if (conditionalEvent2 != null) {
                    final MeasurementLogger logger = w3.logger;
                    AppServices.requireInitialized(logger);
                    final ErrorLogger infoLogger = logger.infoLogger;
                    final String message = StringTable.get(14905);
                    final String appId = conditionalEvent2.appId;
                    final EventNameMapper nameMapper = w3.nameMapper;
                    AppServices.requireCreated(nameMapper);
                    infoLogger.logTriple(message, appId, nameMapper.mapName(conditionalEvent2.property.name), conditionalEvent2.property.getValue());
                    getDatabase().readConditionalProperty(a, conditionalEvent2.property.name);
                    final EventParcel expiryEvent = conditionalEvent2.expiryEvent;
                    if (expiryEvent != null) {
                        list3.add(expiryEvent);
                    }
                    getDatabase().deleteConditionalProperty(a, conditionalEvent2.property.name);
                }
            }
            for (final Object expired : list3) {
                processEvent(new EventParcel((EventParcel) expired, d), appMetadata);
            }
            final MeasurementDatabase database3 = this.getDatabase();
            final String a2 = event.name;
            Preconditions.checkNotEmpty(a);
            Preconditions.checkNotEmpty(a2);
            database3.ensureOpen();
            database3.ensureWritable();
            // This query adds the event name to its arguments, so only conditional properties
            // bound to this event name are activated.
            List<ConditionalEvent> list4;
            if (d < 0L) {
                database3.getLogger().debugLogger.logTriple(StringTable.get(14906), MeasurementLogger.wrapId(a), database3.getUserStore().getUserId(a2), d);
                list4 = Collections.emptyList();
            }
            else {
                list4 = database3.queryUserProperties(StringTable.get(14907), new String[] { a, a2, String.valueOf(d) });
            }
            final ArrayList list5 = new ArrayList<>(list4.size());
            for (final ConditionalEvent conditionalEvent3 : list4) {
                if (conditionalEvent3 != null) {
                    final UserAttribute c = conditionalEvent3.property;
                    // The stored property takes the event timestamp d as its set time, not the
                    // time it was originally created.
                    final UserProperty userProperty = new UserProperty(conditionalEvent3.appId, conditionalEvent3.origin, c.name, d, c.getValue());
                    final Object value = userProperty.value;
                    final String name = userProperty.name;
                    ErrorLogger targetLogger;
                    String message;
                    Object appIdArg;
                    EventNameMapper nameMapper;
                    // A successful store is logged at info level with the plain app id; a failed
                    // store is logged at error level with the id wrapped, and processing continues
                    // either way.
                    if (this.getDatabase().storeUserProperty(userProperty)) {
                        final MeasurementLogger logger = w3.logger;
                        AppServices.requireInitialized(logger);
                        targetLogger = logger.infoLogger;
                        message = StringTable.get(14908);
                        appIdArg = conditionalEvent3.appId;
                        nameMapper = w3.nameMapper;
                        AppServices.requireCreated(nameMapper);
                    }
                    else {
                        final MeasurementLogger logger = w3.logger;
                        AppServices.requireInitialized(logger);
                        targetLogger = logger.errorLogger;
                        message = StringTable.get(14909);
                        appIdArg = MeasurementLogger.wrapId(conditionalEvent3.appId);
                        nameMapper = w3.nameMapper;
                        AppServices.requireCreated(nameMapper);
                    }
                    targetLogger.logTriple(message, appIdArg, nameMapper.mapName(name), value);
                    final EventParcel triggerEvent = conditionalEvent3.triggerEvent;
                    if (triggerEvent != null) {
                        list5.add(triggerEvent);
                    }
                    // The row is saved back active and holding the property as just stored, so
                    // later lookups see the activated state.
                    conditionalEvent3.property = new UserAttribute(userProperty);
                    conditionalEvent3.active = true;
                    getDatabase().storeConditionalProperty(conditionalEvent3);
                }
            }
            // Trigger events are processed after the event that caused them, each re-stamped with
            // d.
            this.processEvent(event, appMetadata);
            for (final Object triggered : list5) {
                this.processEvent(new EventParcel((EventParcel) triggered, d), appMetadata);
            }
            // Reached only when nothing above threw; endTransaction in the finally block runs
            // either way.
            getDatabase().commitTransaction();
        }
        finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Rebuilds AppMetadata from the app info stored for id s and passes the event to
     * sendAppMetadata. With no stored info, or an empty app instance id, it only logs a warning.
     */
    public final void dispatchAppInfo(final EventParcel eventParcel, final String s) {
        final SessionState readAppInfo = getDatabase().readAppInfo(s);
        final AppServices w3 = this.app;
        if (readAppInfo != null && !TextUtils.isEmpty(readAppInfo.getAppInstanceId())) {
            // A null result means the match is unknown: the event still goes through, with a debug
            // log for every event name but one. A false result logs an error and drops the event.
            final Boolean checkVersionMatch = this.checkVersionMatch(readAppInfo);
            if (checkVersionMatch == null) {
                if (!StringTable.get(14910).equals(eventParcel.name)) {
                    final MeasurementLogger logger = w3.logger;
                    AppServices.requireInitialized(logger);
                    final ErrorCode code = MeasurementLogger.wrapId(s);
                    logger.debugLogger.log(code, StringTable.get(14911));
                }
            }
            else if (!checkVersionMatch) {
                final MeasurementLogger logger = w3.logger;
                AppServices.requireInitialized(logger);
                final ErrorCode code = MeasurementLogger.wrapId(s);
                logger.errorLogger.log(code, StringTable.get(14912));
                return;
            }
            final String gmpAppId = readAppInfo.getGmpAppId();
            final String appInstanceId = readAppInfo.getAppInstanceId();
            final long installTime = readAppInfo.getInstallTime();
            final String appVersion = readAppInfo.getAppVersion();
            final long firstOpenTime = readAppInfo.getFirstOpenTime();
            final long lastOpenTime = readAppInfo.getLastOpenTime();
            final boolean userEnabled = readAppInfo.isUserEnabled();
            final String firebaseInstanceId = readAppInfo.getFirebaseInstanceId();
            final long trialStart = readAppInfo.getTrialStart();
            final boolean analyticsEnabled = readAppInfo.isAnalyticsEnabled();
            final boolean adsEnabled = readAppInfo.isAdsEnabled();
            final String countryCode = readAppInfo.getCountryCode();
            final WorkerThread worker = readAppInfo.app.worker;
            AppServices.requireInitialized(worker);
            // The worker must be initialized and open before optInFlag is read directly from the
            // stored info.
            worker.ensureOpen();
            final Boolean optInFlag = readAppInfo.optInFlag;
            final long timeZoneOffset = readAppInfo.getTimeZoneOffset();
            final ArrayList eventList = readAppInfo.getEventList();
            b9.b();
            // The fallback id is carried only when the fallback-id flag is enabled for this app
            // id; otherwise the metadata gets null.
            final String fallbackAppId = w3.settings.isEnabled(readAppInfo.getAppId(), FeatureFlags.fallbackIdFlag) ? readAppInfo.getFallbackAppId() : null;
            r7.b();
            // With the consent flag enabled, the consent string comes from the current consent
            // state; otherwise a fixed string from the table is used.
            final String s2 = w3.settings.isEnabled(null, FeatureFlags.consentFlag) ? getConsentState(s).toConsentString() : StringTable.get(14913);
            // Fields that stored info does not hold are filled with constants here (null, false,
            // 0L, 0), so the resent metadata never carries those values.
            this.sendAppMetadata(eventParcel, new AppMetadata(s, gmpAppId, appInstanceId, installTime, appVersion, firstOpenTime, lastOpenTime, null, userEnabled, false, firebaseInstanceId, trialStart, 0L, 0, analyticsEnabled, adsEnabled, false, countryCode, optInFlag, timeZoneOffset, eventList, fallbackAppId, s2));
            return;
        }
        final MeasurementLogger logger = w3.logger;
        AppServices.requireInitialized(logger);
        final String message = StringTable.get(14914);
        logger.warnLogger.log(s, message);
    }

    /**
     * Builds the config URL for the app and queues a background UploadTask, returning without
     * waiting for the response. When the app has no usable id, handleResponse is called at once
     * with code 204 and nulls, and no request is made.
     */
    public final void fetchConfig(final SessionState sessionState) {
        final ServiceHelper s3 = this.appDelegate;
        this.checkReady();
        b9.b();
        final AppServices w3 = this.app;
        final MeasurementSettings settings = w3.settings;
        final MeasurementLogger logger = w3.logger;
        final String appId = sessionState.getAppId();
        final FeatureFlag fallbackIdFlag = FeatureFlags.fallbackIdFlag;
        // With the fallback-id flag on, a non-empty fallback id alone is enough to make a request;
        // with it off, only the GMP app id or the country code count.
        if (settings.isEnabled(appId, fallbackIdFlag)) {
            if (TextUtils.isEmpty(sessionState.getGmpAppId()) && TextUtils.isEmpty(sessionState.getFallbackAppId()) && TextUtils.isEmpty(sessionState.getCountryCode())) {
                this.handleResponse(sessionState.getAppId(), 204, null, null, null);
                return;
            }
        }
        else if (TextUtils.isEmpty(sessionState.getGmpAppId()) && TextUtils.isEmpty(sessionState.getCountryCode())) {
            this.handleResponse(sessionState.getAppId(), 204, null, null, null);
            return;
        }

        final MetricsHelper g_ = w3.settings;
        g_.getClass();
        final Uri.Builder b = new Uri.Builder();
        // The path id falls back to the other ids when the primary one is empty
        String trim = sessionState.getGmpAppId();
        // Id precedence is GMP app id, then the fallback id when the flag is on, then the country
        // code. Example: an empty GMP id and fallback "x" give the path prefix followed by "x".
        if (TextUtils.isEmpty(trim)) {
            b9.b();
            if (g_.getSettings().isEnabled(sessionState.getAppId(), fallbackIdFlag)) {
                trim = sessionState.getFallbackAppId();
                if (TextUtils.isEmpty(trim)) {
                    trim = sessionState.getCountryCode();
                }
            }
            else {
                trim = sessionState.getCountryCode();
            }
        }
        final FeatureFlag schemeFlag = FeatureFlags.configUrlScheme;
        IntKeyMap map = null;
        // Scheme and authority come from feature flag values read with a null app id, so they are
        // the same for every app.
        final Uri.Builder b1 = b.scheme((String) schemeFlag.get(null)).encodedAuthority((String) FeatureFlags.configUrlAuthority.get(null));
        final String value = String.valueOf(trim);
        final int length = value.length();
        final String prefix = StringTable.get(14915);
        // An empty id leaves the path as the prefix alone, with nothing appended.
        b1.path(length != 0 ? prefix.concat(value) : new String(prefix)).appendQueryParameter(StringTable.get(14916), sessionState.getRequestAppId())
                .appendQueryParameter(StringTable.get(14917), StringTable.get(14918))
                .appendQueryParameter(StringTable.get(14919), StringTable.get(14920));
        final String string = b.build().toString();

        try {
            final URL url = new URL(string);
            AppServices.requireInitialized(logger);
            final ErrorLogger infoLogger = logger.infoLogger;
            final String message = StringTable.get(14921);
            infoLogger.log(sessionState.getAppId(), message);
            checkInitialized(s3);
            final l0 config = s3.readConfig(sessionState.getAppId());
            checkInitialized(s3);
            final String configAppId = sessionState.getAppId();
            s3.ensureOpen();
            final String orDefault = (String) s3.headerValues.getOrDefault(configAppId, null);
            // A header is attached only when a config is already cached for the app and a
            // non-empty header value is stored for it; otherwise the map stays null.
            if (config != null && !TextUtils.isEmpty(orDefault)) {
                map = new IntKeyMap();
                map.put(StringTable.get(14922), orDefault);
            }
            this.configFetchInProgress = true;
            final ConfigHelper f3_ = this.configHelper;
            checkInitialized(f3_);
            final String requestAppId = sessionState.getAppId();
            // This dispatcher is given to the UploadTask along with this handler, so any callback
            // on the result goes through it rather than through fetchConfig.
            final ActionDispatcher a = new ActionDispatcher(18, this);
            f3_.ensureOpen();
            f3_.ensureWritable();
            f3_.getExecutor().execute(new UploadTask(f3_, requestAppId, url, null, map, a));
            return;
        }
        catch (MalformedURLException ex) {
            AppServices.requireInitialized(logger);
            final ErrorCode code = MeasurementLogger.wrapId(sessionState.getAppId());
            logger.errorLogger.logPair(StringTable.get(14923), code, string);
            return;
        }
    }

    /**
     * Validates a user property, normalizes its value and stores it for the app inside a
     * transaction. Name errors, value errors and failed stores are reported through the validator
     * together with the eventLimiter. A null normalized value drops the property silently.
     */
    public final void storeUserProperty(final UserAttribute userAttribute, final AppMetadata appMetadata) {
        checkReady();
        checkSetup();
        if (!this.isUploadable(appMetadata)) {
            return;
        }
        if (!appMetadata.enabled) {
            this.createOrUpdateAppRecord(appMetadata);
            return;
        }
        final AppServices w3 = this.app;
        final EventValidator validator = w3.validator;
        AppServices.requireCreated(validator);
        final int nameError = validator.getUserPropertyNameError(userAttribute.name);
        final TaskExecutor eventLimiter = this.eventLimiter;
        final String b = userAttribute.name;
        if (nameError != 0) {
            w3.ensureReady();
            // The name is shortened with EventValidator.truncate(24, name, true) for the report,
            // while the length passed is that of the full name, or 0 when the name is null.
            final String truncated = EventValidator.truncate(24, b, true);
            final int length = b != null ? b.length() : 0;
            final EventValidator nameValidator = w3.validator;
            AppServices.requireCreated(nameValidator);
            nameValidator.reportEventInternal(eventLimiter, appMetadata.appId, nameError, StringTable.get(14924), truncated, length);
            return;
        }
        final EventValidator bundleHelper = w3.validator;
        AppServices.requireCreated(bundleHelper);
        final int valueError = bundleHelper.getUserPropertyError(userAttribute.getValue(), b);
        if (valueError != 0) {
            w3.ensureReady();
            final String truncated = EventValidator.truncate(24, b, true);
            final Object j = userAttribute.getValue();
            // The length passed in the report is set only for string-like values; numbers and
            // other types report 0.
            final int length = j != null && (j instanceof String || j instanceof CharSequence) ? String.valueOf(j).length() : 0;
            final EventValidator valueValidator = w3.validator;
            AppServices.requireCreated(valueValidator);
            valueValidator.reportEventInternal(eventLimiter, appMetadata.appId, valueError, StringTable.get(14925), truncated, length);
            return;
        }
        AppServices.requireCreated(bundleHelper);
        final Object normalizeOutgoingValue = bundleHelper.normalizeOutgoingValue(userAttribute.getValue(), b);
        if (normalizeOutgoingValue == null) {
            return;
        }
        final boolean isCounter = StringTable.get(14926).equals(b);
        final MeasurementLogger logger = w3.logger;
        // For one special property name, a separate counter property is bumped first, through a
        // recursive call to this method, and then the original property is stored as usual.
        if (isCounter) {
            final long c = userAttribute.timestamp;
            final String f = userAttribute.origin;
            final MeasurementDatabase database = this.getDatabase();
            final String a = appMetadata.appId;
            final UserProperty userProperty = database.readUserProperty(a, StringTable.get(14927));
            long longValue;
            // The counter starts from the stored Long if there is one. A non-Long stored value is
            // logged and ignored, and the count of a stored event record is used instead, or 0 if
            // there is none. Example: stored 4 stores 5.
            if (userProperty != null && userProperty.value instanceof Long) {
                longValue = (Long) userProperty.value;
            }
            else {
                if (userProperty != null) {
                    AppServices.requireInitialized(logger);
                    final Object value = userProperty.value;
                    logger.debugLogger.log(value, StringTable.get(14928));
                }
                final EventRecord userRecord = this.getDatabase().getUserRecord(a, StringTable.get(14929));
                if (userRecord != null) {
                    AppServices.requireInitialized(logger);
                    longValue = userRecord.count;
                    final Long count = longValue;
                    logger.infoLogger.log(count, StringTable.get(14930));
                }
                else {
                    longValue = 0L;
                }
            }
            final long next = longValue + 1L;
            this.storeUserProperty(new UserAttribute(StringTable.get(14931), f, c, Long.valueOf(next)), appMetadata);
        }
        final UserProperty userProperty = new UserProperty(appMetadata.appId, userAttribute.origin, userAttribute.name, userAttribute.timestamp, normalizeOutgoingValue);
        AppServices.requireInitialized(logger);
        final EventNameMapper nameMapper = w3.nameMapper;
        AppServices.requireCreated(nameMapper);
        final String propertyName = userProperty.name;
        final String mapName = nameMapper.mapName(propertyName);
        logger.infoLogger.logPair(StringTable.get(14932), mapName, normalizeOutgoingValue);
        this.getDatabase().beginTransaction();
        try {
            // The app record is created or updated in the same transaction as the property, so
            // both are written together.
            this.createOrUpdateAppRecord(appMetadata);
            final boolean stored = this.getDatabase().storeUserProperty(userProperty);
            // The commit runs even when the store returned false; the failure is only logged and
            // reported with code 9 afterwards.
            this.getDatabase().commitTransaction();
            if (!stored) {
                AppServices.requireInitialized(logger);
                final ErrorLogger errorLogger = logger.errorLogger;
                final String message = StringTable.get(14933);
                AppServices.requireCreated(nameMapper);
                errorLogger.logPair(message, nameMapper.mapName(propertyName), userProperty.value);
                final EventValidator failureValidator = w3.validator;
                AppServices.requireCreated(failureValidator);
                failureValidator.reportEventInternal(eventLimiter, appMetadata.appId, 9, null, null, 0);
            }
        }
        finally {
            this.getDatabase().endTransaction();
        }
    }

    /**
     * Removes every row for the app id from ten tables and logs the total count of removed rows.
     * Afterwards the metadata is processed again when it is enabled.
     */
    public final void deleteAppData(final AppMetadata appMetadata) {
        final String selection = StringTable.get(14934);
        // The listener copy happens before the deletes and does not depend on whether they
        // succeed.
        if (pendingListeners != null) {
            this.activeListeners = new ArrayList<>();
            this.activeListeners.addAll(pendingListeners);
        }
        final MeasurementDatabase database = this.getDatabase();
        final String[] array = new String[1];
        final String a = appMetadata.appId;
        array[0] = a;
        Preconditions.checkNotEmpty(a);
        database.ensureOpen();
        database.ensureWritable();
        // The deletes are not wrapped in a transaction here. An exception from any delete stops
        // the remaining ones, skips the count log, and is logged rather than rethrown.
        try {
            final SQLiteDatabase writableDb = database.getWritableDb();
            final int deleted = writableDb.delete(StringTable.get(14935), selection, array) + 0 + writableDb.delete(StringTable.get(14936), selection, array)
                    + writableDb.delete(StringTable.get(14937), selection, array) + writableDb.delete(StringTable.get(14938), selection, array)
                    + writableDb.delete(StringTable.get(14939), selection, array) + writableDb.delete(StringTable.get(14940), selection, array)
                    + writableDb.delete(StringTable.get(14941), selection, array) + writableDb.delete(StringTable.get(14942), selection, array)
                    + writableDb.delete(StringTable.get(14943), selection, array) + writableDb.delete(StringTable.get(14944), selection, array);
            if (deleted > 0) {
                database.getLogger().infoLogger.logPair(StringTable.get(14945), a, deleted);
            }
        }
        catch (SQLiteException ex) {
            final MeasurementLogger logger = database.getLogger();
            final ErrorCode w = MeasurementLogger.wrapId(a);
            logger.errorLogger.logPair(StringTable.get(14946), w, ex);
        }
        // Runs after the deletes whether or not they failed, so enabled metadata is always
        // processed again.
        if (appMetadata.enabled) {
            this.processAppMetadata(appMetadata);
        }
    }
}
