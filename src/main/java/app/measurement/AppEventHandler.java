/*
 * Handles measurement events and user attributes for an app, with one shared instance per process.
 * getInstance lazily builds that instance. The constructor creates and initializes the utils,
 * config and service helpers, then posts the rest of setup to the app context's scheduler.
 * handleEvent may merge params stored in the database for the app into the incoming event, trim
 * the param count and store a user property taken from the event, then always hands the event to
 * processQueuedEvents. setUserAttribute deletes a stored user attribute inside a database
 * transaction, except for one fixed name, which stores a value derived from the app's flag setting
 * instead.
 */
package app.measurement;

import android.accounts.Account;
import collection.ListMap;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import app.events.EventNameSource;
import app.proxy.StringTable;
import app.storage.Clock;
import app.storage.MetricsHelper;
import handlers.ExternalHandle;
import packages.PackageInspector;
import permissions.PermissionCheck;
import callbacks.DefaultFilter;
import checks.Preconditions;
import collection.IntKeyMap;
import com.google.android.gms.internal.measurement.BundleBuilder;
import com.google.android.gms.internal.measurement.GeneratedMessageLite;
import com.google.android.gms.internal.measurement.BundleProto;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.PropertyFilterProto;
import com.google.android.gms.internal.measurement.d8;
import com.google.android.gms.internal.measurement.FilterResultsBuilder;
import com.google.android.gms.internal.measurement.FilterResultsProto;
import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.g9;
import com.google.android.gms.internal.measurement.PropertyFilterTimesProto;
import com.google.android.gms.internal.measurement.UserPropertyBuilder;
import com.google.android.gms.internal.measurement.JobSchedulerCompat;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.UserPropertyProto;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.ConfigProto;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.o8;
import com.google.android.gms.internal.measurement.AudienceResultProto;
import com.google.android.gms.internal.measurement.q7;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.EventFilterTimeProto;
import com.google.android.gms.internal.measurement.ParamNameIterator;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.EventParamBuilder;
import com.google.android.gms.internal.measurement.EventFilterBuilder;
import com.google.android.gms.internal.measurement.EventParamProto;
import com.google.android.gms.internal.measurement.EventFilterProto;
import com.google.android.gms.internal.measurement.y6;
import com.google.android.gms.internal.measurement.BatchProto;
import com.google.android.gms.internal.measurement.LongArrayList;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AppEventHandler implements EventHandlerCallback {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed handler.
     */
    public static volatile AppEventHandler instance;
    /**
     * Read through requireInitialized before use, both when per-app entries in appState are
     * dropped and in getStorage.
     */
    public final ServiceHelper appDelegate;
    public final ConfigHelper configHelper;
    public UploadScheduler eventStore;
    public MeasurementUtils sessionState;
    /**
     * Used as the audience evaluator after checkInitialized passes; processBatch overwrites its
     * appId, failedAudiences, states and both timestamps on every call, so it only ever holds
     * state for the batch currently being processed.
     */
    public AppContext2 appInfo;
    /**
     * Source of the advertising id written into app records when consent allows it or gating is
     * off.
     */
    /**
     * Supplies both the ad id pair written into the bundle and the resolved id stored on a newly
     * created app record.
     */
    public AdIdProvider appIdResolver;
    public NetworkChangeReceiver batchTask;

    /**
     * Must be true before most entry points, otherwise checkInitialized throws
     * IllegalStateException.
     */
    public boolean initialized = false;
    /**
     * Set just before an upload task is submitted to the executor.
     */
    public boolean isStopped;
    /**
     * True only while uploadEvents is running; the finally block there always resets it.
     */
    public boolean closed;
    /**
     * Reused by checkFileVersion only when fileLockGuard is on and the lock is still valid;
     * otherwise a new channel and lock replace it.
     */
    public FileLock fileLock;
    /**
     * Opened by checkFileVersion and left open with fileLock so the lock stays held; the version
     * is later read and written through this same channel.
     */
    public FileChannel fileChannel;
    public ArrayList pendingListeners;
    /**
     * Replaced by a fresh copy of pendingListeners in deleteAppData whenever pendingListeners is
     * non-null; otherwise left as it was.
     */
    public ArrayList activeListeners;
    /**
     * Starts at -1 from the constructor rather than Java's default of 0.
     */
    /**
     * -1 means not known; refilled from the database's max timestamp when an app has data to
     * upload, and reset to -1 when none has.
     */
    /**
     * processBatch reads this as a row-id bound named maxRowId; -1 means no bound, which selects
     * the shorter queries with fewer arguments.
     */
    public long lastEventTime;
    public long lastProcessedTime;
    /**
     * Source of settings, flags, logger, prefs, clock and scheduler for every method here; most
     * getters go through AppContext.checkNonNull or checkPresent before using a member.
     */
    /**
     * Supplies the feature flags, loggers, eventTools and nameFormatter used throughout
     * processBatch.
     */
    public final AppContext app;
    /**
     * Set to true by fetchConfig just before the download task is queued; it is never set when the
     * URL is malformed or when no request is made.
     */
    /**
     * Reset to false in the outer finally of onConfigFetched, whatever the response was.
     */
    public boolean configFetchInProgress;
    /**
     * Runnables waiting for flushDeferredTasks; when null, there is nothing to run.
     */
    public ArrayList deferredTasks;
    public int retryCount;
    public int attempts;
    public final MeasurementUtils utils;
    /**
     * Makes checkFileVersion run at most once; it is set before any lock attempt, so a failed lock
     * or read is not retried.
     */
    public boolean ready;
    public MeasurementDatabase database;
    /**
     * Raw map from app id to ConfigReader; getConsentState looks here before querying the database
     * and stores each parsed result through putCallback.
     */
    /**
     * Holds ConfigReader objects keyed by the app id string passed to putCallback.
     */
    public final HashMap cache;
    /**
     * Field initializers run before the constructor body, so this executor receives the handler
     * before any of the final helpers below are assigned.
     */
    /**
     * Passed as the first argument of every reportEventInternal call, so all internal error
     * reports from this class go through this single executor.
     */
    /**
     * Built with 20 and this handler, and handed to every reportEventInternal call in
     * storeUserProperty, so all validation reports from this handler share one instance.
     */
    /**
     * The limiter is built with 20 and this handler as its callback, and it is handed to
     * reportError when a blocked event has to be reported.
     */
    public final ExternalHandle eventLimiter = new ExternalHandle(20, this);

    public long lastRunTime;

    /**
     * Reset to zero whenever upsertSession reports success at the end of processEvent.
     */
    public long lastSessionUpdate;

    /**
     * When positive and the consent value is FALSE, uploadEvents only calls scheduleUpload and
     * sends nothing.
     */
    public long backoffDelay;

    public long lastUploadTime;

    public long lastSyncTime;

    /**
     * Row ids of the batch in flight; while non-null, uploadEvents logs and returns instead of
     * starting another upload.
     */
    public ArrayList pendingList;

    /**
     * Elapsed-realtime millis marking the start of a hold. While it is nonzero and less than an
     * hour old, scheduleUpload cancels instead of scheduling; once the hour has passed it is reset
     * to zero.
     */
    public long uploadStartTime;


    public AppEventHandler(com.google.android.gms.internal.measurement.a2_2 config) {
        // Built first because the scheduler used at the end of construction comes from it.
        app = AppContext.create(config.a, null, null);
        lastEventTime = -1L;
        MeasurementUtils utils_ = new MeasurementUtils(this, 1);
        // Each helper is initialized before it is published to its final field, so code reading
        // these fields never sees an uninitialized helper.
        utils_.initialize();
        utils = utils_;
        ConfigHelper configHelper_ = new ConfigHelper(this);
        configHelper_.initialize();
        configHelper = configHelper_;
        ServiceHelper appDelegate_ = new ServiceHelper(this);
        appDelegate_.initialize();
        appDelegate = appDelegate_;
        cache = new HashMap();
        TaskScheduler scheduler = app.scheduler;
        AppContext.requireComponent(scheduler);
        // The remaining setup runs as a task posted with this handler and the config, not inline,
        // so getInstance can return before that task has run.
        scheduler.post(new androidx.appcompat.widget.j_2(21, this, config));
    }

    /**
     * Throws IllegalStateException in two cases: the helper is null, or its initialized flag is
     * false; only the second message names the helper's class.
     */
    public static void checkDbHelper(AbstractDbHelper helper) {
        if (helper == null) {
            String s = StringTable.get(14742);
            throw new IllegalStateException(s);
        }
        if (!helper.initialized) {
            String s = String.valueOf(helper.getClass());
            // The extra 27 only sizes the StringBuilder; a wrong estimate costs a resize, not a
            // wrong message.
            int i = s.length() + 27;
            String s1 = new StringBuilder(i).append(StringTable.get(14741)).append(s).toString();
            throw new IllegalStateException(s1);
        }
    }

    /**
     * Both the context and its application context must be non-null, even though only the given
     * context is passed on.
     */
    public static AppEventHandler getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The first check skips the lock once the instance exists. The second, under the class
        // lock, stops two threads that both saw null from each building a handler.
        if (instance == null) {
            synchronized (AppEventHandler.class) {
                if (instance == null) {
                    com.google.android.gms.internal.measurement.a2_2 config = new com.google.android.gms.internal.measurement.a2_2(context, 1);
                    instance = new AppEventHandler(config);
                }
            }
        }
        return instance;
    }

    // Adds a numeric and a text param to the event, unless the numeric one is already there.
    public static void addParams(com.google.android.gms.internal.measurement.EventBuilder params, int value, String name) {
        List list = params.g();
        int index = 0;
        String key;
        // key is read on every pass, so after the loop breaks it still holds the numeric param's
        // name for the builder below. An empty list breaks at once, and both params are added.
        while (true) {
            int size = list.size();
            key = StringTable.get(14743);
            if (index >= size) {
                break;
            }
            if (key.equals(((com.google.android.gms.internal.measurement.EventParamProto) list.get(index)).v())) {
                return;
            }
            index++;
        }
        com.google.android.gms.internal.measurement.EventParamBuilder valueBuilder = com.google.android.gms.internal.measurement.EventParamProto.newBuilder();
        valueBuilder.setName(key);
        valueBuilder.setLongValue(Long.valueOf(value));
        com.google.android.gms.internal.measurement.EventParamProto valueParam = (com.google.android.gms.internal.measurement.EventParamProto) valueBuilder.e();
        com.google.android.gms.internal.measurement.EventParamBuilder nameBuilder = com.google.android.gms.internal.measurement.EventParamProto.newBuilder();
        nameBuilder.setName(StringTable.get(14744));
        nameBuilder.setStringValue(name);
        com.google.android.gms.internal.measurement.EventParamProto nameParam = (com.google.android.gms.internal.measurement.EventParamProto) nameBuilder.e();
        // Before each write to params.b, a set c flag triggers params.c() and is cleared. The
        // second check normally finds the flag already false.
        if (params.c) {
            params.c();
            params.c = false;
        }
        com.google.android.gms.internal.measurement.EventProto.u((com.google.android.gms.internal.measurement.EventProto) params.b, valueParam);
        if (params.c) {
            params.c();
            params.c = false;
        }
        com.google.android.gms.internal.measurement.EventProto.u((com.google.android.gms.internal.measurement.EventProto) params.b, nameParam);
    }

    /**
     * Removes only the first entry whose v() equals name; later entries with the same name stay,
     * and no match leaves the list unchanged. A null name throws, because it is the receiver of
     * equals.
     */
    public static void removeParam(com.google.android.gms.internal.measurement.EventBuilder params, String name) {
        List list = params.g();
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(((com.google.android.gms.internal.measurement.EventParamProto) list.get(i)).v())) {
                params.k(i);
                return;
            }
        }
    }

    // Adds the target's positive count to the source's count and marks the target.
    public final void mergeCounts(com.google.android.gms.internal.measurement.EventBuilder target, com.google.android.gms.internal.measurement.EventBuilder source) {
        String eventName = target.l();
        // The target must carry one fixed event name, or checkArgument rejects the call.
        Preconditions.checkArgument(StringTable.get(14745).equals(eventName));
        getEncoder();
        com.google.android.gms.internal.measurement.EventProto targetEvent = (com.google.android.gms.internal.measurement.EventProto) target.e();
        String countKey = StringTable.get(14746);
        com.google.android.gms.internal.measurement.EventParamProto targetCount = MeasurementUtils.findParam(targetEvent, countKey);
        // A count that is missing or not positive leaves both events untouched.
        if (targetCount != null && targetCount.C() && targetCount.D() > 0L) {
            long count = targetCount.D();
            getEncoder();
            com.google.android.gms.internal.measurement.EventParamProto sourceCount = MeasurementUtils.findParam((com.google.android.gms.internal.measurement.EventProto) source.e(), countKey);
            // Example: target count 3 and source count 5 give 8. If the source count is missing or
            // not positive, the source is set to 3.
            long total = sourceCount != null && sourceCount.D() > 0L ? count + sourceCount.D() : count;
            getEncoder();
            MeasurementUtils.setParam(source, countKey, total);
            getEncoder();
            Long one = 1L;
            MeasurementUtils.setParam(target, StringTable.get(14747), one);
        }
    }

    public final void handleEvent(EventParcel task, AppMetadata appMetadata) {
        try {
            g9.b();
            AppContext appContext_ = this.app;
            AppSettings settings = appContext_.settings;
            FlagKey flag = FeatureFlags.eventParamsFlag;
            Cursor cursor = null;
            // Param merging runs only when this flag is on. Otherwise the task reaches the
            // user-property check and processQueuedEvents unchanged.
            if (settings.isEnabled(null, flag)) {
                String name = task.name;
                String origin = task.origin;
                Bundle bundle = task.params.copyParams();
                long timestamp = task.timestamp;
                // The envelope holds this same bundle object, so whatever copyMissingParams does to
                // bundle is visible when the envelope is trimmed and built.
                EventEnvelope envelope = new EventEnvelope(timestamp, bundle, name, origin);
                EventBundleHelper bundleHelper = appContext_.bundleHelper;
                AppContext.requireHelper(bundleHelper);
                MeasurementDatabase db = getDatabase();
                String appId = appMetadata.appId;
                // Both checks on the database run before it is queried.
                db.assertOnWorkerThread();
                db.assertInitialized();
                // Params of the event stored for the app, or null when there is none or it can't be read.
                Bundle storedParams;
                // The labeled blocks route every outcome of the read. A parsed row leaves
                // storedParams filled and the cursor closed. No row, a parse error or a read error
                // leaves null, with the cursor closed if one was opened. Any other Throwable
                // closes the cursor and is rethrown.
                loaded: {
                    noResult: {
                        closeAndNoResult: {
                            Throwable failure;
                            failed: {
                                SQLiteException sqlException;
                                readFailed: {
                                    queryFailed: {
                                        try {
                                            try {
                                                // The query is keyed only by appId. If it throws,
                                                // cursor stays null, so the error path later skips
                                                // closing it.
                                                cursor = db.getWritableDb().rawQuery(StringTable.get(14748), new String[]{appId});
                                            } catch (SQLiteException e) {
                                                sqlException = e;
                                                break queryFailed;
                                            }
                                            try {
                                                // A missing row is logged at verbose level and
                                                // counts as having no stored params.
                                                if (!cursor.moveToFirst()) {
                                                    db.getLogger().verbose.log(StringTable.get(14749));
                                                    break closeAndNoResult;
                                                }
                                                // Only column 0 of the first row is read; any
                                                // further rows are ignored.
                                                byte[] blob = cursor.getBlob(0);
                                                com.google.android.gms.internal.measurement.EventProto storedEvent;
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    storedEvent = (com.google.android.gms.internal.measurement.EventProto) ((com.google.android.gms.internal.measurement.EventBuilder) MeasurementUtils.parseInto(com.google.android.gms.internal.measurement.EventProto.G(), blob)).e();
                                                } catch (IOException e) {
                                                    // A blob that fails to parse is logged with the
                                                    // formatted appId and treated like a missing row.
                                                    db.getLogger().error.logArgs(StringTable.get(14750), Logger2.formatId(appId), e);
                                                    break closeAndNoResult;
                                                }
                                                db.verifyState();
                                                List list = storedEvent.p();
                                                storedParams = new Bundle();
                                                for (com.google.android.gms.internal.measurement.EventParamProto param : (List<com.google.android.gms.internal.measurement.EventParamProto>) list) {
                                                    String s = param.v();
                                                    // Preconditions run in a fixed order: G() with H() as a
                                                    // double, then E() with F() as a float, then z()
                                                    // with A() as a string, then C() with D() as a long.
                                                    // The first match wins, and a param matching none is
                                                    // skipped. A repeated name overwrites the earlier
                                                    // Bundle entry.
                                                    if (param.G()) {
                                                        storedParams.putDouble(s, param.H());
                                                        continue;
                                                    }
                                                    if (param.E()) {
                                                        storedParams.putFloat(s, param.F());
                                                        continue;
                                                    }
                                                    if (param.z()) {
                                                        storedParams.putString(s, param.A());
                                                        continue;
                                                    }
                                                    if (param.C()) {
                                                        storedParams.putLong(s, param.D());
                                                    }
                                                }
                                            } catch (SQLiteException e) {
                                                sqlException = e;
                                                break readFailed;
                                            }
                                        } catch (Throwable e) {
                                            failure = e;
                                            break failed;
                                        }
                                        cursor.close();
                                        break loaded;
                                    }
                                }
                                try {
                                    // SQLite errors from either the query or the read are logged
                                    // and treated as no stored params.
                                    db.getLogger().error.logArg(sqlException, StringTable.get(14751));
                                    if (cursor != null) {
                                        break closeAndNoResult;
                                    }
                                    break noResult;
                                } catch (Throwable e) {
                                    failure = e;
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw failure;
                        }
                        cursor.close();
                    }
                    storedParams = null;
                }
                bundleHelper.copyMissingParams(bundle, storedParams);
                AppContext.requireHelper(bundleHelper);
                // getClass() here only forces a NullPointerException if settings were null.
                settings.getClass();
                FlagKey maxFlag = FeatureFlags.maxParamsFlag;
                // The configured limit is clamped to the range 25 to 100. For example, 10 becomes
                // 25, 60 stays 60 and 500 becomes 100.
                bundleHelper.trimExcessParams(envelope, Math.max(Math.min(settings.getInt(appMetadata.appId, maxFlag), 100), 25));
                // The rebuilt task replaces the incoming one for the checks that follow.
                task = envelope.toProperty();
            }
            // Only one event name, with one param equal to a fixed value and a second param that
            // is non-empty, leads to a stored user attribute. That attribute carries the second
            // param's value and the event's timestamp.
            if (settings.isEnabled(null, FeatureFlags.userPropertyFlag)) {
                String name = task.name;
                if (StringTable.get(14752).equals(name)) {
                    EventParams params = task.params;
                    String string = params.bundle.getString(StringTable.get(14753));
                    if (StringTable.get(14754).equals(string)) {
                        String string1 = params.bundle.getString(StringTable.get(14755));
                        if (!TextUtils.isEmpty(string1)) {
                            String s = StringTable.get(14756);
                            long timestamp = task.timestamp;
                            String s1 = StringTable.get(14757);
                            storeUserProperty(new UserAttribute(s, s1, timestamp, string1), appMetadata);
                        }
                    }
                }
            }
            // Reached whether or not either flag is enabled.
            processQueuedEvents(task, appMetadata);
        } catch (Throwable undeclared) {
            // handleEvent declares no checked exceptions, so anything caught here, including a
            // failure rethrown after the cursor is closed, goes through rethrowUnchecked.
            throw rethrowUnchecked(undeclared);
        }
    }
    
    public final void setUserAttribute(UserAttribute attribute, AppMetadata appMetadata) {
        // Both state checks run before anything is read from appMetadata.
        checkThread();
        checkInitialized();
        // An app that is not uploadable gets no change. A disabled app only has its app record
        // created or updated, and the attribute is left alone.
        if (!isUploadable(appMetadata)) {
            return;
        }
        if (!appMetadata.enabled) {
            createOrUpdateAppRecord(appMetadata);
            return;
        }
        String attributeName = attribute.name;
        boolean equals = StringTable.get(14758).equals(attributeName);
        AppContext appContext_ = app;
        if (equals) {
            Boolean s = appMetadata.flagSetting;
            // A null flagSetting falls through to the normal deletion path. Otherwise a true
            // setting is stored as 1 and a false one as 0, with the current time, instead of
            // deleting anything.
            if (s != null) {
                Logger2 logger = appContext_.logger;
                AppContext.requireComponent(logger);
                String s1 = StringTable.get(14759);
                logger.info.log(s1);
                String s2 = StringTable.get(14760);
                // getClass() only null-checks the clock; the time itself comes straight from
                // System.currentTimeMillis.
                appContext_.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Long l = s.booleanValue() ? 1L : 0L;
                String s4 = StringTable.get(14761);
                storeUserProperty(new UserAttribute(s2, s4, currentTimeMillis, l), appMetadata);
                return;
            }
        }
        Logger2 logger = appContext_.logger;
        AppContext.requireComponent(logger);
        NameFormatter mapper = appContext_.nameMapper;
        AppContext.requireHelper(mapper);
        String name = attribute.name;
        String s = mapper.formatUserProperty(name);
        logger.info.logArg(s, StringTable.get(14762));
        // The app record update and the attribute deletion share one transaction. If an exception
        // skips setTransactionSuccessful, the finally block still ends the transaction without
        // marking it successful.
        getDatabase().beginTransaction2();
        try {
            createOrUpdateAppRecord(appMetadata);
            getDatabase().deleteUserProperty(appMetadata.appId, name);
            getDatabase().commitTransaction();
            Logger2 logger1 = appContext_.logger;
            AppContext.requireComponent(logger1);
            ErrorLogger errorLogger = logger1.info;
            String s1 = StringTable.get(14763);
            AppContext.requireHelper(mapper);
            // The second log line is written after the deletion has been marked successful, but
            // before the transaction ends.
            errorLogger.logArg(mapper.formatUserProperty(name), s1);
        } finally {
            getDatabase().endTransaction2();
        }
    }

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
    /**
     * Callback that turns incoming app metadata and conditional properties into database writes and
     * events. The shown methods read the clock, settings, logger and context through app, reach
     * per-app in-memory state through appDelegate, and get advertising ids from appIdResolver.
     */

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

        checkThread();
        checkInitialized();
        Preconditions.checkNotNull(metadata);
        String appId = metadata.appId;
        Preconditions.checkNotEmpty(appId);

        if (!isUploadable(metadata)) {
            return;
        }

        SessionState appRecord = getDatabase().readAppInfo(appId);
        String primaryAppId = metadata.primaryAppId;
        // A stored record that had no primary app id now gains one. Its upload timestamp is reset
        // to 0 and saved, and the cached appState entry for this app is removed on the worker
        // thread, so later work starts from the rewritten row.
        if (appRecord != null && TextUtils.isEmpty(appRecord.getPrimaryAppId()) && !TextUtils.isEmpty(primaryAppId)) {
            appRecord.setUploadTimestamp(0L);
            getDatabase().upsertAppInfo(appRecord);
            ServiceHelper appDelegate = this.appDelegate;
            checkDbHelper(appDelegate);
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
        deviceInfo.cachedFlag = null;
        deviceInfo.firstOpenTime = 0L;

        Logger2 logger = app.logger;
        int appType = metadata.appType;
        // Only types 0 and 1 are known; anything else is treated as 0
        if (appType != 0 && appType != 1) {
            AppContext.checkComponent(logger);
            logger.warn.log(StringTable.get(14769), Logger2.wrapAppId(appId), Integer.valueOf(appType));
            appType = 0;
        }

        // commitTransaction is reached only when the whole body finishes without throwing;
        // endTransaction always runs in the finally block.
        getDatabase().beginTransaction2();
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
                    if (property == null || !property.value.equals(attribute.getValue())) {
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
                        Logger2.wrapAppId(appRecord.getAppId()),
                        StringTable.get(14776));
                    MeasurementDatabase database = getDatabase();
                    String appId2 = appRecord.getAppId();
                    database.checkReady();
                    database.checkOnWorkerThread();
                    Preconditions.checkNotEmpty(appId2);
                    try {
                        SQLiteDatabase db = database.getWritableDb();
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
                        database.getLogger().error.log(StringTable.get(14788), Logger2.wrapAppId(appId2), e);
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
            EventRecord2 eventRecord = null;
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
                    checkThread();
                    // The install referrer service is asked for this appId before the bundle is
                    // built and handed to handleEvent.
                    app.bindingHandler.connectService(appId);
                    checkThread();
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
                    long previousCount = db2.incrementUploadCount(appId);
                    // Without a package manager all package-based flags keep their 0 defaults, and
                    // only the error is logged.
                    if (context.getPackageManager() == null) {
                        AppContext.checkComponent(logger);
                        logger.error.logWithArg(Logger2.wrapAppId(appId), StringTable.get(14800));
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = PackageInspector.forContext(context).getPackageInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException exception) {
                            AppContext.checkComponent(logger);
                            logger.error.log(StringTable.get(14801), Logger2.wrapAppId(appId), exception);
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
                            applicationInfo = PackageInspector.forContext(context).getApplicationInfo(0, appId);
                        } catch (PackageManager.NameNotFoundException exception) {
                            AppContext.checkComponent(logger);
                            logger.error.log(StringTable.get(14804), Logger2.wrapAppId(appId), exception);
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
                    checkThread();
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
            getDatabase().endTransaction2();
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
        checkThread();
        checkInitialized();
        if (!isUploadable(metadata)) {
            return;
        }
        if (metadata.measurementEnabled) {
            getDatabase().beginTransaction2();
            try {
                createOrUpdateAppRecord(metadata);
                ConditionalEvent existing = getDatabase().readConditionalProperty(
                        conditional.appId,
                        conditional.property.name);
                AppContext appContext = app;
                // No stored entry means nothing to remove; only a warning is logged and the
                // transaction still commits the refreshed record.
                if (existing == null) {
                    Logger2 logger = appContext.logger;
                    AppContext.checkComponent(logger);
                    ErrorLogger errorLogger = logger.warn;
                    String str = StringTable.get(14817);
                    ErrorCode errorCode = Logger2.wrapAppId(conditional.appId);
                    NameFormatter eventNameMapper = appContext.eventNames;
                    AppContext.checkHelper(eventNameMapper);
                    errorLogger.log(
                            str,
                            errorCode,
                            eventNameMapper.formatUserProperty(conditional.property.name)
                    );
                } else {
                    Logger2 logger = appContext.logger;
                    AppContext.checkComponent(logger);
                    ErrorLogger errorLogger = logger.debug;
                    String str = StringTable.get(14816);
                    String eventName = conditional.appId;
                    NameFormatter eventNameMapper = appContext.eventNames;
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
                    EventParcel eventParcel = conditional.expiredEvent;
                    if (eventParcel != null) {
                        EventParams params = eventParcel.params;
                        // Null params give a null bundle, which is passed on as it is to
                        // createEvent.
                        Bundle bundle = params != null ? params.copyParams() : null;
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
                getDatabase().endTransaction2();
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
    public final SessionState createOrUpdateAppRecord(AppMetadata metadata) {
        checkThread();
        checkInitialized();
        Preconditions.checkNotNull(metadata);
        String appId = metadata.appId;
        Preconditions.checkNotEmpty(appId);
        SessionState current = getDatabase().readAppInfo(appId);

        ConfigReader consent = ConfigReader.DEFAULT;
        r7.b();
        AppSettings settings = app.settings;
        FlagKey consentFlag = FeatureFlags.CONSENT_GATING;
        boolean consentGating = settings.isEnabled(null, consentFlag);
        String consentSettings = metadata.consentSettings;
        ConfigReader decision;
        // With CONSENT_GATING on, the stored consent for this app is merged with the consent
        // string from the metadata; otherwise the DEFAULT group applies.
        if (consentGating) {
            decision = getConsentState(appId).merge(ConfigReader.fromString(consentSettings));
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
            finalAdId = appIdResolver.getHashedAdId(appId);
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
                current = new SessionState(app, appId);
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
            consent = getConsentState(appId).merge(ConfigReader.fromString(consentSettings));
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
            SessionState newRecord3 = new SessionState(app, appId);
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
    public final ServiceHelper getStorage() { ServiceHelper appDelegate = this.appDelegate; checkDbHelper(appDelegate); return appDelegate; }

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
    /**
     * Acts as its own EventHandlerCallback, because eventLimiter is constructed with this as its
     * callback.
     */

    /**
     * Requires a non-null appMetadata with a non-empty appId and a non-null event, and is checked
     * on entry. Several outcomes return early without storing anything: missing ids, disabled
     * measurement, a blacklisted name, an out-of-range value, an exceeded limit or a rejected new
     * name. Only a run that reaches the end of the transaction block calls scheduleUpload.
     */
    public final void processEvent(EventParcel measurementEvent, AppMetadata appMetadata) {
        EventParcel event = measurementEvent;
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
        checkThread();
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
                SessionState appRecord = this.getDatabase().readAppInfo(eventAppId);
                if (appRecord != null) {
                    AppContext recordContext = appRecord.app;
                    TaskScheduler worker = recordContext.worker;
                    // Both timestamp reads are guarded by the same readiness and worker-thread
                    // checks.
                    AppContext.requireReady(worker);
                    worker.checkOnWorkerThread();
                    long lastFetch = appRecord.configFetchedTime;
                    TaskScheduler worker2 = recordContext.worker;
                    AppContext.requireReady(worker2);
                    worker2.checkOnWorkerThread();
                    // Uses the later of the last fetch and the last failure. For example, fetch
                    // 1000, failure 5000, now 9000 and a cache time of 3000 give |9000-5000| =
                    // 4000 > 3000, so a fetch starts. Because of Math.abs, a clock that is behind
                    // the stored time also counts as elapsed.
                    long max = Math.max(lastFetch, appRecord.failedConfigFetchTime);
                    if (Math.abs(this.app.getClock().currentTimeMillis() - max) > ((Long) FeatureFlags.configCacheTime.get(null)).longValue()) {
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
            String envelopeSource = event.origin;
            Bundle envelopeBundle = event.params.copyParams();
            long envelopeTimestamp = event.timestamp;
            EventEnvelope envelope = new EventEnvelope(envelopeTimestamp, envelopeBundle, envelopeName, envelopeSource);
            EventBundleHelper bundleHelper = this.app.getEventHelper();
            AppSettings settings = this.app.getSettings();
            settings.getClass();
            bundleHelper.trimExcessParams(envelope, Math.max(Math.min(settings.getInt(eventAppId, FeatureFlags.maxEventParams), 100), 25));
            // The trimmed event replaces the original, so every later step sees the limited
            // parameters.
            event = envelope.toProperty();
        }
        // The event is formatted only when level-2 logging is enabled, which avoids the formatting
        // cost otherwise.
        if (this.app.getLogger().isLoggable(2)) {
            this.app.getLogger().verbose().logValue(this.app.getFormatter().formatEvent(event), StringTable.lookup(14827));
        }
        // Every exit from here on passes through the finally block that ends the transaction; only
        // the paths that call commitTransaction commit their work.
        this.getDatabase().beginTransaction2();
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
                    double value = params.getDoubleValue() * 1E06;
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
                            userProperty = new UserProperty(eventAppId, event.origin, propertyName, this.app.getClock().currentTimeMillis(), Long.valueOf(longValue + amount));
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
                            userProperty = new UserProperty(eventAppId, event.origin, propertyName, this.app.getClock().currentTimeMillis(), Long.valueOf(amount));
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
            EventCounter counter = this.getDatabase().updateCounters(this.currentDayNumber(), eventAppId, itemCount, true, isPublicName, false, isErrorEvent, false);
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
                long publicExcess = counter.dailyPublicEvents - ((Integer) FeatureFlags.maxPublicEventsPerDay.get(null)).intValue();
                if (publicExcess > 0L) {
                    if (publicExcess % 1000L == 1L) {
                        this.app.getLogger().error().logPair(StringTable.lookup(14841), Logger2.wrapAppId(eventAppId), counter.dailyPublicEvents);
                    }
                    this.app.getEventHelper().reportEventInternal(this.eventLimiter, eventAppId, 16, StringTable.lookup(14842), event.name, 0);
                    this.getDatabase().commitTransaction();
                    return;
                }
            }
            if (isErrorEvent) {
                // The configured limit is clamped to 0..1,000,000, and the log appears only when
                // the excess is exactly 1, that is for the first rejected error event of the day.
                long errorExcess = counter.dailyErrorEvents - Math.max(0, Math.min(1000000, this.app.getSettings().getInt(appId, FeatureFlags.maxErrorEventsPerDay)));
                if (errorExcess > 0L) {
                    if (errorExcess == 1L) {
                        this.app.getLogger().error().logPair(StringTable.lookup(14843), Logger2.wrapAppId(eventAppId), counter.dailyErrorEvents);
                    }
                    this.getDatabase().commitTransaction();
                    return;
                }
            }
            // The parameters are copied into a bundle and the event source is added before the
            // bundle is stored with the record.
            Bundle eventBundle = params.copyParams();
            this.app.getEventHelper().putTypedValue(eventBundle, StringTable.lookup(14844), event.origin);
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
            EventRecord eventRecord = new EventRecord(this.app, eventAppId, event.name, event.origin, event.timestamp, eventBundle);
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
                aggregate = new EventRecord2(eventAppId, recordName, eventRecord.creationTime);
            } else {
                // For a known name, the record is rebuilt using the previous last timestamp, and
                // the aggregate keeps every existing field except the last timestamp, which takes
                // the record's.
                eventRecord = eventRecord.withExpiry(this.app, existingAggregate.value);
                long recordTimestamp = eventRecord.creationTime;
                aggregate = new EventRecord2(existingAggregate.appId, existingAggregate.origin, existingAggregate.createdAt,
                        existingAggregate.triggeredAt, existingAggregate.timeToLive, recordTimestamp,
                        existingAggregate.timeSeries, existingAggregate.expiredAt, existingAggregate.triggerEventTime,
                        existingAggregate.timedOutEventTime, existingAggregate.active);
            }
            // Written before the bundle is built, so the aggregate row exists even if storing the
            // bundle fails later.
            this.getDatabase().upsertUser(aggregate);
            checkThread();
            checkInitialized();
            String recordAppId = eventRecord.appId;
            Preconditions.checkNotEmpty(recordAppId);
            // Both ids come from appMetadata.appId, so this argument check holds whenever the
            // record was built from the same metadata.
            Preconditions.checkArgument(recordAppId.equals(appId));
            BundleBuilder bundleBuilder = BundleProto.o0();
            // Every write below follows the same form: if bundleBuilder.c is set, c() is called
            // and the flag cleared, and then a static BundleProto method writes into bundleBuilder.b.
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.q((BundleProto) bundleBuilder.b);
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.A((BundleProto) bundleBuilder.b);
            // The app id, GMP app id and instance id are each written only when non-empty.
            if (!TextUtils.isEmpty(appId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.N0((BundleProto) bundleBuilder.b, appId);
            }
            if (!TextUtils.isEmpty(gmpAppId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.I0((BundleProto) bundleBuilder.b, gmpAppId);
            }
            if (!TextUtils.isEmpty(appInstanceId)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.Q0((BundleProto) bundleBuilder.b, appInstanceId);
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
                BundleProto.L0((BundleProto) bundleBuilder.b, intVersionCode);
            }
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The version number is written unconditionally, even when it is zero.
            BundleProto.M0((BundleProto) bundleBuilder.b, appVersionNumber);
            if (!TextUtils.isEmpty(appInstanceIdToken)) {
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.g1((BundleProto) bundleBuilder.b, appInstanceIdToken);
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
                BundleProto.t1((BundleProto) bundleBuilder.b, serialized);
            }
            b9.b();
            // With the flag off, the fallback id fills M() only when it is empty; with the flag
            // on, the alternate id gets the first chance.
            if (!this.app.getSettings().isAppFlagEnabled(appId, FeatureFlags.fallbackIdEnabled)) {
                if (TextUtils.isEmpty(((BundleProto) bundleBuilder.b).M()) && !TextUtils.isEmpty(fallbackAppId)) {
                    bundleBuilder.s(fallbackAppId);
                }
            } else {
                if (TextUtils.isEmpty(((BundleProto) bundleBuilder.b).M()) && !TextUtils.isEmpty(appMetadata.alternateId)) {
                    String alternateId = appMetadata.alternateId;
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.r1((BundleProto) bundleBuilder.b, alternateId);
                }
                // the fallback id is only used when neither id is present
                if (TextUtils.isEmpty(((BundleProto) bundleBuilder.b).M()) && TextUtils.isEmpty(bundleBuilder.v())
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
                BundleProto.V0((BundleProto) bundleBuilder.b, certificateHash);
            }
            long firstOpenTimestamp = appMetadata.firstOpenTimestamp;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The first-open timestamp is always written, even when it is zero.
            BundleProto.f1((BundleProto) bundleBuilder.b, firstOpenTimestamp);
            ArrayList idList = this.getEncoder().readPrefixedIds();
            // The id list is attached only when readPrefixedIds returns non-null.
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
                    pair = idProvider.getAdIdInfo(appId);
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
                        BundleProto.W0((BundleProto) bundleBuilder.b, first);
                        Object second = pair.second;
                        if (second != null) {
                            boolean booleanValue = (Boolean) second;
                            if (bundleBuilder.c) {
                                bundleBuilder.c();
                                bundleBuilder.c = false;
                            }
                            BundleProto.x((BundleProto) bundleBuilder.b, booleanValue);
                        }
                    }
                } else if (!this.app.getDeviceInfo().isPackageInstalled(this.app.getContext())) {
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
            this.app.getDeviceInfo().ensureReady();
            String model = Build.MODEL;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.w0((BundleProto) bundleBuilder.b, model);
            this.app.getDeviceInfo().ensureReady();
            String release = Build.VERSION.RELEASE;
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.f0((BundleProto) bundleBuilder.b, release);
            int timezoneOffset = (int) this.app.getDeviceInfo().getTimeZoneOffset();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.A0((BundleProto) bundleBuilder.b, timezoneOffset);
            String locale = this.app.getDeviceInfo().getLocaleInfo();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.C0((BundleProto) bundleBuilder.b, locale);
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
                    ((BundleProto) bundleBuilder.b).getClass();
                    throw null;
                }
            }
            // A new record is built and upserted only when none exists; an existing record was
            // already updated at the start of the transaction.
            SessionState appRecord = this.getDatabase().readAppInfo(appId);
            if (appRecord == null) {
                appRecord = new SessionState(this.app, appId);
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
                        appRecord.setResettableDeviceIdHash(this.appIdResolver.getHashedAdId(appId));
                    }
                } else {
                    appRecord.setResettableDeviceIdHash(this.appIdResolver.getHashedAdId(appId));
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
                BundleProto.Z0((BundleProto) bundleBuilder.b, trackingId);
            }
            if (!TextUtils.isEmpty(appRecord.getInstallId())) {
                String installId = appRecord.getInstallId();
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.k1((BundleProto) bundleBuilder.b, installId);
            }
            addUserProperties(bundleBuilder, appId);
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
                    bundleRowId = this.getDatabase().insertEvent((BundleProto) bundleBuilder.e());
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
                        ParamNameIterator paramIterator = (ParamNameIterator) iterator;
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
                            EventCounter counts = this.getDatabase().incrementCounter(this.currentDayNumber(), eventRecord.appId, false, false);
                            if (!realtime) {
                                break;
                            }
                            long realtimeEvents = counts.dailyRealtimeEvents;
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

    /*
     * Runs measurement uploads on the scheduler thread and guards a per-device version file.
     * uploadEvents picks one app from the database, reads its stored bundles and trims them to one
     * key. It stamps each bundle, removes fields according to consent flags, packs them into one
     * serialized batch and hands that batch to the config helper's executor with a callback. The row
     * ids of the batch stay in pendingList until its answer comes (onUploadResult). checkFileVersion
     * holds a file lock and keeps a four-byte version number current. Consent per app is read from the
     * database once and then served from cache. Most methods call checkThread and checkInitialized
     * first, so they must run on the scheduler's thread after initialized is set.
     */
    /**
     * Serves as the EventHandlerCallback by handing out the scheduler, clock, logger, context and
     * config held in app; the upload and version logic below draw on the same AppContext.
     */

    /**
     * Returns true when appInstanceId or firebaseInstanceId is non-empty; with extraAppIdCheck on,
     * a non-empty gmpAppId also counts. Example: only gmpAppId set gives true with the flag and
     * false without it.
     */
    public final boolean isUploadable(AppMetadata appInfo) {
        b9.b();
        boolean sysFlag = this.app.settings.isFlagEnabled(appInfo.appId, FeatureFlags.extraAppIdCheck);
        String string = appInfo.secondaryAppId;
        String empty = appInfo.appInstanceId;
        if (sysFlag) {
            return !TextUtils.isEmpty(empty) || !TextUtils.isEmpty(appInfo.gmpAppId) || !TextUtils.isEmpty(string);
        }
        return !TextUtils.isEmpty(empty) || !TextUtils.isEmpty(string);
    }

    /**
     * Adds the app's stored user properties to the bundle, each with its name, timestamp and
     * value.
     */
    public final void addUserProperties(BundleBuilder bundleBuilder, String appId) {
        // Each stored user property becomes a property builder carrying its name and
        // timestamp. Three value resets run before the one typed value is set.
        List properties = this.getDatabase().readUserProperties(appId);
        for (int index = 0; index < properties.size(); index++) {
            UserPropertyBuilder propertyBuilder = UserPropertyProto.newBuilder();
            propertyBuilder.setName(((UserProperty) properties.get(index)).name);
            propertyBuilder.setTimestamp(((UserProperty) properties.get(index)).timestamp);
            MetricsHelper encoder = this.getEncoder();
            Object propertyValue = ((UserProperty) properties.get(index)).value;
            encoder.getClass();
            Preconditions.checkNotNull(propertyValue);
            if (propertyBuilder.c) {
                propertyBuilder.c();
                propertyBuilder.c = false;
            }
            UserPropertyProto.clearStringValue((UserPropertyProto) propertyBuilder.b);
            if (propertyBuilder.c) {
                propertyBuilder.c();
                propertyBuilder.c = false;
            }
            UserPropertyProto.clearLongValue((UserPropertyProto) propertyBuilder.b);
            if (propertyBuilder.c) {
                propertyBuilder.c();
                propertyBuilder.c = false;
            }
            UserPropertyProto.clearDoubleValue((UserPropertyProto) propertyBuilder.b);
            // Only String, Long and Double values are encoded. Any other type is logged, and
            // the builder is still added without a value.
            if (propertyValue instanceof String) {
                String stringValue = (String) propertyValue;
                if (propertyBuilder.c) {
                    propertyBuilder.c();
                    propertyBuilder.c = false;
                }
                UserPropertyProto.setStringValue((UserPropertyProto) propertyBuilder.b, stringValue);
            } else if (propertyValue instanceof Long) {
                propertyBuilder.setLongValue((Long) propertyValue);
            } else if (propertyValue instanceof Double) {
                double doubleValue = (Double) propertyValue;
                if (propertyBuilder.c) {
                    propertyBuilder.c();
                    propertyBuilder.c = false;
                }
                UserPropertyProto.setDoubleValue((UserPropertyProto) propertyBuilder.b, doubleValue);
            } else {
                Logger2 logger = encoder.getLogger();
                logger.valueLog.logValue(propertyValue, StringTable.lookup(14856));
            }
            bundleBuilder.g(propertyBuilder);
        }
    }

    /**
     * Returns utils only after requireReady has accepted it, so callers never get an unprepared
     * encoder.
     */
    public final MeasurementUtils getEncoder() {
        MeasurementUtils encoder = utils;
        checkDbHelper(encoder);
        return encoder;
    }

    public final MeasurementDatabase getDatabase() {
        checkDbHelper(database);
        return database;
    }

    public final void checkInitialized() {
        if (this.initialized)
            return;
        throw new IllegalStateException(StringTable.lookup(14859));
    }

    /**
     * The send path runs only when the consent value is FALSE; null logs to appLog and returns,
     * and TRUE logs an error and returns. Any return or exception still reaches the finally block.
     */
    public final void uploadEvents() {
        checkThread();
        checkInitialized();
        closed = true;
        try {
            Boolean enabled = app.preferenceStore.measurementEnabled;
            if (enabled == null) {
                Logger2 logger = app.logger;
                AppContext.checkNonNull(logger);
                logger.appLog.log(StringTable.lookup(14860));
                return;
            } else if (!enabled) {
                // A positive backoff skips this run entirely and leaves the timing to
                // scheduleUpload.
                if (backoffDelay > 0) {
                    scheduleUpload();
                    return;
                } else {
                    checkThread();
                    // A non-null pendingList means an earlier batch has not been answered, so a
                    // second one is not built.
                    if (pendingList != null) {
                        Logger2 logger2 = app.logger;
                        AppContext.checkNonNull(logger2);
                        logger2.infoLog.log(StringTable.lookup(14862));
                        return;
                    }
                    checkDbHelper(configHelper);
                    // When the helper is not configured nothing is read; the upload is rescheduled
                    // instead.
                    if (!configHelper.isConnected()) {
                        Logger2 logger3 = app.logger;
                        AppContext.checkNonNull(logger3);
                        logger3.infoLog.log(StringTable.lookup(14863));
                        scheduleUpload();
                        return;
                    } else {
                        // getClass on a null clock throws NullPointerException, so this works as a
                        // presence check; the time itself comes from System.currentTimeMillis.
                        app.clock.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        int maxBatches = app.settings.getFlagInt(null, FeatureFlags.maxUploadBatches);
                        long maxAge = ((Long) FeatureFlags.maxEventAge.get(null)).longValue();
                        // Example: now 1,000,000 and maxAge 600,000 give a cutoff of 400,000.
                        // processBatch is then called up to maxBatches times and the loop stops at
                        // the first false.
                        long cutoff = currentTimeMillis - maxAge;
                        for (int i = 0; i < maxBatches; i++) {
                            if (!processBatch(cutoff)) {
                                break;
                            }
                        }
                        PreferenceStore prefStore = app.prefs;
                        AppContext.checkPresent(prefStore);
                        long lastUploadTime = prefStore.lastLaunchTime.getValue();
                        // Zero means no launch time has been stored yet, so nothing is logged;
                        // otherwise the absolute gap to now is logged.
                        if (lastUploadTime != 0) {
                            Logger2 logger4 = app.logger;
                            AppContext.checkNonNull(logger4);
                            logger4.timingLog.logValue(Math.abs(currentTimeMillis - lastUploadTime), StringTable.lookup(14864));
                        }
                        // An empty result means no app is ready to send; control then falls
                        // through to the stale-app lookup after this block.
                        String firstString = getDatabase().getFirstString();
                        if (!TextUtils.isEmpty(firstString)) {
                            if (lastEventTime == -1) {
                                lastEventTime = getDatabase().getMaxTimestamp();
                            }
                            int maxBundles = app.settings.getFlagInt(firstString, FeatureFlags.maxBundlesPerBatch);
                            // Clamped at zero so a negative flag value never reaches readBatches.
                            int max = Math.max(0, app.settings.getFlagInt(firstString, FeatureFlags.maxBatchSize));
                            List readBatches = getDatabase().readBatches(maxBundles, max, firstString);
                            // An empty read sends nothing and returns without recording row ids.
                            if (!readBatches.isEmpty()) {
                                r7.b();
                                // The key filter is applied only when the consent flag is off or
                                // consent is granted for this app.
                                if (!app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || getConsentState(firstString).isGranted()) {
                                    // Only bundles sharing the first non-empty key are sent together.
                                    Iterator it = readBatches.iterator();
                                    String firstKey = null;
                                    while (true) {
                                        if (it.hasNext()) {
                                            // Bundles with an empty key are skipped while
                                            // searching; if every key is empty, firstKey stays
                                            // null and no bundle is dropped.
                                            String key = ((BundleProto) ((Pair) it.next()).first).D();
                                            if (!TextUtils.isEmpty(key)) {
                                                firstKey = key;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (firstKey != null) {
                                        for (int index = 0; index < readBatches.size(); index++) {
                                            BundleProto bundle = (BundleProto) ((Pair) readBatches.get(index)).first;
                                            // Empty keys pass; the list is cut before the first
                                            // non-empty key that differs. Example: keys a, empty,
                                            // a, b, a keep the first three bundles.
                                            if (!TextUtils.isEmpty(bundle.D()) && !bundle.D().equals(firstKey)) {
                                                readBatches = readBatches.subList(0, index);
                                                break;
                                            }
                                        }
                                    }
                                }
                                MessageBuilder builder = BatchProto.newBuilder();
                                // Read after the possible truncation, so the loop and the row ids
                                // cover only the kept bundles.
                                int size = readBatches.size();
                                ArrayList rowIds = new ArrayList(readBatches.size());
                                String uploadMode = app.settings.source.getString(firstString, StringTable.lookup(14865));
                                boolean equals = StringTable.lookup(14866).equals(uploadMode);
                                boolean keepIds;
                                // keepIds is true only when the stored upload mode equals the
                                // table string and consent is granted or the consent flag is off;
                                // otherwise every bundle gets c1 below.
                                if (equals) {
                                    r7.b();
                                    keepIds = !app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || getConsentState(firstString).isGranted();
                                } else {
                                    keepIds = false;
                                }
                                r7.b();
                                // Both values are computed once per batch; adGranted uses
                                // isGranted and secondGranted uses isSet, and each is true
                                // whenever the consent flag is off.
                                boolean adGranted = !app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || getConsentState(firstString).isGranted();
                                r7.b();
                                boolean secondGranted = !app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || getConsentState(firstString).isSet();
                                for (int index = 0; index < size; index++) {
                                    com.google.android.gms.internal.measurement.MessageBuilder bundleBuilder = ((BundleProto) ((Pair) readBatches.get(index)).first).m();
                                    // Row ids are collected in the same order as the bundles added
                                    // to the batch.
                                    rowIds.add((Long) ((Pair) readBatches.get(index)).second);
                                    // Every mutation of bundleBuilder is preceded by this same
                                    // check: while the c flag is set, c() runs and the flag is
                                    // cleared before b is changed.
                                    if (bundleBuilder.c) {
                                        bundleBuilder.c();
                                        bundleBuilder.c = false;
                                    }
                                    BundleProto.O0((BundleProto) bundleBuilder.b);
                                    if (bundleBuilder.c) {
                                        bundleBuilder.c();
                                        bundleBuilder.c = false;
                                    }
                                    // All bundles in one batch carry the same upload time, the
                                    // currentTimeMillis read at the start.
                                    BundleProto.t((BundleProto) bundleBuilder.b, currentTimeMillis);
                                    if (bundleBuilder.c) {
                                        bundleBuilder.c();
                                        bundleBuilder.c = false;
                                    }
                                    BundleProto.g0((BundleProto) bundleBuilder.b);
                                    if (!keepIds) {
                                        if (bundleBuilder.c) {
                                            bundleBuilder.c();
                                            bundleBuilder.c = false;
                                        }
                                        BundleProto.c1((BundleProto) bundleBuilder.b);
                                    }
                                    r7.b();
                                    // With the consent flag on, missing ad consent applies z0 and
                                    // F0, and a consent state that is not set applies K0.
                                    if (app.settings.isFlagEnabled(null, FeatureFlags.consentFlag)) {
                                        if (!adGranted) {
                                            if (bundleBuilder.c) {
                                                bundleBuilder.c();
                                                bundleBuilder.c = false;
                                            }
                                            BundleProto.z0((BundleProto) bundleBuilder.b);
                                            if (bundleBuilder.c) {
                                                bundleBuilder.c();
                                                bundleBuilder.c = false;
                                            }
                                            BundleProto.F0((BundleProto) bundleBuilder.b);
                                        }
                                        if (!secondGranted) {
                                            if (bundleBuilder.c) {
                                                bundleBuilder.c();
                                                bundleBuilder.c = false;
                                            }
                                            BundleProto.K0((BundleProto) bundleBuilder.b);
                                        }
                                    }
                                    // The hash is taken after every earlier change, so it covers
                                    // the bundle as it will be sent, then stored into that bundle
                                    // through j1.
                                    if (app.settings.isFlagEnabled(firstString, FeatureFlags.bundleHashing)) {
                                        long md5Value = getEncoder().hashToLong(((BundleProto) bundleBuilder.e()).b());
                                        if (bundleBuilder.c) {
                                            bundleBuilder.c();
                                            bundleBuilder.c = false;
                                        }
                                        BundleProto.j1((BundleProto) bundleBuilder.b, md5Value);
                                    }
                                    // The outer batch builder follows the same check-then-mutate
                                    // pattern before each bundle is added.
                                    if (builder.c) {
                                        builder.c();
                                        builder.c = false;
                                    }
                                    BatchProto.addBundle((BatchProto) builder.b, (BundleProto) bundleBuilder.e());
                                }
                                Logger2 debugLogger = app.logger;
                                AppContext.checkNonNull(debugLogger);
                                // The debug text is built only when the logger accepts level 2;
                                // otherwise null is passed to the log call below.
                                String debugString = debugLogger.isLoggable(2) ? getEncoder().describeBatch((BatchProto) builder.e()) : null;
                                getEncoder();
                                // The batch is serialized once; this byte array is both logged by
                                // length and sent.
                                byte[] payload = ((BatchProto) builder.e()).b();
                                String uploadUrl = app.settings.getString(firstString, FeatureFlags.uploadUrl);
                                try {
                                    // A malformed URL is caught before pendingList is touched,
                                    // so nothing is recorded or sent in that case.
                                    URL url = new URL(uploadUrl);
                                    Preconditions.checkArgument(!rowIds.isEmpty());
                                    // An existing list is kept and the new row ids are not
                                    // recorded; the error is only logged.
                                    if (pendingList != null) {
                                        Logger2 logger5 = app.logger;
                                        AppContext.checkNonNull(logger5);
                                        logger5.errors.log(StringTable.lookup(14867));
                                    } else {
                                        pendingList = new ArrayList(rowIds);
                                    }
                                    PreferenceStore prefStore2 = app.prefs;
                                    AppContext.checkPresent(prefStore2);
                                    // Stored before the task is submitted, so it records the
                                    // attempt even if the upload later fails.
                                    prefStore2.lastPauseTime.setValue(currentTimeMillis);
                                    String bundleLabel = StringTable.lookup(14868);
                                    // The label read from the first bundle is used only when the
                                    // batch holds at least one bundle; otherwise the table default
                                    // stays.
                                    if (size > 0) {
                                        bundleLabel = ((BatchProto) builder.b).o().A1();
                                    }

                                    String stringLookup = StringTable.lookup(14869);
                                    int length = payload.length;
                                    Logger2 logger6 = app.logger;
                                    AppContext.checkNonNull(logger6);
                                    logger6.infoLog.logThree(stringLookup, bundleLabel, length, debugString);
                                    isStopped = true;
                                    ConfigHelper configHelper = this.configHelper;
                                    checkDbHelper(configHelper);
                                    // This callback, built with the current handler and app id, is
                                    // what UploadTask receives, so the result of the upload comes
                                    // back to this instance.
                                    DefaultFilter defaultFilter = new DefaultFilter(28, this, firstString);
                                    // The helper's thread and open-state checks run before the
                                    // task is queued; either can throw and stop submission.
                                    configHelper.assertThread();
                                    configHelper.ensureOpen();
                                    configHelper.getExecutor().execute(new UploadTask(configHelper, firstString, url, payload, null, defaultFilter));
                                } catch (MalformedURLException e) {
                                    Logger2 logger7 = this.app.logger;
                                    AppContext.checkNonNull(logger7);
                                    logger7.errors.logTwo(StringTable.lookup(14870), Logger2.hashName(firstString), uploadUrl);
                                }
                            }
                            return;
                        }
                        this.lastEventTime = -1;
                        // With no app ready, the oldest app that still has events newer than the
                        // age limit is looked up, and its config is fetched if its info row
                        // exists.
                        String stringById = getDatabase().getStringById(currentTimeMillis - ((Long) FeatureFlags.maxEventAge.get(null)).longValue());
                        if (!TextUtils.isEmpty(stringById)) {
                            SessionState appInfo = getDatabase().readAppInfo(stringById);
                            if (appInfo != null)
                                fetchConfig(appInfo);
                        }
                    }
                }
            } else {
                Logger2 logger8 = this.app.logger;
                AppContext.checkNonNull(logger8);
                logger8.errors.log(StringTable.lookup(14861));
                return;
            }
        } finally {
            this.closed = false;
            // Runs on every exit, including early returns and exceptions, so deferred work is
            // never left waiting on this method.
            flushDeferredTasks();
        }
    }

    // Locks the version file, then compares the stored app version with the current one
    // and writes the current one when it is newer.
    public final void checkFileVersion() {
        checkThread();
        checkInitialized();
        if (this.ready) {
            return;
        }
        boolean written = true;
        this.ready = true;
        checkThread();
        AppContext appContext = this.app;
        boolean crossProcessGuard = appContext.settings.isFlagEnabled(null, FeatureFlags.fileLockGuard);
        Logger2 logger = appContext.logger;
        String lockAcquired = StringTable.lookup(14871);
        boolean locked;
        // An existing valid lock is reused only when fileLockGuard is on; otherwise the file is
        // reopened and fileChannel and fileLock are replaced.
        if (crossProcessGuard && fileLock != null && fileLock.isValid()) {
            AppContext.checkNonNull(logger);
            logger.infoLog.log(lockAcquired);
            locked = true;
        } else {
            File filesDir = appContext.context.getFilesDir();
            File file = new File(filesDir, StringTable.lookup(14872));
            try {
                fileChannel = new RandomAccessFile(file, StringTable.lookup(14873)).getChannel();
                // tryLock returns null when another process holds the lock, and throws
                // OverlappingFileLockException when this JVM already holds an overlapping one; all
                // failures leave locked false and end the method.
                fileLock = fileChannel.tryLock();
                if (fileLock == null) {
                    AppContext.checkNonNull(logger);
                    logger.errors.log(StringTable.lookup(14874));
                    locked = false;
                } else {
                    AppContext.checkNonNull(logger);
                    logger.infoLog.log(lockAcquired);
                    locked = true;
                }
            } catch (FileNotFoundException e) {
                AppContext.checkNonNull(logger);
                logger.errors.logValue(e, StringTable.lookup(14877));
                locked = false;
            } catch (IOException e) {
                AppContext.checkNonNull(logger);
                logger.errors.logValue(e, StringTable.lookup(14876));
                locked = false;
            } catch (OverlappingFileLockException e) {
                AppContext.checkNonNull(logger);
                logger.appLog.logValue(e, StringTable.lookup(14875));
                locked = false;
            }
        }
        if (!locked) {
            return;
        }
        FileChannel fileChannel = this.fileChannel;
        checkThread();
        String channelClosed = StringTable.lookup(14878);
        int storedVersion;
        if (fileChannel != null && fileChannel.isOpen()) {
            // Exactly four bytes are read from position 0. A short read is logged unless it is -1
            // (empty file), and any read error gives a stored version of 0.
            ByteBuffer readBuffer = ByteBuffer.allocate(4);
            try {
                fileChannel.position(0L);
                int read = fileChannel.read(readBuffer);
                if (read == 4) {
                    readBuffer.flip();
                    storedVersion = readBuffer.getInt();
                } else {
                    if (read != -1) {
                        AppContext.checkNonNull(logger);
                        logger.appLog.logValue(read, StringTable.lookup(14879));
                    }
                    storedVersion = 0;
                }
            } catch (IOException e) {
                AppContext.checkNonNull(logger);
                logger.errors.logValue(e, StringTable.lookup(14880));
                storedVersion = 0;
            }
        } else {
            AppContext.checkNonNull(logger);
            logger.errors.log(channelClosed);
            storedVersion = 0;
        }
        SettingsStore context = appContext.getAppInfoCollector();
        context.collectAppInfo();
        int currentVersion = context.versionCode;
        checkThread();
        // Example: stored 0 and current 42 write 42; stored 42 and current 42 return at once;
        // stored 50 and current 42 only log an error.
        if (storedVersion > currentVersion) {
            AppContext.checkNonNull(logger);
            logger.errors.logTwo(StringTable.lookup(14881), Integer.valueOf(storedVersion), Integer.valueOf(currentVersion));
        } else if (storedVersion >= currentVersion) {
            return;
        } else {
            FileChannel writeChannel = this.fileChannel;
            checkThread();
            if (writeChannel == null || !writeChannel.isOpen()) {
                AppContext.checkNonNull(logger);
                logger.errors.log(channelClosed);
                written = false;
            } else {
                ByteBuffer writeBuffer = ByteBuffer.allocate(4);
                writeBuffer.putInt(currentVersion);
                writeBuffer.flip();
                try {
                    // The file is cleared before writing so no stale bytes remain; force(true)
                    // flushes content and metadata, and any size other than 4 is logged.
                    writeChannel.truncate(0L);
                    appContext.settings.isFlagEnabled(null, FeatureFlags.writeVersionFlag);
                    writeChannel.write(writeBuffer);
                    writeChannel.force(true);
                    if (writeChannel.size() != 4) {
                        AppContext.checkNonNull(logger);
                        logger.errors.logValue(Long.valueOf(writeChannel.size()), StringTable.lookup(14882));
                    }
                } catch (IOException e) {
                    AppContext.checkNonNull(logger);
                    logger.errors.logValue(e, StringTable.lookup(14883));
                    written = false;
                }
            }
            // written stays true unless the channel was closed or an IOException was thrown; a
            // size mismatch still counts as written.
            if (written) {
                AppContext.checkNonNull(logger);
                logger.infoLog.logTwo(StringTable.lookup(14884), Integer.valueOf(storedVersion), Integer.valueOf(currentVersion));
            } else {
                AppContext.checkNonNull(logger);
                logger.errors.logTwo(StringTable.lookup(14885), Integer.valueOf(storedVersion), Integer.valueOf(currentVersion));
            }
        }
    }

    /**
     * Throws IllegalStateException instead of returning null when no session has been set.
     */
    public final UploadScheduler getUploadSession() {
        UploadScheduler session = this.eventStore;
        if (session != null)
            return session;
        throw new IllegalStateException(StringTable.lookup(14886));
    }

    public final UploadScheduler getUserStore() {
        checkDbHelper(eventStore);
        return eventStore;
    }

    public final void checkThread() {
        AppContext.checkNonNull(this.app.taskScheduler);
        this.app.taskScheduler.assertThread();
    }

    /**
     * A random offset in 1 to 86,400,000 ms is created once and kept in nextFetchTime, which moves
     * the day boundary for this store. Example: now 172,800,000 and offset 43,200,000 give
     * 216,000,000 ms, which is day 2 after integer division.
     */
    public final long currentDayNumber() {
        this.app.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore prefStore = this.app.prefs;
        AppContext.checkPresent(prefStore);
        prefStore.ensureInitialized();
        prefStore.checkOnWorkerThread();
        LongPref longPref = prefStore.nextFetchTime;
        long value = longPref.getValue();
        if (value == 0) {
            // A stored value of 0 means no offset yet; the +1 keeps the new value non-zero, so it
            // is never generated again.
            value = prefStore.getEventHelper().getSecureRandom().nextInt(86400000) + 1L;
            longPref.setValue(value);
        }
        return (currentTimeMillis + value) / 1000 / 60 / 60 / 24;
    }

    /**
     * Sixteen bytes from the secure random source become a non-negative BigInteger, because of
     * signum 1, in the range 0 to 2^128 − 1, which is then formatted with the table's pattern.
     */
    public final String generateRandomId() {
        byte[] bytes = new byte[16];
        EventBundleHelper eventBundleHelper = this.app.eventBundleHelper;
        AppContext.checkPresent(eventBundleHelper);
        eventBundleHelper.getSecureRandom().nextBytes(bytes);
        return String.format(Locale.US, StringTable.lookup(14887), new BigInteger(1, bytes));
    }

    @Override
    public final TaskScheduler getScheduler() {
        AppContext.checkNonNull(this.app.taskScheduler);
        return this.app.taskScheduler;
    }

    /**
     * Returns UNKNOWN whenever the consent flag is off, without touching cache or database.
     * Otherwise a cache miss runs a one-column query keyed by the app id; when there is no row, a
     * fallback string is parsed. The result is then cached.
     */
    public final ConfigReader getConsentState(String str) {
        ConfigReader parse = ConfigReader.UNKNOWN;
        r7.b();
        if (this.app.settings.isFlagEnabled(null, FeatureFlags.consentFlag)) {
            checkThread();
            checkInitialized();
            parse = (ConfigReader) this.cache.get(str);
            if (parse == null) {
                MeasurementDatabase database = getDatabase();
                database.getClass();
                Preconditions.checkNotNull(str);
                database.assertThread();
                database.ensureOpen();
                String lookup = StringTable.lookup(14888);
                String[] signatureArray = {str};
                SQLiteDatabase writeable = database.getWritableDb();
                String stringLookup;
                Cursor cursor = null;
                try {
                    try {
                        cursor = writeable.rawQuery(lookup, signatureArray);
                        // Only the first row's first column is used; any further rows are ignored.
                        if (cursor.moveToFirst()) {
                            stringLookup = cursor.getString(0);
                        } else {
                            stringLookup = StringTable.lookup(14889);
                        }
                    } catch (SQLiteException e) {
                        // An SQLiteException is logged with the query and rethrown; the outer
                        // catch closes the cursor before rethrowing any failure.
                        database.getLogger().errors.logTwo(StringTable.lookup(14890), lookup, e);
                        throw e;
                    }
                } catch (Throwable t) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw t;
                }
                // On the normal path the cursor is closed here, after the value has been read and
                // before parsing.
                cursor.close();
                parse = ConfigReader.parse(stringLookup);
                putCallback(str, parse);
            }
        }
        return parse;
    }

    @Override
    public final Clock getClock() {
        return this.app.clock;
    }

    @Override
    public final Logger2 getLogger() {
        AppContext.checkNonNull(this.app.logger);
        return this.app.logger;
    }

    @Override
    public final Context getContext() {
        return this.app.context;
    }

    @Override
    public final AppSettings getAppConfig() {
        return this.app.config;
    }

    /**
     * Returns a fresh random id when the consent flag is off or the given state is set; otherwise
     * it returns null and no id is generated.
     */
    public final String getSessionId(ConfigReader consentState) {
        r7.b();
        if (!this.app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || consentState.isSet()) {
            return generateRandomId();
        }
        return null;
    }

    /*
     * Records measurement data for one app id at a time. It folds running totals into an event under
     * construction and runs an incoming event through the conditional properties stored for that app,
     * before and after the event itself. It also rebuilds metadata from stored app info to resend an
     * event, queues an asynchronous config download, validates and stores user properties, and clears
     * an app's stored rows. Database writes mostly sit between beginTransaction and a finally-block
     * endTransaction, so the transaction is closed even when a step throws. The eventLimiter is passed
     * to every validator report, and configFetchInProgress is raised just before a download is queued.
     */

    /**
     * Adds delta to a stored running total, writes the new total into eventBuilder and persists it
     * only when delta is positive. The primary flag picks which of two property names is used for
     * both the stored row and the event entry. Example: stored value 5 and delta 3 give 8; with no
     * stored row the total starts at delta.
     */
    public final void storeEventValue(final BundleBuilder eventBuilder, final long delta, final boolean primary) {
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
        final AppContext w3 = this.app;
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
        final UserPropertyBuilder propertyBuilder = UserPropertyProto.newBuilder();
        propertyBuilder.setName(s);
        w3.clock.getClass();
        propertyBuilder.setTimestamp(System.currentTimeMillis());
        final Object value = userProperty.value;
        propertyBuilder.setLongValue((Long) value);
        final UserPropertyProto property = (UserPropertyProto) propertyBuilder.e();
        // A negative index means the event has no entry with this name yet, so the property is
        // appended below instead of replacing one in place.
        final int indexOfName = MeasurementUtils.indexOfProperty(eventBuilder, s);
        boolean replaced;
        // The replace and append branches run the same check on eventBuilder.c before writing, so
        // exactly one of the two writes happens per call.
        if (indexOfName >= 0) {
            if (eventBuilder.c) {
                eventBuilder.c();
                eventBuilder.c = false;
            }
            BundleProto.s((BundleProto) eventBuilder.b, indexOfName, property);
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
            BundleProto.v((BundleProto) eventBuilder.b, property);
        }
        // With delta 0 or negative, the event still receives the computed total, but the database
        // row is not rewritten and nothing is logged.
        if (delta > 0L) {
            this.getDatabase().storeUserProperty(userProperty);
            final String s4 = primary ? StringTable.get(14895) : StringTable.get(14896);
            final Logger2 logger = w3.logger;
            AppContext.requireInitialized(logger);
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
        checkThread();
        checkInitialized();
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
        final AppContext w3 = this.app;
        final List u = appMetadata.eventFilter;
        // A null filter accepts every event. A non-null filter drops names it does not contain,
        // and rebuilds accepted events with one extra long parameter set to 1 on a copy of their
        // params.
        if (u != null) {
            final String name = eventParcel.name;
            if (!u.contains(name)) {
                final Logger2 logger = w3.logger;
                AppContext.requireInitialized(logger);
                logger.warnLogger.logTriple(StringTable.get(14899), a, name, eventParcel.origin);
                return;
            }
            final Bundle j = eventParcel.params.copyParams();
            j.putLong(StringTable.get(14898), 1L);
            event = new EventParcel(eventParcel.name, new EventParams(j), eventParcel.origin, eventParcel.timestamp);
        }
        this.getDatabase().beginTransaction2();
        try {
            final MeasurementDatabase database = this.getDatabase();
            Preconditions.checkNotEmpty(a);
            database.ensureOpen();
            database.ensureWritable();
            List<ConditionalEvent> list;
            // A negative timestamp skips the query and yields an empty list, so no conditional
            // rows are touched. The second and third queries repeat this rule.
            if (d < 0L) {
                database.getLogger().debugLogger.logPair(StringTable.get(14900), Logger2.wrapId(a), d);
                list = Collections.emptyList();
            }
            else {
                list = database.queryUserProperties(StringTable.get(14901), new String[] { a, String.valueOf(d) });
            }
            for (final ConditionalEvent conditionalEvent : list) {
                if (conditionalEvent != null) {
                    final Logger2 logger = w3.logger;
                    AppContext.requireInitialized(logger);
                    final ErrorLogger infoLogger = logger.infoLogger;
                    final String message = StringTable.get(14902);
                    final String appId = conditionalEvent.appId;
                    final NameFormatter nameMapper = w3.nameMapper;
                    AppContext.requireCreated(nameMapper);
                    infoLogger.logTriple(message, appId, nameMapper.mapName(conditionalEvent.property.name), conditionalEvent.property.getValue());
                    final EventParcel timeoutEvent = conditionalEvent.timedOutEvent;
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
                database2.getLogger().debugLogger.logPair(StringTable.get(14903), Logger2.wrapId(a), d);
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
                    final Logger2 logger = w3.logger;
                    AppContext.requireInitialized(logger);
                    final ErrorLogger infoLogger = logger.infoLogger;
                    final String message = StringTable.get(14905);
                    final String appId = conditionalEvent2.appId;
                    final NameFormatter nameMapper = w3.nameMapper;
                    AppContext.requireCreated(nameMapper);
                    infoLogger.logTriple(message, appId, nameMapper.mapName(conditionalEvent2.property.name), conditionalEvent2.property.getValue());
                    getDatabase().deleteUserProperty(a, conditionalEvent2.property.name);
                    final EventParcel expiryEvent = conditionalEvent2.expiredEvent;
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
                database3.getLogger().debugLogger.logTriple(StringTable.get(14906), Logger2.wrapId(a), database3.getNameFormatter().formatUserPropertyName(a2), d);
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
                    NameFormatter nameMapper;
                    // A successful store is logged at info level with the plain app id; a failed
                    // store is logged at error level with the id wrapped, and processing continues
                    // either way.
                    if (this.getDatabase().storeUserProperty(userProperty)) {
                        final Logger2 logger = w3.logger;
                        AppContext.requireInitialized(logger);
                        targetLogger = logger.infoLogger;
                        message = StringTable.get(14908);
                        appIdArg = conditionalEvent3.appId;
                        nameMapper = w3.nameMapper;
                        AppContext.requireCreated(nameMapper);
                    }
                    else {
                        final Logger2 logger = w3.logger;
                        AppContext.requireInitialized(logger);
                        targetLogger = logger.errorLogger;
                        message = StringTable.get(14909);
                        appIdArg = Logger2.wrapId(conditionalEvent3.appId);
                        nameMapper = w3.nameMapper;
                        AppContext.requireCreated(nameMapper);
                    }
                    targetLogger.logTriple(message, appIdArg, nameMapper.mapName(name), value);
                    final EventParcel triggerEvent = conditionalEvent3.triggeredEvent;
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
            getDatabase().endTransaction2();
        }
    }

    /**
     * Rebuilds AppMetadata from the app info stored for id s and passes the event to
     * handleEvent. With no stored info, or an empty app instance id, it only logs a warning.
     */
    public final void dispatchAppInfo(final EventParcel eventParcel, final String s) {
        final SessionState readAppInfo = getDatabase().readAppInfo(s);
        final AppContext w3 = this.app;
        if (readAppInfo != null && !TextUtils.isEmpty(readAppInfo.getAppInstanceId())) {
            // A null result means the match is unknown: the event still goes through, with a debug
            // log for every event name but one. A false result logs an error and drops the event.
            final Boolean checkVersionMatch = this.checkVersionMatch(readAppInfo);
            if (checkVersionMatch == null) {
                if (!StringTable.get(14910).equals(eventParcel.name)) {
                    final Logger2 logger = w3.logger;
                    AppContext.requireInitialized(logger);
                    final ErrorCode code = Logger2.wrapId(s);
                    logger.debugLogger.log(code, StringTable.get(14911));
                }
            }
            else if (!checkVersionMatch) {
                final Logger2 logger = w3.logger;
                AppContext.requireInitialized(logger);
                final ErrorCode code = Logger2.wrapId(s);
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
            final TaskScheduler worker = readAppInfo.app.worker;
            AppContext.requireInitialized(worker);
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
            this.handleEvent(eventParcel, new AppMetadata(s, gmpAppId, appInstanceId, installTime, appVersion, firstOpenTime, lastOpenTime, null, userEnabled, false, firebaseInstanceId, trialStart, 0L, 0, analyticsEnabled, adsEnabled, false, countryCode, optInFlag, timeZoneOffset, eventList, fallbackAppId, s2));
            return;
        }
        final Logger2 logger = w3.logger;
        AppContext.requireInitialized(logger);
        final String message = StringTable.get(14914);
        logger.warnLogger.log(s, message);
    }

    /**
     * Builds the config URL for the app and queues a background UploadTask, returning without
     * waiting for the response. When the app has no usable id, onConfigFetched is called at once
     * with code 204 and nulls, and no request is made.
     */
    public final void fetchConfig(final SessionState sessionState) {
        final ServiceHelper s3 = this.appDelegate;
        this.checkThread();
        b9.b();
        final AppContext w3 = this.app;
        final AppSettings settings = w3.settings;
        final Logger2 logger = w3.logger;
        final String appId = sessionState.getAppId();
        final FlagKey fallbackIdFlag = FeatureFlags.fallbackIdFlag;
        // With the fallback-id flag on, a non-empty fallback id alone is enough to make a request;
        // with it off, only the GMP app id or the country code count.
        if (settings.isEnabled(appId, fallbackIdFlag)) {
            if (TextUtils.isEmpty(sessionState.getGmpAppId()) && TextUtils.isEmpty(sessionState.getFallbackAppId()) && TextUtils.isEmpty(sessionState.getCountryCode())) {
                this.onConfigFetched(sessionState.getAppId(), 204, null, null, null);
                return;
            }
        }
        else if (TextUtils.isEmpty(sessionState.getGmpAppId()) && TextUtils.isEmpty(sessionState.getCountryCode())) {
            this.onConfigFetched(sessionState.getAppId(), 204, null, null, null);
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
        final FlagKey schemeFlag = FeatureFlags.configUrlScheme;
        IntKeyMap map = null;
        // Scheme and authority come from feature flag values, with this app's own values winning.
        final Uri.Builder b1 = b.scheme(settings.getString(appId, schemeFlag)).encodedAuthority(settings.getString(appId, FeatureFlags.configUrlAuthority));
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
            AppContext.requireInitialized(logger);
            final ErrorLogger infoLogger = logger.infoLogger;
            final String message = StringTable.get(14921);
            infoLogger.log(sessionState.getAppId(), message);
            checkDbHelper(s3);
            final ConfigProto config = s3.readConfig(sessionState.getAppId());
            checkDbHelper(s3);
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
            checkDbHelper(f3_);
            final String requestAppId = sessionState.getAppId();
            // This dispatcher is given to the UploadTask along with this handler, so any callback
            // on the result goes through it rather than through fetchConfig.
            final DefaultFilter a = new DefaultFilter(18, this, requestAppId);
            f3_.ensureOpen();
            f3_.ensureWritable();
            f3_.getExecutor().execute(new UploadTask(f3_, requestAppId, url, null, map, a));
            return;
        }
        catch (MalformedURLException ex) {
            AppContext.requireInitialized(logger);
            final ErrorCode code = Logger2.wrapId(sessionState.getAppId());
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
        checkThread();
        checkInitialized();
        if (!this.isUploadable(appMetadata)) {
            return;
        }
        if (!appMetadata.enabled) {
            this.createOrUpdateAppRecord(appMetadata);
            return;
        }
        final AppContext w3 = this.app;
        final EventBundleHelper validator = w3.bundleHelper;
        AppContext.requireCreated(validator);
        final int nameError = validator.getUserPropertyNameError(userAttribute.name);
        final ExternalHandle eventLimiter = this.eventLimiter;
        final String b = userAttribute.name;
        if (nameError != 0) {
            w3.bundleHelper.ensureReady();
            // The name is shortened with EventBundleHelper.truncate(24, name, true) for the report,
            // while the length passed is that of the full name, or 0 when the name is null.
            final String truncated = EventBundleHelper.truncate(24, b, true);
            final int length = b != null ? b.length() : 0;
            final EventBundleHelper nameValidator = w3.bundleHelper;
            AppContext.requireCreated(nameValidator);
            nameValidator.reportEventInternal(eventLimiter, appMetadata.appId, nameError, StringTable.get(14924), truncated, length);
            return;
        }
        final EventBundleHelper bundleHelper = w3.bundleHelper;
        AppContext.requireCreated(bundleHelper);
        final int valueError = bundleHelper.getUserPropertyError(userAttribute.getValue(), b);
        if (valueError != 0) {
            w3.bundleHelper.ensureReady();
            final String truncated = EventBundleHelper.truncate(24, b, true);
            final Object j = userAttribute.getValue();
            // The length passed in the report is set only for string-like values; numbers and
            // other types report 0.
            final int length = j != null && (j instanceof String || j instanceof CharSequence) ? String.valueOf(j).length() : 0;
            final EventBundleHelper valueValidator = w3.bundleHelper;
            AppContext.requireCreated(valueValidator);
            valueValidator.reportEventInternal(eventLimiter, appMetadata.appId, valueError, StringTable.get(14925), truncated, length);
            return;
        }
        AppContext.requireCreated(bundleHelper);
        final Object normalizeOutgoingValue = bundleHelper.normalizeUserPropertyValue(userAttribute.getValue(), b);
        if (normalizeOutgoingValue == null) {
            return;
        }
        final boolean isCounter = StringTable.get(14926).equals(b);
        final Logger2 logger = w3.logger;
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
                    AppContext.requireInitialized(logger);
                    final Object value = userProperty.value;
                    logger.debugLogger.log(value, StringTable.get(14928));
                }
                final EventRecord2 userRecord = this.getDatabase().getUserRecord(a, StringTable.get(14929));
                if (userRecord != null) {
                    AppContext.requireInitialized(logger);
                    longValue = userRecord.createdAt;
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
        AppContext.requireInitialized(logger);
        final NameFormatter nameMapper = w3.nameMapper;
        AppContext.requireCreated(nameMapper);
        final String propertyName = userProperty.name;
        final String mapName = nameMapper.mapName(propertyName);
        logger.infoLogger.logPair(StringTable.get(14932), mapName, normalizeOutgoingValue);
        this.getDatabase().beginTransaction2();
        try {
            // The app record is created or updated in the same transaction as the property, so
            // both are written together.
            this.createOrUpdateAppRecord(appMetadata);
            final boolean stored = this.getDatabase().storeUserProperty(userProperty);
            // The commit runs even when the store returned false; the failure is only logged and
            // reported with code 9 afterwards.
            this.getDatabase().commitTransaction();
            if (!stored) {
                AppContext.requireInitialized(logger);
                final ErrorLogger errorLogger = logger.errorLogger;
                final String message = StringTable.get(14933);
                AppContext.requireCreated(nameMapper);
                errorLogger.logPair(message, nameMapper.mapName(propertyName), userProperty.value);
                final EventBundleHelper failureValidator = w3.bundleHelper;
                AppContext.requireCreated(failureValidator);
                failureValidator.reportEventInternal(eventLimiter, appMetadata.appId, 9, null, null, 0);
            }
        }
        finally {
            this.getDatabase().endTransaction2();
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
            final Logger2 logger = database.getLogger();
            final ErrorCode w = Logger2.wrapId(a);
            logger.errorLogger.logPair(StringTable.get(14946), w, ex);
        }
        // Runs after the deletes whether or not they failed, so enabled metadata is always
        // processed again.
        if (appMetadata.enabled) {
            this.processAppMetadata(appMetadata);
        }
    }

    /*
     * Runs measurement bookkeeping on the worker thread: it stores conditional user properties,
     * records the outcome of a config fetch for an app, keeps config readers in memory and optionally
     * in the database, and merges two events when a named parameter matches. The public entry points
     * call checkThread and checkInitialized before touching shared state, and putCallback does so only
     * when its feature flag is on. Database work in storeConditionalProperty and onConfigFetched runs
     * inside one transaction whose endTransaction sits in a finally block. The configFetchInProgress
     * flag is cleared when a fetch result has been handled.
     */

    /**
     * Validates the property, then works on a fresh ConditionalEvent so the caller's instance
     * never has its active, origin or property fields reassigned here.
     */
    public final void storeConditionalProperty(ConditionalEvent conditionalProperty, AppMetadata appParams) {
        Preconditions.checkNotNull(conditionalProperty);
        Preconditions.checkNotEmpty(conditionalProperty.appId);
        Preconditions.checkNotNull(conditionalProperty.origin);
        Preconditions.checkNotNull(conditionalProperty.property);
        Preconditions.checkNotEmpty(conditionalProperty.property.name);
        checkThread();
        checkInitialized();
        // An invalid app is ignored; a disabled app only gets its record ensured and nothing is
        // stored.
        if (!isUploadable(appParams)) {
            return;
        }
        if (!appParams.enabled) {
            createOrUpdateAppRecord(appParams);
            return;
        }
        ConditionalEvent copy = new ConditionalEvent(conditionalProperty);
        boolean activatedNow = false;
        // Any incoming active flag is discarded; only the two branches below can set it.
        copy.active = false;
        getDatabase().beginTransaction2();
        try {
            ConditionalEvent existing = getDatabase().readConditionalProperty(copy.appId, copy.property.name);
            // A differing origin is only logged as a warning; the new value is still written.
            if (existing != null && !existing.origin.equals(copy.origin)) {
                Logger2 logger = app.logger;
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
                copy.creationTimestamp = existing.creationTimestamp;
                copy.triggerTimeout = existing.triggerTimeout;
                copy.triggerEventName = existing.triggerEventName;
                copy.triggeredEvent = existing.triggeredEvent;
                copy.active = true;
                UserAttribute current = copy.property;
                String name = current.name;
                long setTimestamp = existing.property.timestamp;
                Object value = current.getValue();
                String origin = existing.property.origin;
                copy.property = new UserAttribute(name, origin, setTimestamp, value);
            } else if (TextUtils.isEmpty(copy.triggerEventName)) {
                // Without a trigger event the property becomes active right away.
                UserAttribute current = copy.property;
                String name = current.name;
                long creationTime = copy.creationTimestamp;
                Object value = current.getValue();
                String origin = copy.property.origin;
                copy.property = new UserAttribute(name, origin, creationTime, value);
                activatedNow = true;
                copy.active = true;
            }
            // A failed user-property insert is only logged; the transaction still goes on and can
            // be committed.
            if (copy.active) {
                UserAttribute current = copy.property;
                UserProperty stored = new UserProperty(copy.appId, copy.origin, current.name,
                        current.timestamp, current.getValue());
                Object storedValue = stored.value;
                String storedName = stored.name;
                Logger2 logger = app.logger;
                AppContext.requireInitialized(logger);
                NameFormatter formatter = app.nameFormatter;
                AppContext.requirePresent(formatter);
                if (getDatabase().storeUserProperty(stored)) {
                    logger.debug.logTriple(StringTable.lookup(14948), copy.appId,
                            formatter.formatUserProperty(storedName), storedValue);
                } else {
                    logger.error.logTriple(StringTable.lookup(14949), Logger2.wrapId(copy.appId),
                            formatter.formatUserProperty(storedName), storedValue);
                }
                // The triggered event fires only when the property became active in this call, so
                // setting an already active property again does not replay it.
                if (activatedNow) {
                    EventParcel triggeredEvent = copy.triggeredEvent;
                    if (triggeredEvent != null) {
                        handleEvent(new EventParcel(triggeredEvent, copy.creationTimestamp), appParams);
                    }
                }
            }
            Logger2 logger = app.logger;
            AppContext.requireInitialized(logger);
            NameFormatter formatter = app.nameFormatter;
            AppContext.requirePresent(formatter);
            // The conditional record is saved whether or not the property is active.
            if (getDatabase().storeConditionalProperty(copy)) {
                logger.debug.logTriple(StringTable.lookup(14950), copy.appId,
                        formatter.formatUserProperty(copy.property.name), copy.property.getValue());
            } else {
                logger.error.logTriple(StringTable.lookup(14951), Logger2.wrapId(copy.appId),
                        formatter.formatUserProperty(copy.property.name), copy.property.getValue());
            }
            getDatabase().commitTransaction();
        } finally {
            getDatabase().endTransaction2();
        }
    }

    /**
     * str is the app id, i the HTTP status, th any error, bArr the body and map the response
     * headers. The outer finally always clears the in-progress flag and calls flushDeferredTasks,
     * even when no app record exists.
     */
    public final void onConfigFetched(String str, int i, Throwable th, byte[] bArr, Map map) {
        checkThread();
        checkInitialized();
        Preconditions.checkNotEmpty(str);
        try {
            // A null body is treated as an empty array of length 0.
            byte[] localBytes = bArr == null ? new byte[0] : bArr;

            Logger2 firstLogger = app.logger;
            PreferenceStore prefs = app.preferences;
            AppContext.requireInitialized(firstLogger);
            firstLogger.verbose.logWith(localBytes.length, StringTable.lookup(14952));
            getDatabase().beginTransaction2();

            try {
                SessionState appData = getDatabase().readAppInfo(str);
                // Only 200, 204 and 304 without an error count as a successful fetch.
                boolean isValidResponse = (i == 200 || i == 204 || i == 304) && th == null;
                Logger2 secondLogger = app.logger;

                if (appData == null) {
                    AppContext.requireInitialized(secondLogger);
                    secondLogger.warning.logWith(Logger2.wrapId(str), StringTable.lookup(14953));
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
                            checkDbHelper(appDelegate);
                            if (appDelegate.get(str) == null) {
                                checkDbHelper(appDelegate);
                                appDelegate.store(null, str, null);
                            }
                        } else {
                            checkDbHelper(appDelegate);
                            appDelegate.store(localBytes, str, firstEtag);
                        }

                        // The record is touched with the current time and then written back.
                        appData.touch(app.clock.currentTimeMillis());
                        getDatabase().upsertAppInfo(appData);

                        if (i == 404) {
                            AppContext.requireInitialized(secondLogger);
                            secondLogger.info.logWith(str, StringTable.lookup(14956));
                        } else {
                            AppContext.requireInitialized(secondLogger);
                            secondLogger.verbose.logPair(StringTable.lookup(14957), i, localBytes.length);
                        }

                        checkDbHelper(configHelper);
                        // Events are uploaded right away only when configHelper allows fetching
                        // and uploads are pending; otherwise the next run is scheduled.
                        if (!configHelper.isConnected() || !hasPendingUploads()) {
                            scheduleUpload();
                        } else {
                            uploadEvents();
                        }
                    } else {
                        // Failure path, for example i=500, or i=200 with a non-null th. The dirty
                        // flag is set only when the failed-fetch time actually changes.
                        long now = app.clock.currentTimeMillis();
                        TaskScheduler worker = appData.app.worker;
                        AppContext.requireInitialized(worker);
                        worker.checkOnWorker();
                        appData.dirty |= appData.failedConfigFetchTime != now;
                        appData.failedConfigFetchTime = now;
                        getDatabase().upsertAppInfo(appData);
                        AppContext.requireInitialized(secondLogger);
                        secondLogger.verbose.logPair(StringTable.lookup(14954), i, th);
                        checkDbHelper(appDelegate);
                        appDelegate.checkOnWorker();
                        // Maps the app id to null in the delegate's callbacks.
                        appDelegate.callbacks.put(str, null);
                        AppContext.requirePresent(prefs);
                        LongPref lastStopTime = prefs.lastStopTime;
                        lastStopTime.setValue(app.clock.currentTimeMillis());

                        // Also record the retry time if this was a 503 or 429.
                        if (i == 503 || i == 429) {
                            AppContext.requirePresent(prefs);
                            LongPref lastRetryTime = prefs.lastRetryTime;
                            lastRetryTime.setValue(app.clock.currentTimeMillis());
                        }
                        scheduleUpload();
                    }
                }
                getDatabase().commitTransaction();
            } finally {
                getDatabase().endTransaction2();
            }
        } finally {
            configFetchInProgress = false;
            flushDeferredTasks();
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
            checkThread();
            checkInitialized();
            cache.put(str, configReader);

            MeasurementDatabase database = getDatabase();
            r7.b();
            AppSettings databaseSettings = database.getSettings();

            if (!databaseSettings.getBoolean(null, flag)) {
                return;
            }

            Preconditions.checkNotNull(str);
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
                    database.getLogger().error.logWith(Logger2.wrapId(str), StringTable.lookup(14961));
                }
            } catch (SQLiteException e) {
                Logger2 logger = database.getLogger();
                ErrorCode id = Logger2.wrapId(str);
                logger.error.logPair(StringTable.lookup(14962), id, e);
            }
        }
    }

    /**
     * event must carry the expected name, or checkArgument throws. Returns false without merging
     * when otherEvent lacks the parameter or its value differs; both values null also gives false.
     * Only on a match are counts merged and true returned.
     */
    public final boolean tryMerge(EventBuilder event, EventBuilder otherEvent) {
        String name = event.l();
        String expectedName = StringTable.lookup(14963);
        Preconditions.checkArgument(expectedName.equals(name));
        getEncoder();

        EventParamProto propertyValue1 = MeasurementUtils.findParam((EventProto) event.e(), StringTable.lookup(14964));
        String extractedValue1 = propertyValue1 == null ? null : propertyValue1.A();

        getEncoder();
        EventParamProto propertyValue2 = MeasurementUtils.findParam((EventProto) otherEvent.e(), StringTable.lookup(14965));
        String extractedValue2 = propertyValue2 == null ? null : propertyValue2.A();

        if (extractedValue2 == null || !extractedValue2.equals(extractedValue1)) {
            return false;
        }

        mergeCounts(event, otherEvent);
        return true;
    }

    /*
     * Turns one stored measurement bundle and its pending event rows into a finished bundle ready for
     * upload, all inside a single database transaction. processBatch finds a bundle key bounded by
     * maxTimestamp and, when set, by lastEventTime, then loads the bundle blob and its event rows into
     * a BatchEnvelope. Each event then passes through blocking, renaming, marker parameters, daily
     * limits, value and code checks, pairwise merging and summing. The bundle then gets an account
     * property, timestamp bounds, audience results from the shared AppContext2 in appInfo, optional
     * sampling and an updated app record. Finally it is saved, the consumed event rows are deleted and
     * the transaction commits. Every step runs on the worker thread, and the database helpers assert
     * this through ensureWorkerThread.
     */
    /**
     * Prepares stored measurement bundles and their events for upload.
     */

    /**
     * Reads the next stored bundle with its events, applies limits, merging, audience
     * evaluation and sampling, and stores the result. Returns false when no events were found.
     */
    public final boolean processBatch(long maxTimestamp) {
        // Strings used more than once are read from the StringTable a single time. defaultValue
        // does two jobs: it is the row filter when no row bound applies, and the fallback when a
        // merged parameter has no value.
        String secondMergedParam = StringTable.get2(14966);
        String firstMergedParam = StringTable.get2(14967);
        String enabledSettingValue = StringTable.get2(14968);
        String dataColumn = StringTable.get2(14969);
        String accountPropertyName = StringTable.get2(14970);
        String replacementEventName = StringTable.get2(14971);
        String defaultValue = StringTable.get2(14972);
        AppContext appContext = app;
        // Every path that returns normally calls setTransactionSuccessful first, including the
        // early false return. An exception skips that call, so endTransaction in the outer finally
        // rolls back every read, write and delete made by this call.
        getDatabase().beginTransaction2();
        try {
            // The envelope collects the parsed bundle, the parsed events and the row ids they came
            // from. Those row ids are exactly the rows deleted at the end, so an event that is
            // blocked or sampled out is still consumed.
            BatchEnvelope envelope = new BatchEnvelope(this);
            MeasurementDatabase db = getDatabase();
            long maxRowId = this.lastEventTime;
            // The thread and initialization checks run before the first query, so a call from the
            // wrong thread fails before any cursor is opened.
            db.ensureWorkerThread();
            db.ensureInitialized();
            Cursor cursor = null;
            String bundleAppId = null;
            try {
                SQLiteDatabase sqlDb = db.getWritableDb();
                // Every break out of this labeled block keeps whatever the envelope already holds.
                // If no event was added by then, the code after it commits and returns false
                // without deleting anything.
                readRows:
                {
                    String bundleIndex;
                    if (TextUtils.isEmpty(null)) {
                        String[] args;
                        // The argument array must match the placeholders in the filter picked
                        // below it. With a row bound there are two values, maxRowId and then
                        // maxTimestamp; without one, only maxTimestamp is passed.
                        if (maxRowId != -1L) {
                            args = new String[]{String.valueOf(maxRowId), String.valueOf(maxTimestamp)};
                        } else {
                            args = new String[]{String.valueOf(maxTimestamp)};
                        }
                        String rowFilter;
                        if (maxRowId != -1L) {
                            rowFilter = StringTable.get2(14973);
                        } else {
                            rowFilter = defaultValue;
                        }
                        // The capacity hint only sizes the builder. Only the first result row is
                        // used: it supplies the app id and index of the bundle to process, and an
                        // empty result ends reading with nothing collected.
                        cursor = sqlDb.rawQuery(new StringBuilder(rowFilter.length() + 148)
                                .append(StringTable.get2(14974)).append(rowFilter)
                                .append(StringTable.get2(14975)).toString(), args);
                        if (!cursor.moveToFirst()) {
                            break readRows;
                        }
                        // bundleAppId and bundleIndex together identify the bundle. Both are
                        // passed as selection arguments to the bundle blob query and to the event
                        // row query below.
                        bundleAppId = cursor.getString(0);
                        bundleIndex = cursor.getString(1);
                        cursor.close();
                    } else {
                        String[] args;
                        if (maxRowId == -1L) {
                            args = new String[]{null};
                        } else {
                            args = new String[]{null, String.valueOf(maxRowId)};
                        }
                        String rowFilter;
                        if (maxRowId != -1L) {
                            rowFilter = StringTable.get2(14976);
                        } else {
                            rowFilter = defaultValue;
                        }
                        cursor = sqlDb.rawQuery(new StringBuilder(rowFilter.length() + 84)
                                .append(StringTable.get2(14977)).append(rowFilter)
                                .append(StringTable.get2(14978)).toString(), args);
                        if (!cursor.moveToFirst()) {
                            break readRows;
                        }
                        bundleIndex = cursor.getString(0);
                        cursor.close();
                    }
                    String bundleTable = StringTable.get2(14979);
                    // Loads the stored blob for the chosen bundle key. If no row comes back, an
                    // error is logged and reading ends, so the method returns false.
                    cursor = sqlDb.query(bundleTable, new String[]{StringTable.get2(14980)},
                            StringTable.get2(14981), new String[]{bundleAppId, bundleIndex},
                            null, null, StringTable.get2(14982), StringTable.get2(14983));
                    if (!cursor.moveToFirst()) {
                        ErrorLogger channel = db.logger().errorChannel();
                        String message = StringTable.get2(14984);
                        channel.logValue(Logger2.idOf(bundleAppId), message);
                        break readRows;
                    }
                    byte[] bundleData = cursor.getBlob(0);
                    BundleProto bundle;
                    try {
                        // mergeFrom throws IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        // A blob that fails to parse is logged and ends reading with an empty
                        // envelope. The transaction still commits and no row is deleted, so the
                        // same rows will be found again on the next call.
                        bundle = (BundleProto) ((BundleBuilder) MeasurementUtils.parseInto(BundleProto.o0(), bundleData)).e();
                    } catch (IOException e) {
                        db.logger().errorChannel().logPair(StringTable.get2(14995), Logger2.idOf(bundleAppId), e);
                        break readRows;
                    }
                    // More than one matching bundle row only triggers a warning; the blob from the
                    // first row is the one used.
                    if (cursor.moveToNext()) {
                        ErrorLogger channel = db.logger().warnChannel();
                        String message = StringTable.get2(14985);
                        channel.logValue(Logger2.idOf(bundleAppId), message);
                    }
                    cursor.close();
                    // The bundle must be stored before any event is added, because every later
                    // step reads envelope.bundle and casts it to BundleProto.
                    envelope.setBundle(bundle);
                    String selection;
                    String[] selectionArgs;
                    // The row bound appears here as a third selection argument, after the app id
                    // and index, and only when maxRowId is not -1.
                    if (maxRowId != -1L) {
                        selection = StringTable.get2(14986);
                        selectionArgs = new String[]{bundleAppId, bundleIndex, String.valueOf(maxRowId)};
                    } else {
                        selection = StringTable.get2(14987);
                        selectionArgs = new String[]{bundleAppId, bundleIndex};
                    }
                    cursor = sqlDb.query(StringTable.get2(14988),
                            new String[]{StringTable.get2(14989), StringTable.get2(14990),
                                    StringTable.get2(14991), dataColumn},
                            selection, selectionArgs, null, null, StringTable.get2(14992), null);
                    // A bundle with no event rows is logged as a warning and leaves the envelope
                    // empty, which makes the method return false.
                    if (!cursor.moveToFirst()) {
                        ErrorLogger channel = db.logger().warnChannel();
                        String message = StringTable.get2(14993);
                        channel.logValue(Logger2.idOf(bundleAppId), message);
                        break readRows;
                    }
                    // Because this is a do-while loop, the continue taken for an unparseable row
                    // still runs moveToNext. A damaged event row is skipped while the remaining
                    // rows are still read.
                    do {
                        long rowId = cursor.getLong(0);
                        byte[] eventData = cursor.getBlob(3);
                        EventBuilder eventBuilder;
                        try {
                            // mergeFrom throws IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            eventBuilder = (EventBuilder) MeasurementUtils.parseInto(EventProto.G(), eventData);
                        } catch (IOException e) {
                            db.logger().errorChannel().logPair(StringTable.get2(14994), Logger2.idOf(bundleAppId), e);
                            continue;
                        }
                        // The row's column 1 string and column 2 long are applied onto the parsed
                        // event builder before it is built and handed to the envelope.
                        eventBuilder.j(cursor.getString(1));
                        long eventTime = cursor.getLong(2);
                        if (eventBuilder.c) {
                            eventBuilder.c();
                            eventBuilder.c = false;
                        }
                        EventProto.r(eventTime, (EventProto) eventBuilder.b);
                        // A false return from addEvent ends reading early; only the events added
                        // so far go on to be processed in this batch.
                        if (!envelope.addEvent(rowId, (EventProto) eventBuilder.e())) {
                            break readRows;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (SQLiteException e) {
                db.logger().errorChannel().logPair(StringTable.get2(14996), Logger2.idOf(bundleAppId), e);
            } finally {
                // The cursor variable is reassigned several times; earlier cursors are closed
                // explicitly on the success path, and this finally closes whichever one is still
                // open.
                if (cursor != null) {
                    cursor.close();
                }
            }

            List pendingEvents = envelope.events;
            // With no events there is nothing to prepare. Returning false while still committing
            // tells the caller that this pass found nothing to upload.
            if (pendingEvents == null || pendingEvents.isEmpty()) {
                getDatabase().commitTransaction();
                return false;
            }
            // bundleBuilder is a builder taken from the parsed bundle. The loop below appends
            // events to it one by one, so its event positions follow eventCount and not the
            // positions in envelope.events.
            BundleBuilder bundleBuilder = (BundleBuilder) envelope.bundle.m();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.z((BundleProto) bundleBuilder.b);
            // DEFERRED_SUM decides when summedValue is totalled: inside the event loop for
            // summedEventName events only, or in a second pass afterwards over every event that
            // carries summedParam.
            boolean deferredSum = appContext.flags().isEnabled(envelope.bundle.A1(), FeatureFlags.DEFERRED_SUM);
            // The merge state persists across loop passes. pendingFirst holds the latest unmerged
            // summedEventName event, pendingSecond the latest unmerged event of the second name.
            // Their indexes are eventCount values, meaning positions in bundleBuilder. Both are
            // cleared after a successful pairwise merge.
            int pendingSecondIndex = -1;
            boolean withinLimit = false;
            int eventCount = 0;
            EventBuilder pendingFirst = null;
            EventBuilder pendingSecond = null;
            int pendingFirstIndex = -1;
            long summedValue = 0L;
            String markerParam = StringTable.get2(14997);
            String summedParam = StringTable.get2(14998);
            String summedEventName = StringTable.get2(14999);

            for (int index = 0; index < envelope.events.size(); index++) {
                EventBuilder event = (EventBuilder) ((EventProto) envelope.events.get(index)).m();
                // A blocked event is logged and skipped with continue. It is never appended to
                // bundleBuilder and never counted in eventCount, yet its row id stays in the
                // envelope and is deleted. An error goes through eventLimiter only when neither
                // setting equals enabledSettingValue and the event name is not overLimitParam.
                boolean blocked = getStorage().isEventBlocked(envelope.bundle.A1(), event.l());
                String overLimitParam = StringTable.get2(15000);
                if (blocked) {
                    appContext.logger().warnChannel().logPair(StringTable.get2(15001),
                            Logger2.idOf(envelope.bundle.A1()),
                            appContext.nameFormatter().formatEvent(event.l()));
                    boolean settingEnabled = enabledSettingValue.equals(getStorage()
                            .getSetting(envelope.bundle.A1(), StringTable.get2(15002)))
                            || enabledSettingValue.equals(getStorage()
                            .getSetting(envelope.bundle.A1(), StringTable.get2(15003)));
                    if (!settingEnabled && !overLimitParam.equals(event.l())) {
                        appContext.getEventHelper().reportEventInternal(eventLimiter, envelope.bundle.A1(), 11,
                                StringTable.get2(15004), event.l(), 0);
                    }
                    continue;
                }

                y6.b();
                // The event is renamed to replacementEventName only when EVENT_RENAME is on and
                // the name equals EventNameSource.current(). The parameter scan that follows only
                // logs, and only at log level 5.
                if (appContext.flags().isEnabled(envelope.bundle.A1(), FeatureFlags.EVENT_RENAME)
                        && event.l().equals(EventNameSource.current())) {
                    event.j(replacementEventName);
                    appContext.logger().debugChannel().log(StringTable.get2(15005));
                    if (appContext.logger().isLoggable(5)) {
                        for (int p = 0; p < ((EventProto) event.b).x(); p++) {
                            if (StringTable.get2(15006).equals(event.f(p).v())
                                    && !TextUtils.isEmpty(event.f(p).A())
                                    && StringTable.get2(15007).equalsIgnoreCase(event.f(p).A())) {
                                appContext.logger().alertChannel().log(StringTable.get2(15008));
                            }
                        }
                    }
                }
                // addMarkers is true for events the config store marks as special, and also for
                // three fixed names even when they are not special. specialEvent itself stays
                // false for those three names.
                boolean specialEvent = getStorage().isSpecialEvent(envelope.bundle.A1(), event.l());
                String specialParam = StringTable.get2(15009);
                boolean addMarkers = specialEvent;
                if (!specialEvent) {
                    getEncoder();
                    String eventName = event.l();
                    Preconditions.checkNotEmpty(eventName);
                    addMarkers = eventName.equals(StringTable.get2(15010))
                            || eventName.equals(StringTable.get2(15011))
                            || eventName.equals(StringTable.get2(15012));
                }
                if (addMarkers) {
                    // Existing specialParam and limitedParam entries are set to 1 in place.
                    // Missing ones are then added with value 1, but specialParam is added only for
                    // special events, while limitedParam is added to every marked event.
                    boolean hasSpecialParam = false;
                    boolean hasLimitedParam = false;
                    String limitedParam = StringTable.get2(15013);
                    for (int p = 0; p < ((EventProto) event.b).x(); p++) {
                        if (specialParam.equals(event.f(p).v())) {
                            EventParamBuilder param = (EventParamBuilder) event.f(p).m();
                            param.setLongValue(1L);
                            event.h(p, (EventParamProto) param.e());
                            hasSpecialParam = true;
                        } else if (limitedParam.equals(event.f(p).v())) {
                            EventParamBuilder param = (EventParamBuilder) event.f(p).m();
                            param.setLongValue(1L);
                            event.h(p, (EventParamProto) param.e());
                            hasLimitedParam = true;
                        }
                    }
                    if (!hasSpecialParam && specialEvent) {
                        ErrorLogger channel = appContext.logger().debugChannel();
                        String message = StringTable.get2(15014);
                        channel.logValue(appContext.nameFormatter().formatEvent(event.l()), message);
                        EventParamBuilder param = EventParamProto.newBuilder();
                        param.setName(specialParam);
                        param.setLongValue(1L);
                        event.i(param);
                    }
                    if (!hasLimitedParam) {
                        ErrorLogger channel = appContext.logger().debugChannel();
                        String message = StringTable.get2(15015);
                        channel.logValue(appContext.nameFormatter().formatEvent(event.l()), message);
                        EventParamBuilder param = EventParamProto.newBuilder();
                        param.setName(limitedParam);
                        param.setLongValue(1L);
                        event.i(param);
                    }
                    // limitedParam is removed when today's event count strictly exceeds
                    // DAILY_EVENTS_LIMIT. With a limit of 100, a count of 101 removes it and a
                    // count of 100 keeps it. withinLimit becomes true if any marked event in the
                    // batch stayed within the limit, and it is later passed to insertRawEvent.
                    long dailyEvents = getDatabase()
                            .incrementCounter(currentDayNumber(), envelope.bundle.A1(), false, true).dailyEvents;
                    AppSettings flags = appContext.flags();
                    String flagsAppId = envelope.bundle.A1();
                    if (dailyEvents > flags.getLong(flagsAppId, FeatureFlags.DAILY_EVENTS_LIMIT)) {
                        removeParam(event, limitedParam);
                    } else {
                        withinLimit = true;
                    }
                    // This applies only to special events with public names when today's flagged
                    // count exceeds DAILY_FLAGGED_LIMIT. If overLimitParam is already present,
                    // event.k runs at specialIndex. Otherwise a clone of the specialParam entry,
                    // given overLimitParam and value 10, is written back at specialIndex. If there
                    // is no specialParam entry at all, only an error is logged.
                    if (EventBundleHelper.isPublicName(event.l()) && specialEvent && getDatabase()
                            .incrementCounter(currentDayNumber(), envelope.bundle.A1(), true, false).dailyConversions
                            > appContext.flags().getLong(envelope.bundle.A1(), FeatureFlags.DAILY_FLAGGED_LIMIT)) {
                        ErrorLogger channel = appContext.logger().warnChannel();
                        String message = StringTable.get2(15016);
                        channel.logValue(Logger2.idOf(envelope.bundle.A1()), message);
                        boolean hasOverLimitParam = false;
                        int specialIndex = -1;
                        MessageBuilder specialBuilder = null;
                        for (int p = 0; p < ((EventProto) event.b).x(); p++) {
                            EventParamProto param = event.f(p);
                            if (specialParam.equals(param.v())) {
                                specialBuilder = (EventParamBuilder) param.m();
                                specialIndex = p;
                            } else if (overLimitParam.equals(param.v())) {
                                hasOverLimitParam = true;
                            }
                        }
                        if (hasOverLimitParam && specialBuilder != null) {
                            event.k(specialIndex);
                        } else if (specialBuilder != null) {
                            EventParamBuilder replacement = (EventParamBuilder) specialBuilder.clone();
                            replacement.setName(overLimitParam);
                            replacement.setLongValue(10L);
                            event.h(specialIndex, (EventParamProto) replacement.e());
                        } else {
                            ErrorLogger errorChannel = appContext.logger().errorChannel();
                            String errorMessage = StringTable.get2(15017);
                            errorChannel.logValue(Logger2.idOf(envelope.bundle.A1()), errorMessage);
                        }
                    }
                }
                if (specialEvent) {
                    // The positions are found in a copy of the parameter list taken before any
                    // change, so valueIndex still points at the right entry when event.k uses it.
                    // That call happens before removeParam, whose removal could otherwise shift
                    // positions.
                    ArrayList params = new ArrayList<>(event.g());
                    int valueIndex = -1;
                    int codeIndex = -1;
                    String codeParam = StringTable.get2(15018);
                    String valueParam = StringTable.get2(15019);
                    for (int p = 0; p < params.size(); p++) {
                        if (valueParam.equals(((EventParamProto) params.get(p)).v())) {
                            valueIndex = p;
                        } else if (codeParam.equals(((EventParamProto) params.get(p)).v())) {
                            codeIndex = p;
                        }
                    }
                    if (valueIndex != -1) {
                        // A valueParam entry that fails both its C() and G() checks is dropped
                        // together with specialParam, and error parameter 18 is recorded against
                        // valueParam.
                        if (!((EventParamProto) params.get(valueIndex)).C() && !((EventParamProto) params.get(valueIndex)).G()) {
                            appContext.logger().alertChannel().log(StringTable.get2(15020));
                            event.k(valueIndex);
                            removeParam(event, specialParam);
                            addParams(event, 18, valueParam);
                        } else {
                            // the code parameter must be exactly three letters
                            boolean invalidCode;
                            // A missing codeParam counts as invalid. For example, USD passes, US
                            // fails on length and U5D fails at the digit. length() counts UTF-16
                            // units while the loop steps by code points, so three letters outside
                            // the basic plane would fail on length. An invalid code drops
                            // valueParam and specialParam and records error 19 against codeParam.
                            if (codeIndex == -1) {
                                invalidCode = true;
                            } else {
                                String code = ((EventParamProto) params.get(codeIndex)).A();
                                invalidCode = true;
                                if (code.length() == 3) {
                                    invalidCode = false;
                                    int offset = 0;
                                    while (offset < code.length()) {
                                        int codePoint = code.codePointAt(offset);
                                        if (!Character.isLetter(codePoint)) {
                                            invalidCode = true;
                                            break;
                                        }
                                        offset += Character.charCount(codePoint);
                                    }
                                }
                            }
                            if (invalidCode) {
                                appContext.logger().alertChannel().log(StringTable.get2(15021));
                                event.k(valueIndex);
                                removeParam(event, specialParam);
                                addParams(event, 19, codeParam);
                            }
                        }
                    }
                }

                boolean mergingEnabled = appContext.flags()
                        .isEnabled(envelope.bundle.A1(), FeatureFlags.EVENT_MERGING);
                // A summedEventName event without markerParam looks for a pendingSecond whose m()
                // value is within 1000 of its own. For example, 5000 against 5800 differs by 800
                // and a merge is tried, while 5000 against 6200 differs by 1200 and the event just
                // becomes pendingFirst. On success the merged clone replaces the builder entry at
                // pendingSecondIndex.
                if (mergingEnabled) {
                    if (summedEventName.equals(event.l())) {
                        getEncoder();
                        if (MeasurementUtils.findParam((EventProto) event.e(), markerParam) == null) {
                            if (pendingSecond != null && Math.abs(pendingSecond.m() - event.m()) <= 1000L) {
                                EventBuilder merged = (EventBuilder) pendingSecond.clone();
                                if (tryMerge(event, merged)) {
                                    bundleBuilder.f(pendingSecondIndex, merged);
                                    pendingSecond = null;
                                    pendingFirst = null;
                                } else {
                                    pendingFirst = event;
                                    pendingFirstIndex = eventCount;
                                }
                            } else {
                                pendingFirst = event;
                                pendingFirstIndex = eventCount;
                            }
                        }
                    } else if (StringTable.get2(15022).equals(event.l())) {
                        getEncoder();
                        if (MeasurementUtils.findParam((EventProto) event.e(), summedParam) == null) {
                            if (pendingFirst != null && Math.abs(pendingFirst.m() - event.m()) <= 1000L) {
                                EventBuilder merged = (EventBuilder) pendingFirst.clone();
                                if (tryMerge(merged, event)) {
                                    bundleBuilder.f(pendingFirstIndex, merged);
                                    pendingSecond = null;
                                    pendingFirst = null;
                                } else {
                                    pendingSecond = event;
                                    pendingSecondIndex = eventCount;
                                }
                            } else {
                                pendingSecond = event;
                                pendingSecondIndex = eventCount;
                            }
                        }
                    } else if (appContext.flags().isEnabled(envelope.bundle.A1(), FeatureFlags.EXTENDED_MERGING)
                            && StringTable.get2(15023).equals(event.l())) {
                        getEncoder();
                        if (MeasurementUtils.findParam((EventProto) event.e(), summedParam) == null
                                && pendingFirst != null && Math.abs(pendingFirst.m() - event.m()) <= 4000L) {
                            EventBuilder merged = (EventBuilder) pendingFirst.clone();
                            tryMerge(merged, event);
                            Preconditions.checkArgument(summedEventName.equals(merged.l()));
                            getEncoder();
                            EventParamProto firstParam = MeasurementUtils.findParam((EventProto) merged.e(), firstMergedParam);
                            getEncoder();
                            EventParamProto secondParam = MeasurementUtils.findParam((EventProto) merged.e(), secondMergedParam);
                            getEncoder();
                            EventParamProto numericParam = MeasurementUtils.findParam((EventProto) merged.e(), StringTable.get2(15024));
                            String firstValue;
                            if (firstParam != null) {
                                firstValue = firstParam.A();
                            } else {
                                firstValue = defaultValue;
                            }
                            if (!TextUtils.isEmpty(firstValue)) {
                                getEncoder();
                                MeasurementUtils.setParam(event, firstMergedParam, firstValue);
                            }
                            String secondValue;
                            if (secondParam != null) {
                                secondValue = secondParam.A();
                            } else {
                                secondValue = defaultValue;
                            }
                            if (!TextUtils.isEmpty(secondValue)) {
                                getEncoder();
                                MeasurementUtils.setParam(event, secondMergedParam, secondValue);
                            }
                            if (numericParam != null) {
                                getEncoder();
                                MeasurementUtils.setParam(event, StringTable.get2(15025), numericParam.D());
                            }
                            bundleBuilder.f(pendingFirstIndex, merged);
                            pendingFirst = null;
                        }
                    }
                }
                // Without deferred summing, each summedEventName event adds its summedParam value
                // right away. If its x() count is 0 or the value is missing, only a warning is
                // logged and summedValue is unchanged.
                if (!deferredSum && summedEventName.equals(event.l())) {
                    if (((EventProto) event.b).x() == 0) {
                        ErrorLogger channel = appContext.logger().warnChannel();
                        String message = StringTable.get2(15026);
                        String channelAppId = envelope.bundle.A1();
                        channel.logValue(Logger2.idOf(channelAppId), message);
                    } else {
                        getEncoder();
                        Long value = (Long) MeasurementUtils.getParamValue((EventProto) event.e(), summedParam);
                        if (value != null) {
                            summedValue += value;
                        } else {
                            ErrorLogger channel = appContext.logger().warnChannel();
                            String message = StringTable.get2(15027);
                            String channelAppId = envelope.bundle.A1();
                            channel.logValue(Logger2.idOf(channelAppId), message);
                        }
                    }
                }
                envelope.events.set(index, (EventProto) event.e());
                eventCount++;
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                BundleProto.u((BundleProto) bundleBuilder.b, (EventProto) event.e());
            }

            // The deferred pass walks bundleBuilder positions. A summedEventName event carrying
            // markerParam is dropped and eventCount shrinks to match; position stays put so the
            // event that moves into the slot is examined next. Every other event with summedParam
            // adds its value only when it is positive: values 3, 0, -2 and 5 give 8.
            if (deferredSum) {
                int position = 0;
                while (position < eventCount) {
                    EventProto storedEvent = ((BundleProto) bundleBuilder.b).p(position);
                    boolean summedEvent = summedEventName.equals(storedEvent.z());
                    if (summedEvent) {
                        getEncoder();
                        if (MeasurementUtils.findParam(storedEvent, markerParam) != null) {
                            bundleBuilder.i(position);
                            eventCount--;
                            position--;
                            position++;
                            continue;
                        }
                    }
                    getEncoder();
                    EventParamProto param = MeasurementUtils.findParam(storedEvent, summedParam);
                    if (param != null) {
                        Long value;
                        if (param.C()) {
                            value = param.D();
                        } else {
                            value = null;
                        }
                        if (value != null && value > 0L) {
                            summedValue += value;
                        }
                    }
                    position++;
                }
            }
            // storeEvent always runs once with false. It runs a second time with true only when
            // the property looked up under the 15030 key is present in the bundle.
            storeEventValue(bundleBuilder, summedValue, false);
            // If any bundle event has triggerEventName, the removedPropertyName property is
            // deleted from the database for the app id given by bundleBuilder.n(). The same app id
            // is used by every later step.
            Iterator storedEvents = Collections.unmodifiableList(((BundleProto) bundleBuilder.b).s0()).iterator();
            String triggerEventName = StringTable.get2(15028);
            boolean hasTriggerEvent = false;
            while (storedEvents.hasNext()) {
                if (triggerEventName.equals(((EventProto) storedEvents.next()).z())) {
                    hasTriggerEvent = true;
                    break;
                }
            }
            String removedPropertyName = StringTable.get2(15029);
            if (hasTriggerEvent) {
                getDatabase().deleteUserProperty(bundleBuilder.n(), removedPropertyName);
            }
            if (MeasurementUtils.indexOfProperty(bundleBuilder, StringTable.get2(15030)) >= 0) {
                storeEventValue(bundleBuilder, summedValue, true);
            } else {
                // When the second storeEvent call is not made, a removedPropertyName property
                // still in the bundle is removed from it and an error is logged.
                int propertyIndex = MeasurementUtils.indexOfProperty(bundleBuilder, removedPropertyName);
                if (propertyIndex >= 0) {
                    bundleBuilder.k(propertyIndex);
                    ErrorLogger channel = appContext.logger().errorChannel();
                    String message = StringTable.get2(15031);
                    channel.logValue(Logger2.idOf(envelope.bundle.A1()), message);
                }
            }

            MeasurementUtils encoder = getEncoder();
            Logger2 encoderLogger = encoder.logger();
            Object owner = encoder.appContext;
            encoderLogger.debugChannel().log(StringTable.get2(15032));
            ServiceHelper store = encoder.handler.appDelegate;
            checkDbHelper(store);
            String storeAppId = bundleBuilder.n();
            store.ensureWorkerThread();
            // Account detection runs only when the app's settings exist and their y() check
            // passes, and when the app record allows an account check. Missing settings count as
            // disabled.
            ConfigProto settings = store.getSettings(storeAppId);
            boolean settingsEnabled;
            if (settings == null) {
                settingsEnabled = false;
            } else {
                settingsEnabled = settings.y();
            }
            if (settingsEnabled) {
                SessionState accountRecord = encoder.database().readAppInfo(bundleBuilder.n());
                if (accountRecord != null && accountRecord.accountCheckAllowed()) {
                    DeviceInfo environment = ((AppContext) owner).getDeviceInfo();
                    String accountType = StringTable.get2(15033);
                    environment.checkWorkerThread();
                    environment.clock();
                    long now = System.currentTimeMillis();
                    // the cached account lookup is valid for one day
                    if (now - environment.firstOpenTime > 86400000L) {
                        environment.cachedFlag = null;
                    }
                    Boolean cachedHasAccounts = environment.cachedFlag;
                    boolean hasAccounts;
                    if (cachedHasAccounts != null) {
                        hasAccounts = cachedHasAccounts;
                    } else {
                        hasAccounts = false;
                        // When the permission check returns non-zero, no account query is made; a
                        // notice is logged and hasAccounts stays false.
                        if (PermissionCheck.check(environment.context(), StringTable.get2(15034)) != 0) {
                            Logger2 environmentLogger = environment.logger();
                            String message = StringTable.get2(15035);
                            environmentLogger.noticeLog.log(message);
                        } else {
                            if (environment.accountManager == null) {
                                environment.accountManager = AccountManager.get(environment.context());
                            }
                            try {
                                // getResult waits for the account query to finish; this happens on
                                // the worker thread, as the earlier ensureWorkerThread call
                                // requires. The second feature is queried only when the first
                                // finds no account, and either match caches TRUE with the current
                                // time.
                                Account[] accounts = environment.accountManager.getAccountsByTypeAndFeatures(accountType,
                                        new String[]{StringTable.get2(15036)}, null, null).getResult();
                                if (accounts != null && accounts.length > 0) {
                                    environment.cachedFlag = Boolean.TRUE;
                                    environment.firstOpenTime = now;
                                    hasAccounts = true;
                                } else {
                                    Account[] otherAccounts = environment.accountManager.getAccountsByTypeAndFeatures(accountType,
                                            new String[]{StringTable.get2(15037)}, null, null).getResult();
                                    if (otherAccounts != null && otherAccounts.length > 0) {
                                        environment.cachedFlag = Boolean.TRUE;
                                        environment.firstOpenTime = now;
                                        hasAccounts = true;
                                    }
                                }
                            } catch (AuthenticatorException | IOException | OperationCanceledException e) {
                                Logger2 environmentLogger = environment.logger();
                                String message = StringTable.get2(15038);
                                environmentLogger.exceptionLog.logValue(e, message);
                            }
                        }
                        // A negative or failed lookup is cached as FALSE with the current time, so
                        // neither kind of result triggers a new query until a day has passed.
                        if (!hasAccounts) {
                            environment.firstOpenTime = now;
                            environment.cachedFlag = Boolean.FALSE;
                        }
                    }
                    // The account property is built with accountPropertyName, the time of the
                    // environment's account lookup and 1. It replaces the first existing property with the same name or,
                    // if there is none, is appended, so the bundle never holds two copies.
                    if (hasAccounts) {
                        encoder.logger().infoChannel().log(StringTable.get2(15039));
                        UserPropertyBuilder propertyBuilder = UserPropertyProto.newBuilder();
                        propertyBuilder.setName(accountPropertyName);
                        propertyBuilder.setTimestamp(((AppContext) owner).getDeviceInfo().getFirstOpenTime());
                        propertyBuilder.setLongValue(1L);
                        UserPropertyProto property = (UserPropertyProto) propertyBuilder.e();
                        boolean replaced = false;
                        for (int p = 0; p < ((BundleProto) bundleBuilder.b).J0(); p++) {
                            if (accountPropertyName.equals(((BundleProto) bundleBuilder.b).b0(p).x())) {
                                if (bundleBuilder.c) {
                                    bundleBuilder.c();
                                    bundleBuilder.c = false;
                                }
                                BundleProto.s((BundleProto) bundleBuilder.b, p, property);
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            if (bundleBuilder.c) {
                                bundleBuilder.c();
                                bundleBuilder.c = false;
                            }
                            BundleProto.v((BundleProto) bundleBuilder.b, property);
                        }
                    }
                }
            }

            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The lower bound starts at Long.MAX_VALUE and the upper at Long.MIN_VALUE so that any
            // event's B() value narrows them. Events at 300, 100 and 200 give bounds of 100 and
            // 300. With no events, the starting extremes are kept and are later read back as
            // minTimestamp and maxTimestampValue.
            BundleProto.e0((BundleProto) bundleBuilder.b, Long.MAX_VALUE);
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            BundleProto.v0((BundleProto) bundleBuilder.b, Long.MIN_VALUE);
            for (int p = 0; p < ((BundleProto) bundleBuilder.b).y0(); p++) {
                EventProto storedEvent = ((BundleProto) bundleBuilder.b).p(p);
                if (storedEvent.B() < ((BundleProto) bundleBuilder.b).b1()) {
                    long time = storedEvent.B();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.e0((BundleProto) bundleBuilder.b, time);
                }
                if (storedEvent.B() > ((BundleProto) bundleBuilder.b).i1()) {
                    long time = storedEvent.B();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.v0((BundleProto) bundleBuilder.b, time);
                }
            }
            fa.b.a();
            // The BUNDLE_CLEANUP step runs only when its flag is on; the final bundleBuilder.t()
            // call always runs.
            if (appContext.flags().isEnabled(bundleBuilder.n(), FeatureFlags.BUNDLE_CLEANUP)) {
                bundleBuilder.u();
            }
            bundleBuilder.t();

            // The evaluator's per-batch state is reset here, before any filter runner or
            // FilterState is created, because those read appId, the timestamps and the shared
            // failedAudiences and states collections.
            checkDbHelper(appInfo);
            AppContext2 evaluator = appInfo;
            String evaluatorAppId = bundleBuilder.n();
            List bundleEvents = Collections.unmodifiableList(((BundleProto) bundleBuilder.b).s0());
            List bundleProperties = Collections.unmodifiableList(((BundleProto) bundleBuilder.b).E0());
            Long minTimestamp = ((BundleProto) bundleBuilder.b).b1();
            Long maxTimestampValue = ((BundleProto) bundleBuilder.b).i1();
            String resultColumn = StringTable.get2(15040);
            Preconditions.checkNotEmpty(evaluatorAppId);
            Preconditions.checkNotNull(bundleEvents);
            Preconditions.checkNotNull(bundleProperties);
            evaluator.appId = evaluatorAppId;
            evaluator.failedAudiences = new HashSet<>();
            evaluator.states = new ListMap();
            evaluator.minTimestamp = minTimestamp;
            evaluator.maxTimestamp = maxTimestampValue;
            // This second scan for triggerEventName looks at the bundle as it stands after the
            // storeEvent calls. When the trigger is found, the flag column is set to 0 for every
            // row of this app; a database error is only logged.
            boolean hasTriggerInBundle = false;
            Iterator bundleEventIterator = bundleEvents.iterator();
            while (bundleEventIterator.hasNext()) {
                if (triggerEventName.equals(((EventProto) bundleEventIterator.next()).z())) {
                    hasTriggerInBundle = true;
                    break;
                }
            }
            d8.b();
            boolean sessionScoped = evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.AUDIENCE_SESSION_SCOPE);
            d8.b();
            boolean timestampsEnabled = evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.AUDIENCE_TIMESTAMPS);
            if (hasTriggerInBundle) {
                MeasurementDatabase resetDb = evaluator.database();
                String resetAppId = evaluator.appId;
                resetDb.ensureInitialized();
                resetDb.ensureWorkerThread();
                Preconditions.checkNotEmpty(resetAppId);
                ContentValues values = new ContentValues();
                values.put(StringTable.get2(15041), Integer.valueOf(0));
                try {
                    resetDb.getWritableDb().update(StringTable.get2(15042), values, StringTable.get2(15043),
                            new String[]{resetAppId});
                } catch (SQLiteException e) {
                    Logger2 resetLogger = resetDb.logger();
                    ErrorCode loggedId = Logger2.idOf(resetAppId);
                    resetLogger.errorLog.logPair(StringTable.get2(15044), loggedId, e);
                }
            }

            // Filters are grouped by audience only when both the session-scope and timestamp flags
            // are on. Only filters whose w() check passes are kept. An unparseable filter is
            // skipped, while a query error leaves the map empty.
            Map filtersByAudience = Collections.emptyMap();
            String audienceIdColumn = StringTable.get2(15045);
            if (timestampsEnabled && sessionScoped) {
                MeasurementDatabase filterDb = evaluator.database();
                String filterAppId = evaluator.appId;
                Preconditions.checkNotEmpty(filterAppId);
                ListMap grouped = new ListMap();
                SQLiteDatabase filterSql = filterDb.getWritableDb();
                Cursor filterCursor = null;
                try {
                    filterCursor = filterSql.query(StringTable.get2(15046), new String[]{audienceIdColumn, dataColumn},
                            StringTable.get2(15047), new String[]{filterAppId}, null, null, null);
                    if (!filterCursor.moveToFirst()) {
                        filtersByAudience = Collections.emptyMap();
                    } else {
                        do {
                            byte[] filterData = filterCursor.getBlob(1);
                            EventFilterProto filter;
                            try {
                                // mergeFrom throws IOException without declaring it
                                if (false) {
                                    throw (IOException) null;
                                }
                                filter = (EventFilterProto) ((EventFilterBuilder) MeasurementUtils.parseInto(EventFilterProto.newBuilder(), filterData)).e();
                            } catch (IOException e) {
                                filterDb.logger().errorLog.logPair(StringTable.get2(15048), Logger2.idOf(filterAppId), e);
                                continue;
                            }
                            if (filter.w()) {
                                int audienceId = filterCursor.getInt(0);
                                List audienceFilters = (List) grouped.getOrDefault(audienceId, null);
                                if (audienceFilters == null) {
                                    audienceFilters = new ArrayList<>();
                                    grouped.put(audienceId, audienceFilters);
                                }
                                audienceFilters.add(filter);
                            }
                        } while (filterCursor.moveToNext());
                        filtersByAudience = grouped;
                    }
                } catch (SQLiteException e) {
                    filterDb.logger().errorLog.logPair(StringTable.get2(15049), Logger2.idOf(filterAppId), e);
                    filtersByAudience = Collections.emptyMap();
                } finally {
                    if (filterCursor != null) {
                        filterCursor.close();
                    }
                }
            }

            // Saved audience results are loaded per audience id. On an empty result or a database
            // error, the map becomes empty when EMPTY_RESULTS is on and null when it is off. An
            // unparseable result is logged with its audience id and skipped.
            MeasurementDatabase resultsDb = evaluator.database();
            String resultsAppId = evaluator.appId;
            resultsDb.ensureInitialized();
            resultsDb.ensureWorkerThread();
            Preconditions.checkNotEmpty(resultsAppId);
            SQLiteDatabase resultsSql = resultsDb.getWritableDb();
            Cursor resultsCursor = null;
            Map savedResults;
            try {
                resultsCursor = resultsSql.query(StringTable.get2(15050), new String[]{audienceIdColumn, resultColumn},
                        StringTable.get2(15051), new String[]{resultsAppId}, null, null, null);
                if (!resultsCursor.moveToFirst()) {
                    j8.b();
                    if (resultsDb.config().isFlagSet(resultsAppId, FeatureFlags.EMPTY_RESULTS)) {
                        savedResults = Collections.emptyMap();
                    } else {
                        savedResults = null;
                    }
                } else {
                    savedResults = new ListMap();
                    do {
                        int audienceId = resultsCursor.getInt(0);
                        byte[] resultData = resultsCursor.getBlob(1);
                        FilterResultsProto result;
                        try {
                            // mergeFrom throws IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            result = (FilterResultsProto) ((FilterResultsBuilder) MeasurementUtils.parseInto(FilterResultsProto.newBuilder(), resultData)).e();
                        } catch (IOException e) {
                            resultsDb.logger().errorLog.logTriple(StringTable.get2(15052), Logger2.idOf(resultsAppId),
                                    audienceId, e);
                            continue;
                        }
                        ((ListMap) savedResults).put(audienceId, result);
                    } while (resultsCursor.moveToNext());
                }
            } catch (SQLiteException e) {
                resultsDb.logger().errorLog.logPair(StringTable.get2(15053), Logger2.idOf(resultsAppId), e);
                j8.b();
                if (resultsDb.config().isFlagSet(resultsAppId, FeatureFlags.EMPTY_RESULTS)) {
                    savedResults = Collections.emptyMap();
                } else {
                    savedResults = null;
                }
            } finally {
                if (resultsCursor != null) {
                    resultsCursor.close();
                }
            }

            j8.b();
            // The rebuilding of audience state below runs only when saved results exist and
            // contain at least one entry.
            if (!(!evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.EMPTY_RESULTS) && savedResults == null
                    || savedResults.isEmpty())) {
                // The audience ids are copied from the saved results before any filtering, so
                // audiences dropped from currentResults still get a state, built from empty
                // bitsets.
                HashSet audienceIds = new HashSet<>(savedResults.keySet());
                Map currentResults;
                // When the bundle contains the trigger event, the session filter ids for each
                // audience are stripped from the saved results. If the stripped current bitset is
                // empty, the audience is left out of filteredResults. Audiences with no session
                // filter ids are copied unchanged.
                if (!hasTriggerInBundle) {
                    currentResults = savedResults;
                } else {
                    String sessionAppId = evaluator.appId;
                    Preconditions.checkNotEmpty(sessionAppId);
                    ListMap filteredResults = new ListMap();
                    currentResults = filteredResults;
                    if (!savedResults.isEmpty()) {
                        MeasurementDatabase sessionDb = evaluator.database();
                        sessionDb.ensureInitialized();
                        sessionDb.ensureWorkerThread();
                        Preconditions.checkNotEmpty(sessionAppId);
                        ListMap sessionGrouped = new ListMap();
                        SQLiteDatabase sessionSql = sessionDb.getWritableDb();
                        Cursor sessionCursor = null;
                        Map sessionFilters;
                        try {
                            sessionCursor = sessionSql.rawQuery(StringTable.get2(15054),
                                    new String[]{sessionAppId, sessionAppId});
                            if (!sessionCursor.moveToFirst()) {
                                sessionFilters = Collections.emptyMap();
                            } else {
                                do {
                                    int audienceId = sessionCursor.getInt(0);
                                    List ids = (List) sessionGrouped.getOrDefault(audienceId, null);
                                    if (ids == null) {
                                        ids = new ArrayList<>();
                                        sessionGrouped.put(audienceId, ids);
                                    }
                                    ids.add(Integer.valueOf(sessionCursor.getInt(1)));
                                } while (sessionCursor.moveToNext());
                                sessionFilters = sessionGrouped;
                            }
                        } catch (SQLiteException e) {
                            sessionDb.logger().errorLog.logPair(StringTable.get2(15055), Logger2.idOf(sessionAppId), e);
                            j8.b();
                            if (sessionDb.config().isFlagSet(sessionAppId, FeatureFlags.EMPTY_RESULTS)) {
                                sessionFilters = Collections.emptyMap();
                            } else {
                                sessionFilters = null;
                            }
                        } finally {
                            if (sessionCursor != null) {
                                sessionCursor.close();
                            }
                        }
                        for (Integer audienceKey : (Set<Integer>) savedResults.keySet()) {
                            int audienceId = audienceKey;
                            FilterResultsProto result = (FilterResultsProto) savedResults.get(audienceId);
                            List sessionIds = (List) sessionFilters.get(audienceId);
                            if (sessionIds != null && !sessionIds.isEmpty()) {
                                List remainingBits = evaluator.getUtils().clearBits((LongArrayList) result.y(), sessionIds);
                                if (!remainingBits.isEmpty()) {
                                    MessageBuilder resultBuilder = (FilterResultsBuilder) result.m();
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    FilterResultsProto.clearResultBits((FilterResultsProto) resultBuilder.b);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    FilterResultsProto.addAllResultBits((FilterResultsProto) resultBuilder.b, remainingBits);
                                    List remainingPrevious = evaluator.getUtils().clearBits((LongArrayList) result.p(), sessionIds);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    FilterResultsProto.clearPreviousBits((FilterResultsProto) resultBuilder.b);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    FilterResultsProto.addAllPreviousBits((FilterResultsProto) resultBuilder.b, remainingPrevious);
                                    for (int p = 0; p < result.D(); p++) {
                                        if (sessionIds.contains(result.o(p).r())) {
                                            if (resultBuilder.c) {
                                                resultBuilder.c();
                                                resultBuilder.c = false;
                                            }
                                            FilterResultsProto.removeEventTime((FilterResultsProto) resultBuilder.b, p);
                                        }
                                    }
                                    for (int p = 0; p < result.F(); p++) {
                                        if (sessionIds.contains(result.u(p).s())) {
                                            if (resultBuilder.c) {
                                                resultBuilder.c();
                                                resultBuilder.c = false;
                                            }
                                            FilterResultsProto.removePropertyTime((FilterResultsProto) resultBuilder.b, p);
                                        }
                                    }
                                    filteredResults.put(audienceId, (FilterResultsProto) resultBuilder.e());
                                }
                            } else {
                                filteredResults.put(audienceId, result);
                            }
                        }
                    }
                }
                // For each audience, both timing maps are keyed by the same ids that filter.s()
                // returns, which lets the timestamp override further down find and replace their
                // entries.
                for (Integer audienceKey : (HashSet<Integer>) audienceIds) {
                    int audienceId = audienceKey;
                    FilterResultsProto result = (FilterResultsProto) currentResults.get(audienceId);
                    BitSet currentBits = new BitSet();
                    BitSet previousBits = new BitSet();
                    ListMap eventTimes = new ListMap();
                    if (result != null && result.D() != 0) {
                        for (EventFilterTimeProto eventTime : (Iterable<EventFilterTimeProto>) result.C()) {
                            if (eventTime.q()) {
                                eventTimes.put(eventTime.r(), eventTime.s() ? Long.valueOf(eventTime.t()) : null);
                            }
                        }
                    }
                    ListMap propertyTimes = new ListMap();
                    if (result != null && result.F() != 0) {
                        for (PropertyFilterTimesProto propertyTime : (Iterable<PropertyFilterTimesProto>) result.E()) {
                            if (propertyTime.r() && propertyTime.u() > 0) {
                                propertyTimes.put(propertyTime.s(), propertyTime.o(propertyTime.u() - 1));
                            }
                        }
                    }
                    if (result != null) {
                        // The bitset length is t() words of 64 bits, so t() of 2 scans bits 0 to
                        // 127. previousBits mirrors the p() set, while currentBits keeps a bit
                        // only if it is also set in y(). Any bit not kept loses its event time:
                        // bit 5 set in p() but not in y() stays in previousBits and its time is
                        // removed.
                        for (int bit = 0; bit < result.t() << 6; bit++) {
                            boolean previouslySet = MeasurementUtils.isBitSet((LongArrayList) result.p(), bit);
                            boolean keep;
                            if (previouslySet) {
                                Logger2 evaluatorLogger = evaluator.logger();
                                Integer loggedAudience = audienceId;
                                Integer loggedBit = bit;
                                evaluatorLogger.verboseLog.logPair(StringTable.get2(15056), loggedAudience, loggedBit);
                                previousBits.set(bit);
                                if (MeasurementUtils.isBitSet((LongArrayList) result.y(), bit)) {
                                    currentBits.set(bit);
                                    keep = true;
                                } else {
                                    keep = false;
                                }
                            } else {
                                keep = false;
                            }
                            if (!keep) {
                                eventTimes.remove(Integer.valueOf(bit));
                            }
                        }
                    }
                    // The FilterState is built from the unfiltered saved result, while the
                    // bitsets and timing maps come from the session-filtered copy.
                    FilterResultsProto savedResult = (FilterResultsProto) savedResults.get(audienceId);
                    if (timestampsEnabled && sessionScoped) {
                        List audienceFilters = (List) filtersByAudience.get(audienceId);
                        // Timing entries that already exist are replaced by the batch bound in
                        // seconds: the upper bound normally, the lower one when the filter's z()
                        // check passes. For example, a maxTimestamp of 90500 gives 90. No entries
                        // are added, and nothing changes when either bound is null.
                        if (audienceFilters != null && (evaluator.maxTimestamp != null && evaluator.minTimestamp != null)) {
                            for (EventFilterProto filter : (List<EventFilterProto>) audienceFilters) {
                                int filterId = filter.s();
                                long seconds = evaluator.maxTimestamp / 1000L;
                                if (filter.z()) {
                                    seconds = evaluator.minTimestamp / 1000L;
                                }
                                if (eventTimes.containsKey(filterId)) {
                                    eventTimes.put(filterId, seconds);
                                }
                                if (propertyTimes.containsKey(filterId)) {
                                    propertyTimes.put(filterId, seconds);
                                }
                            }
                        }
                    }
                    FilterState state = new FilterState(evaluator, evaluator.appId, savedResult, currentBits,
                            previousBits, eventTimes, propertyTimes);
                    // Each audience's state is stored under its id; filter runners that pass
                    // further down are added to it through stateFor.
                    evaluator.states.put(audienceId, state);
                }
            }

            String skipMessage = StringTable.get2(15057);
            if (!bundleEvents.isEmpty()) {
                // Each bundle event is rewritten first, and a null result skips that event. Its
                // stats are either incremented or created fresh with counts of 1 plus a warning,
                // then saved before filtering, so the runners see the count including this event.
                EventEnvelope rewriter = new EventEnvelope(evaluator, 0);
                ListMap eventFiltersByName = new ListMap();
                for (EventProto bundleEvent : (List<EventProto>) bundleEvents) {
                    EventProto rewritten = rewriter.applyTrigger(bundleEvent, evaluator.appId);
                    if (rewritten != null) {
                        MeasurementDatabase statsDb = evaluator.database();
                        String statsAppId = evaluator.appId;
                        String rewrittenName = rewritten.z();
                        EventRecord2 stats = statsDb.getUserRecord(statsAppId, bundleEvent.z());
                        EventRecord2 updatedStats;
                        if (stats == null) {
                            Logger2 statsLogger = statsDb.logger();
                            ErrorCode loggedId = Logger2.idOf(statsAppId);
                            String formattedName = statsDb.names().formatEvent(rewrittenName);
                            statsLogger.warningLog.logPair(StringTable.get2(15058), loggedId, formattedName);
                            updatedStats = new EventRecord2(statsAppId, bundleEvent.z(), 1L, 1L, 1L, bundleEvent.B(), 0L,
                                    null, null, null, null);
                        } else {
                            updatedStats = new EventRecord2(stats.appId, stats.origin, stats.createdAt + 1L,
                                    stats.triggeredAt + 1L, stats.timeToLive + 1L, stats.value,
                                    stats.timeSeries, stats.expiredAt, stats.triggerEventTime,
                                    stats.timedOutEventTime, stats.active);
                        }
                        evaluator.database().upsertUser(updatedStats);
                        long count = updatedStats.createdAt;
                        String filterName = rewritten.z();
                        // Filters are loaded once per rewritten name and cached in
                        // eventFiltersByName for the rest of the batch. When EMPTY_RESULTS is off,
                        // a null lookup is replaced by an empty map, which means no audiences
                        // apply.
                        Map filters = (Map) eventFiltersByName.getOrDefault(filterName, null);
                        if (filters == null) {
                            filters = evaluator.database().readBatchedEvents(evaluator.appId, filterName);
                            j8.b();
                            if (!evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.EMPTY_RESULTS) && filters == null) {
                                filters = new ListMap();
                            }
                            eventFiltersByName.put(filterName, filters);
                        }
                        for (Integer audienceKey : (Set<Integer>) filters.keySet()) {
                            int audienceId = audienceKey;
                            // Once an audience fails on any event, every later event skips it. A
                            // failing filter adds the audience to failedAudiences and stops its
                            // filter list; each passing runner is added to the audience's state.
                            if (evaluator.failedAudiences.contains(audienceId)) {
                                Logger2 evaluatorLogger = evaluator.logger();
                                Integer loggedAudience = audienceId;
                                evaluatorLogger.verboseLog.logValue(loggedAudience, skipMessage);
                                continue;
                            }
                            Iterator filterIterator = ((List) filters.get(audienceId)).iterator();
                            boolean passed = true;
                            while (filterIterator.hasNext()) {
                                EventFilterProto filter = (EventFilterProto) filterIterator.next();
                                FilterRunner runner = new FilterRunner(evaluator, evaluator.appId, audienceId, filter, 0);
                                passed = runner.evaluateEvent(evaluator.minTimestamp, evaluator.maxTimestamp, rewritten,
                                        count, updatedStats, evaluator.isFilterSeen(audienceId, filter.s()));
                                if (!passed) {
                                    evaluator.failedAudiences.add(audienceId);
                                    break;
                                }
                                evaluator.stateFor(audienceId).updateFromEvent(runner);
                            }
                            if (!passed) {
                                evaluator.failedAudiences.add(audienceId);
                            }
                        }
                    }
                }
            }
            if (!bundleProperties.isEmpty()) {
                ListMap propertyFiltersByName = new ListMap();
                for (UserPropertyProto bundleProperty : (List<UserPropertyProto>) bundleProperties) {
                    String propertyName = bundleProperty.x();
                    // Property filters are cached per property name in the same way as event
                    // filters.
                    Map filters = (Map) propertyFiltersByName.getOrDefault(propertyName, null);
                    if (filters == null) {
                        filters = evaluator.database().readBatchedFilters(evaluator.appId, propertyName);
                        j8.b();
                        if (!evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.EMPTY_RESULTS) && filters == null) {
                            filters = new ListMap();
                        }
                        propertyFiltersByName.put(propertyName, filters);
                    }
                    for (Integer audienceKey : (Set<Integer>) filters.keySet()) {
                        int audienceId = audienceKey;
                        if (evaluator.failedAudiences.contains(audienceId)) {
                            Logger2 evaluatorLogger = evaluator.logger();
                            Integer loggedAudience = audienceId;
                            evaluatorLogger.verboseLog.logValue(loggedAudience, skipMessage);
                            break;
                        }
                        Iterator filterIterator = ((List) filters.get(audienceId)).iterator();
                        boolean passed = true;
                        while (filterIterator.hasNext()) {
                            PropertyFilterProto filter = (PropertyFilterProto) filterIterator.next();
                            if (evaluator.logger().isLoggable(2)) {
                                Logger2 evaluatorLogger = evaluator.logger();
                                Integer loggedAudience = audienceId;
                                Integer loggedFilter = filter.p() ? Integer.valueOf(filter.q()) : null;
                                String formattedName = evaluator.names().formatProperty(filter.r());
                                evaluatorLogger.verboseLog.logTriple(StringTable.get2(15059), loggedAudience, loggedFilter,
                                        formattedName);
                                Logger2 detailLogger = evaluator.logger();
                                MeasurementUtils filterUtils = evaluator.getUtils();
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringTable.get2(15060));
                                if (filter.p()) {
                                    Integer filterId = filter.q();
                                    MeasurementUtils.appendField(builder, 0, StringTable.get2(15061), filterId);
                                }
                                String filterPropertyName = filterUtils.names().formatProperty(filter.r());
                                MeasurementUtils.appendField(builder, 0, StringTable.get2(15062), filterPropertyName);
                                String flagText = MeasurementUtils.describeFlags(filter.t(), filter.u(), filter.w());
                                if (!flagText.isEmpty()) {
                                    MeasurementUtils.appendField(builder, 0, StringTable.get2(15063), flagText);
                                }
                                filterUtils.appendFilter(builder, 1, filter.s());
                                String description = builder.append(StringTable.get2(15064)).toString();
                                detailLogger.verboseLog.logValue(description, StringTable.get2(15065));
                            }
                            // Only filters that have an id of at most 256 are evaluated: an id of
                            // 256 runs, while 300, or a missing id, logs a warning and fails the
                            // audience. The verbose description above is built only at log level
                            // 2.
                            if (filter.p() && filter.q() <= 256) {
                                FilterRunner runner = new FilterRunner(evaluator, evaluator.appId, audienceId, filter, 1);
                                passed = runner.evaluateProperty(evaluator.minTimestamp, evaluator.maxTimestamp,
                                        bundleProperty, evaluator.isFilterSeen(audienceId, filter.q()));
                                if (passed) {
                                    evaluator.stateFor(audienceId).updateFromEvent(runner);
                                    continue;
                                }
                                evaluator.failedAudiences.add(audienceId);
                                break;
                            }
                            Logger2 evaluatorLogger = evaluator.logger();
                            ErrorCode loggedId = Logger2.idOf(evaluator.appId);
                            String filterIdText = String.valueOf(filter.p() ? Integer.valueOf(filter.q()) : null);
                            evaluatorLogger.warningLog.logPair(StringTable.get2(15066), loggedId, filterIdText);
                            passed = false;
                            break;
                        }
                        if (!passed) {
                            evaluator.failedAudiences.add(audienceId);
                        }
                    }
                }
            }

            ArrayList audienceResults = new ArrayList<>();
            Set stateKeys = evaluator.states.keySet();
            HashSet failedAudiences = evaluator.failedAudiences;
            Set remainingKeys = stateKeys;
            // The audiences still left are those with a state that never failed. Each builds its
            // result, which is collected for the bundle and written with conflict algorithm 5,
            // SQLiteDatabase's replace mode, so it overwrites the stored row for the same key. A
            // -1 return or a database error is only logged.
            remainingKeys.removeAll(failedAudiences);
            Iterator remainingIterator = remainingKeys.iterator();
            while (remainingIterator.hasNext()) {
                int audienceId = (Integer) remainingIterator.next();
                AudienceResultProto audienceResult = ((FilterState) evaluator.states.getOrDefault(audienceId, null)).buildProto(audienceId);
                audienceResults.add(audienceResult);
                MeasurementDatabase saveDb = evaluator.database();
                String saveAppId = evaluator.appId;
                GeneratedMessageLite resultData = audienceResult.u();
                saveDb.ensureInitialized();
                saveDb.ensureWorkerThread();
                Preconditions.checkNotEmpty(saveAppId);
                Preconditions.checkNotNull(resultData);
                byte[] bytes = resultData.b();
                ContentValues values = new ContentValues();
                values.put(StringTable.get2(15067), saveAppId);
                values.put(audienceIdColumn, Integer.valueOf(audienceId));
                values.put(resultColumn, bytes);
                try {
                    if (saveDb.getWritableDb().insertWithOnConflict(StringTable.get2(15068), null, values, 5) == -1L) {
                        ErrorLogger channel = saveDb.logger().errorLog;
                        String message = StringTable.get2(15069);
                        channel.logValue(Logger2.idOf(saveAppId), message);
                    }
                } catch (SQLiteException e) {
                    Logger2 saveLogger = saveDb.logger();
                    ErrorCode loggedId = Logger2.idOf(saveAppId);
                    saveLogger.errorLog.logPair(StringTable.get2(15070), loggedId, e);
                }
            }
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The audience results are attached to the bundle after every audience has been saved.
            BundleProto.x0((BundleProto) bundleBuilder.b, audienceResults);

            if (appContext.flags().isEnabled(envelope.bundle.A1(), FeatureFlags.EVENT_SAMPLING)) {
                HashMap<String, EventRecord2> statsByName = new HashMap<>();
                ArrayList keptEvents = new ArrayList<>();
                Random random = appContext.getEventHelper().getSecureRandom();
                for (int p = 0; p < ((BundleProto) bundleBuilder.b).y0(); p++) {
                    EventBuilder sampledEvent = (EventBuilder) ((BundleProto) bundleBuilder.b).p(p).m();
                    boolean sampleMarker = sampledEvent.l().equals(StringTable.get2(15071));
                    String fullDayParam = StringTable.get2(15072);
                    String sampleRateParam = StringTable.get2(15073);
                    // For a sample-marker event, the stats are looked up by the name stored in its
                    // 15074 parameter and cached in statsByName. It is kept only when those stats
                    // exist and have no pendingTimestamp, and it is tagged with the sample rate when that
                    // rate is above 1 and with fullDayParam when fullDaySampled is true.
                    if (sampleMarker) {
                        getEncoder();
                        String originalName = (String) MeasurementUtils.getParamValue((EventProto) sampledEvent.e(),
                                StringTable.get2(15074));
                        EventRecord2 stats = statsByName.get(originalName);
                        if (stats == null) {
                            stats = getDatabase().getUserRecord(envelope.bundle.A1(), originalName);
                            if (stats != null) {
                                statsByName.put(originalName, stats);
                            }
                        }
                        Long pendingTimestamp = stats == null ? null : stats.triggerEventTime;
                        Long sampleRate = stats == null ? null : stats.timedOutEventTime;
                        if (stats != null && pendingTimestamp == null) {
                            if (sampleRate != null && sampleRate > 1L) {
                                getEncoder();
                                MeasurementUtils.setParam(sampledEvent, sampleRateParam, sampleRate);
                            }
                            Boolean fullDaySampled = stats.active;
                            if (fullDaySampled != null && fullDaySampled) {
                                getEncoder();
                                MeasurementUtils.setParam(sampledEvent, fullDayParam, 1L);
                            }
                            keptEvents.add((EventProto) sampledEvent.e());
                        }
                    } else {
                        long offsetMinutes = getStorage().getTimezoneOffset(envelope.bundle.A1());
                        appContext.getEventHelper();
                        long eventTime = sampledEvent.m();
                        long offsetMillis = offsetMinutes * 60000L;
                        // The day number includes the timezone offset. An offset of 120 minutes
                        // adds 7,200,000 ms, so an eventTime of 86,000,000 gives 93,200,000 /
                        // 86,400,000 = day 1, while with no offset it would be day 0.
                        long day = (eventTime + offsetMillis) / 86400000L;
                        EventProto builtEvent = (EventProto) sampledEvent.e();
                        String forcedParam = StringTable.get2(15075);
                        Long one = 1L;
                        boolean forced = false;
                        // An event whose forcedParam equals 1 is given a rate of 1 and is always
                        // kept, bypassing the configured sample rate.
                        if (!TextUtils.isEmpty(forcedParam) && one != null) {
                            Iterator paramIterator = builtEvent.p().iterator();
                            while (paramIterator.hasNext()) {
                                EventParamProto param = (EventParamProto) paramIterator.next();
                                if (forcedParam.equals(param.v())) {
                                    if (one.equals(param.D()) || (Object) one instanceof String && one.equals(param.A())) {
                                        forced = true;
                                    } else if ((Object) one instanceof Double && one.equals(param.H())) {
                                        forced = true;
                                    }
                                    break;
                                }
                            }
                        }
                        int rate;
                        if (!forced) {
                            rate = getStorage().getSampleRate(envelope.bundle.A1(), sampledEvent.l());
                        } else {
                            rate = 1;
                        }
                        if (rate > 0) {
                            EventRecord2 stats = statsByName.get(sampledEvent.l());
                            if (stats == null) {
                                stats = getDatabase().getUserRecord(envelope.bundle.A1(), sampledEvent.l());
                                if (stats == null) {
                                    appContext.logger().warnChannel().logPair(StringTable.get2(15077),
                                            envelope.bundle.A1(), sampledEvent.l());
                                    stats = new EventRecord2(envelope.bundle.A1(), sampledEvent.l(), 1L, 1L, 1L,
                                            sampledEvent.m(), 0L, null, null, null, null);
                                }
                            }
                            getEncoder();
                            Long sampledTimestamp = (Long) MeasurementUtils.getParamValue((EventProto) sampledEvent.e(),
                                    StringTable.get2(15078));
                            boolean hasSampledTimestamp = sampledTimestamp != null;
                            // A rate of 1 keeps the event. Any sample info saved in its stats is
                            // cleared only when the event carries a sampled timestamp.
                            if (rate == 1) {
                                keptEvents.add((EventProto) sampledEvent.e());
                                if (hasSampledTimestamp && (stats.triggerEventTime != null
                                        || (stats.timedOutEventTime != null || stats.active != null))) {
                                    EventRecord2 cleared = stats.withTriggerTimes(null, null, null);
                                    statsByName.put(sampledEvent.l(), cleared);
                                }
                            } else if (random.nextInt(rate) == 0) {
                                getEncoder();
                                long rateValue = rate;
                                MeasurementUtils.setParam(sampledEvent, sampleRateParam, rateValue);
                                keptEvents.add((EventProto) sampledEvent.e());
                                if (hasSampledTimestamp) {
                                    stats = stats.withTriggerTimes(null, rateValue, null);
                                }
                                statsByName.put(sampledEvent.l(), stats.withValue(sampledEvent.m(), day));
                            } else {
                                Long lastSampledDay = stats.expiredAt;
                                long lastDay;
                                if (lastSampledDay != null) {
                                    lastDay = lastSampledDay;
                                } else {
                                    appContext.getEventHelper();
                                    lastDay = (offsetMillis + sampledEvent.n()) / 86400000L;
                                }
                                // An event that loses the random draw is still kept, tagged with
                                // fullDayParam and its rate, when it is the first one seen on a
                                // new day. Otherwise it is dropped, and a sampled timestamp is
                                // recorded as pending.
                                if (lastDay != day) {
                                    getEncoder();
                                    MeasurementUtils.setParam(sampledEvent, fullDayParam, 1L);
                                    getEncoder();
                                    long rateValue = rate;
                                    MeasurementUtils.setParam(sampledEvent, sampleRateParam, rateValue);
                                    keptEvents.add((EventProto) sampledEvent.e());
                                    if (hasSampledTimestamp) {
                                        stats = stats.withTriggerTimes(null, rateValue, Boolean.TRUE);
                                    }
                                    statsByName.put(sampledEvent.l(), stats.withValue(sampledEvent.m(), day));
                                } else if (hasSampledTimestamp) {
                                    statsByName.put(sampledEvent.l(), stats.withTriggerTimes(sampledTimestamp, null, null));
                                }
                            }
                        } else {
                            // A rate of 0 or less only logs a warning, and the event is kept
                            // without any sampling.
                            appContext.logger().warnChannel().logPair(StringTable.get2(15076), sampledEvent.l(), rate);
                            keptEvents.add((EventProto) sampledEvent.e());
                        }
                    }
                    // Every event is written back with the parameters added above, whether kept or
                    // not. When fewer were kept, the bundle's events are then replaced by
                    // keptEvents, and the updated stats are saved.
                    bundleBuilder.f(p, sampledEvent);
                }
                if (keptEvents.size() < ((BundleProto) bundleBuilder.b).y0()) {
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.z((BundleProto) bundleBuilder.b);
                    bundleBuilder.h(keptEvents);
                }
                for (Map.Entry<String, EventRecord2> entry : statsByName.entrySet()) {
                    getDatabase().upsertUser(entry.getValue());
                }
            }

            String finalAppId = envelope.bundle.A1();
            SessionState record = getDatabase().readAppInfo(finalAppId);
            if (record == null) {
                ErrorLogger channel = appContext.logger().errorChannel();
                String message = StringTable.get2(15079);
                channel.logValue(Logger2.idOf(envelope.bundle.A1()), message);
            } else {
                AppContext recordApp = record.app;
                // The app record is updated only when the bundle still has events. A current
                // timestamp of 0 falls back to the previous one: previous 500 and current 0 put
                // 500 in both fields. When both are 0, bundleBuilder.m() and bundleBuilder.l() are
                // called instead.
                if (((BundleProto) bundleBuilder.b).y0() > 0) {
                    TaskScheduler worker = recordApp.worker;
                    AppContext.requireInitialized(worker);
                    worker.ensureWorkerThread();
                    long timestamp = record.lastBundleStartTimestamp;
                    if (timestamp != 0L) {
                        if (bundleBuilder.c) {
                            bundleBuilder.c();
                            bundleBuilder.c = false;
                        }
                        BundleProto.H0((BundleProto) bundleBuilder.b, timestamp);
                    } else {
                        bundleBuilder.m();
                    }
                    TaskScheduler secondWorker = recordApp.worker;
                    AppContext.requireInitialized(secondWorker);
                    secondWorker.ensureWorkerThread();
                    long currentTimestamp = record.lastBundleEndTime;
                    if (currentTimestamp != 0L) {
                        timestamp = currentTimestamp;
                    }
                    if (timestamp != 0L) {
                        if (bundleBuilder.c) {
                            bundleBuilder.c();
                            bundleBuilder.c = false;
                        }
                        BundleProto.B0((BundleProto) bundleBuilder.b, timestamp);
                    } else {
                        bundleBuilder.l();
                    }
                    TaskScheduler thirdWorker = recordApp.worker;
                    AppContext.requireInitialized(thirdWorker);
                    thirdWorker.ensureWorkerThread();
                    // The sequence wraps to 0 once it would exceed Integer.MAX_VALUE, so
                    // 2147483647 plus 1 gives 0 along with a warning. This keeps the int cast
                    // below exact.
                    long sequence = record.lastBundleIndex + 1L;
                    if (sequence > 2147483647L) {
                        Logger2 recordLogger = recordApp.log;
                        AppContext.requireInitialized(recordLogger);
                        ErrorCode loggedId = Logger2.idOf(record.appId);
                        recordLogger.warningLog.logValue(loggedId, StringTable.get2(15080));
                        sequence = 0L;
                    }
                    record.dirty = true;
                    record.lastBundleIndex = sequence;
                    TaskScheduler fourthWorker = recordApp.worker;
                    AppContext.requireInitialized(fourthWorker);
                    fourthWorker.ensureWorkerThread();
                    int sequenceNumber = (int) record.lastBundleIndex;
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.G0((BundleProto) bundleBuilder.b, sequenceNumber);
                    // The record takes the bundle's final bounds and its linked id. Marking it
                    // dirty before upsertAppInfo records that it has changed.
                    record.setMinTimestamp(((BundleProto) bundleBuilder.b).b1());
                    record.setMaxTimestamp(((BundleProto) bundleBuilder.b).i1());
                    String linkedId = record.getLinkedId();
                    if (linkedId != null) {
                        bundleBuilder.p(linkedId);
                    } else {
                        bundleBuilder.r();
                    }
                    getDatabase().upsertAppInfo(record);
                }
            }

            // The settings value comes from the app settings when their r() check passes, or is -1
            // when the bundle's M() value is empty. Otherwise a warning is logged and no value is
            // set. A bundle left with no events after blocking or sampling is not saved, but its
            // rows are still deleted.
            if (((BundleProto) bundleBuilder.b).y0() > 0) {
                ConfigProto bundleSettings = getStorage().getSettings(envelope.bundle.A1());
                if (bundleSettings != null && bundleSettings.r()) {
                    long settingsValue = bundleSettings.s();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.Y0((BundleProto) bundleBuilder.b, settingsValue);
                } else if (TextUtils.isEmpty(envelope.bundle.M())) {
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    BundleProto.Y0((BundleProto) bundleBuilder.b, -1L);
                } else {
                    ErrorLogger channel = appContext.logger().warnChannel();
                    String message = StringTable.get2(15081);
                    channel.logValue(Logger2.idOf(envelope.bundle.A1()), message);
                }
                getDatabase().insertRawEvent((BundleProto) bundleBuilder.e(), withinLimit);
            }
            MeasurementDatabase deleteDb = getDatabase();
            List rowIds = envelope.rowIds;
            Preconditions.checkNotNull(rowIds);
            deleteDb.ensureWorkerThread();
            deleteDb.ensureInitialized();
            // The ids are written straight into the WHERE clause as numbers, with the separator
            // string between them: ids 7, 9 and 12 become the prefix, 7, separator, 9, separator,
            // 12, then the suffix. A deleted count that differs from the id count is only logged.
            StringBuilder whereBuilder = new StringBuilder(StringTable.get2(15082));
            for (int p = 0; p < rowIds.size(); p++) {
                if (p != 0) {
                    whereBuilder.append(StringTable.get2(15083));
                }
                whereBuilder.append(((Long) rowIds.get(p)).longValue());
            }
            StringBuilder where = whereBuilder.append(StringTable.get2(15084));
            int deleted = deleteDb.getWritableDb().delete(StringTable.get2(15085), where.toString(), null);
            if (deleted != rowIds.size()) {
                deleteDb.logger().errorChannel().logPair(StringTable.get2(15086), deleted, rowIds.size());
            }
            MeasurementDatabase cleanupDb = getDatabase();
            SQLiteDatabase cleanupSql = cleanupDb.getWritableDb();
            try {
                // The cleanup statement takes the app id twice, and a failure is only logged, so
                // it cannot stop the batch from committing.
                cleanupSql.execSQL(StringTable.get2(15087), new String[]{finalAppId, finalAppId});
            } catch (SQLiteException e) {
                cleanupDb.logger().errorChannel().logPair(StringTable.get2(15088), Logger2.idOf(finalAppId), e);
            }
            // Returning true tells the caller a batch was prepared and that another pass may find
            // more rows.
            getDatabase().commitTransaction();
            return true;
        } finally {
            getDatabase().endTransaction2();
        }
    }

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
    /**
     * Holds the state shared by the scheduling and metadata methods. Most methods call checkThread,
     * and the first two also call checkInitialized, so callers must be on the owning thread and
     * initialization must already have happened.
     */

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
                batchTask.unregister();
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
            batchTask.unregister();
            getUploadSession().cancelUpload();
            return;
        }
        app.clock.getClass();
        long now = System.currentTimeMillis();
        long uploadInterval = Math.max(0L, ((Long) FeatureFlags.uploadInterval.get(null)).longValue());
        // Queued data means the first table has rows or, failing that, the second one does; this
        // chooses a pending or custom interval over the idle interval.
        boolean hasQueuedData = getDatabase().countRows(StringTable.get(15092), null) == 0 ? getDatabase().countRows(StringTable.get(15093), null) != 0 : true;
        FlagKey intervalFlag;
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
        PreferenceStore preferences = app.preferences;
        AppContext.requirePreferences(preferences);
        long launchTime = preferences.lastLaunchTime.getValue();
        PreferenceStore preferences3 = app.preferences;
        AppContext.requirePreferences(preferences3);
        long pauseTime = preferences3.lastPauseTime.getValue();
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
            checkDbHelper(utils);
            // If the latest activity is still inside queueInterval according to utils, the upload
            // waits until that window ends, overriding both earlier choices.
            if (!utils.hasExpired(latestActivity, queueInterval)) {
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
            batchTask.unregister();
            getUploadSession().cancelUpload();
            return;
        }
        checkDbHelper(configHelper);
        // While offline, the receiver is registered at most once, guarded by its registered flag,
        // and its connected state is recorded; any pending upload is canceled until then.
        if (!configHelper.isConnected()) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logMessage(StringTable.get(15100));
            NetworkChangeReceiver connectivityReceiver = batchTask;
            AppEventHandler owner = connectivityReceiver.owner;
            owner.checkInitialized();
            // Registration requires the owner to be initialized and the call to be on the worker
            // thread.
            owner.getScheduler().checkOnWorkerThread();
            if (!connectivityReceiver.registered) {
                Context context = owner.app.context;
                String action = StringTable.get(15101);
                context.registerReceiver(connectivityReceiver, new IntentFilter(action));
                checkDbHelper(owner.configHelper);
                connectivityReceiver.connected = owner.configHelper.isConnected();
                owner.getLogger().info.logValue(connectivityReceiver.connected, StringTable.get(15102));
                connectivityReceiver.registered = true;
            }
            getUploadSession().cancelUpload();
            return;
        }
        PreferenceStore preferences4 = app.preferences;
        AppContext.requirePreferences(preferences4);
        long resumeTime = preferences4.lastResumeTime.getValue();
        long minRetryInterval = Math.max(0L, ((Long) FeatureFlags.minRetryInterval.get(null)).longValue());
        checkDbHelper(utils);
        // If the last resume falls within minRetryInterval, the upload moves to at least
        // resumeTime + minRetryInterval. Example: resume 1000, interval 500 and next 1200 give
        // 1500.
        long scheduledTime = !utils.hasExpired(resumeTime, minRetryInterval) ? Math.max(nextUploadTime, resumeTime + minRetryInterval) : nextUploadTime;
        batchTask.unregister();
        app.clock.getClass();
        long delay = scheduledTime - System.currentTimeMillis();
        // An overdue time uses the immediate-upload delay instead, and lastLaunchTime is stamped
        // with the current time, which feeds launchBase on the next call.
        if (delay <= 0) {
            long immediateDelay = Math.max(0L, ((Long) FeatureFlags.immediateUploadDelay.get(null)).longValue());
            PreferenceStore preferences5 = app.preferences;
            AppContext.requirePreferences(preferences5);
            app.clock.getClass();
            preferences5.lastLaunchTime.setValue(System.currentTimeMillis());
            delay = immediateDelay;
        }
        AppContext.requireInitialized(app.logger);
        app.logger.info.logValue(delay, StringTable.get(15103));
        UploadScheduler uploadSession = getUploadSession();
        uploadSession.checkInitialized();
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
        uploadSession.getClock().getClass();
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
        Method scheduleMethod = JobSchedulerCompat.SCHEDULE_AS_PACKAGE;
        // When the reflected Method exists and checkSelfPermission returns 0 (PERMISSION_GRANTED),
        // the job is passed through it together with the argument, an integer value and the tag.
        // Otherwise, or if invocation throws, JobScheduler.schedule is called directly.
        if (scheduleMethod != null && jobContext.checkSelfPermission(StringTable.get(15112)) == 0) {
            JobSchedulerCompat compat = new JobSchedulerCompat(jobScheduler);
            Method valueMethod = JobSchedulerCompat.MY_USER_ID;
            int value = 0;
            if (valueMethod != null) {
                try {
                    // The integer stays 0 when its Method is absent or invocation fails; the
                    // failure is logged at level 6 (ERROR) only if that level is loggable.
                    value = ((Integer) valueMethod.invoke(null)).intValue();
                } catch (IllegalAccessException | InvocationTargetException e) {
                    String tag = StringTable.get(15113);
                    if (Log.isLoggable(tag, Log.ERROR)) {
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
     * Runs every deferred task in list order and then clears the list. When a config fetch is in
     * progress, or the handler is stopped or closed, it only logs those three flags and leaves the
     * list untouched.
     */
    public final void flushDeferredTasks() {
        checkThread();
        if (configFetchInProgress || isStopped || closed) {
            AppContext.requireInitialized(app.logger);
            app.logger.info.logFields(StringTable.get(15118), Boolean.valueOf(configFetchInProgress), Boolean.valueOf(isStopped), Boolean.valueOf(closed));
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
        SessionState appRecord = getDatabase().readAppInfo(str);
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
    public final Boolean checkVersionMatch(SessionState appRecord) {
        try {
            long versionCode = appRecord.getVersionCode();
            // Integer.MIN_VALUE as version code means the version name is compared instead.
            if (versionCode != -2147483648L) {
                // The stored long is compared with the installed int versionCode, so stored codes
                // outside the int range never match.
                int installedVersionCode = PackageInspector.forContext(app.context).getPackageInfo(0, appRecord.getAppId()).versionCode;
                if (appRecord.getVersionCode() == installedVersionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String installedVersionName = PackageInspector.forContext(app.context).getPackageInfo(0, appRecord.getAppId()).versionName;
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

    /**
     * What handleEvent throws for anything it caught: unchecked throwables as they are, a checked
     * one wrapped.
     */
    public static RuntimeException rethrowUnchecked(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }

    /**
     * The upload's answer (UploadTask's callback, on the worker): 200 or 204 without an error
     * deletes the rows sent (pendingList) and notes the time; any other answer keeps them for the
     * next run and notes the failure, and the retry time too for 503 or 429. Then the next upload
     * is scheduled and the deferred tasks run.
     */
    public final void onUploadResult(String appId, int code, Throwable error, byte[] body, Map headers) {
        checkThread();
        checkInitialized();
        ArrayList rowIds = pendingList;
        pendingList = null;
        try {
            long now = app.clock.currentTimeMillis();
            if ((code == 200 || code == 204) && error == null) {
                app.prefs.lastResumeTime.setValue(now);
                if (rowIds != null) {
                    getDatabase().deleteBatches(rowIds);
                }
            } else {
                app.prefs.lastStopTime.setValue(now);
                if (code == 503 || code == 429) {
                    app.prefs.lastRetryTime.setValue(now);
                }
            }
            scheduleUpload();
        } finally {
            isStopped = false;
            flushDeferredTasks();
        }
    }
}
