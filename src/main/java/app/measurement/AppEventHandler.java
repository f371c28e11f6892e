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

import app.proxy.StringTable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import com.google.android.gms.internal.measurement.g9;
import common.Preconditions;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import tasks.TaskExecutor;

public final class AppEventHandler implements EventHandlerCallback {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed handler.
     */
    public static volatile AppEventHandler instance;
    public final ServiceHelper appDelegate;
    public final ConfigHelper configHelper;
    public UploadScheduler eventStore;
    public MeasurementUtils sessionState;
    public AppContext2 appInfo;
    public AdIdProvider appIdResolver;
    public NetworkChangeReceiver batchTask;
    
    public boolean initialized = false;
    public boolean isStopped;
    public boolean closed;
    public FileLock fileLock;
    public FileChannel fileChannel;
    public ArrayList pendingListeners;
    public ArrayList activeListeners;
    /**
     * Starts at -1 from the constructor rather than Java's default of 0.
     */
    public long lastEventTime;
    public long lastProcessedTime;
    public final AppContext appContext;
    public boolean configFetchInProgress;
    public ArrayList deferredTasks;
    public int retryCount;
    public int attempts;
    public final MeasurementUtils utils;
    public boolean ready;
    public MeasurementDatabase database;
    public final HashMap cache;
    /**
     * Field initializers run before the constructor body, so this executor receives the handler
     * before any of the final helpers below are assigned.
     */
    public final TaskExecutor eventLimiter = new TaskExecutor(20, this);

    public AppEventHandler(com.google.android.gms.internal.measurement.a2_2 config) {
        // Built first because the scheduler used at the end of construction comes from it.
        appContext = AppContext.create(config.a, null, null);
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
        TaskScheduler scheduler = appContext.scheduler;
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
    public static void addParams(com.google.android.gms.internal.measurement.t0_2 params, int value, String name) {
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
            if (key.equals(((com.google.android.gms.internal.measurement.x0_2) list.get(index)).v())) {
                return;
            }
            index++;
        }
        com.google.android.gms.internal.measurement.w0_2 valueBuilder = com.google.android.gms.internal.measurement.x0_2.K();
        valueBuilder.h(key);
        valueBuilder.g(Long.valueOf(value));
        com.google.android.gms.internal.measurement.x0_2 valueParam = (com.google.android.gms.internal.measurement.x0_2) valueBuilder.e();
        com.google.android.gms.internal.measurement.w0_2 nameBuilder = com.google.android.gms.internal.measurement.x0_2.K();
        nameBuilder.h(StringTable.get(14744));
        nameBuilder.i(name);
        com.google.android.gms.internal.measurement.x0_2 nameParam = (com.google.android.gms.internal.measurement.x0_2) nameBuilder.e();
        // Before each write to params.b, a set c flag triggers params.c() and is cleared. The
        // second check normally finds the flag already false.
        if (params.c) {
            params.c();
            params.c = false;
        }
        com.google.android.gms.internal.measurement.u0_2.u((com.google.android.gms.internal.measurement.u0_2) params.b, valueParam);
        if (params.c) {
            params.c();
            params.c = false;
        }
        com.google.android.gms.internal.measurement.u0_2.u((com.google.android.gms.internal.measurement.u0_2) params.b, nameParam);
    }

    /**
     * Removes only the first entry whose v() equals name; later entries with the same name stay,
     * and no match leaves the list unchanged. A null name throws, because it is the receiver of
     * equals.
     */
    public static void removeParam(com.google.android.gms.internal.measurement.t0_2 params, String name) {
        List list = params.g();
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(((com.google.android.gms.internal.measurement.x0_2) list.get(i)).v())) {
                params.k(i);
                return;
            }
        }
    }

    // Adds the target's positive count to the source's count and marks the target.
    public final void mergeCounts(com.google.android.gms.internal.measurement.t0_2 target, com.google.android.gms.internal.measurement.t0_2 source) {
        String eventName = target.l();
        // The target must carry one fixed event name, or checkArgument rejects the call.
        Preconditions.checkArgument(StringTable.get(14745).equals(eventName));
        getUtils();
        com.google.android.gms.internal.measurement.u0_2 targetEvent = (com.google.android.gms.internal.measurement.u0_2) target.e();
        String countKey = StringTable.get(14746);
        com.google.android.gms.internal.measurement.x0_2 targetCount = MeasurementUtils.findItemByName(targetEvent, countKey);
        // A count that is missing or not positive leaves both events untouched.
        if (targetCount.C() && targetCount.D() > 0L) {
            long count = targetCount.D();
            getUtils();
            com.google.android.gms.internal.measurement.x0_2 sourceCount = MeasurementUtils.findItemByName((com.google.android.gms.internal.measurement.u0_2) source.e(), countKey);
            // Example: target count 3 and source count 5 give 8. If the source count is missing or
            // not positive, the source is set to 3.
            long total = sourceCount != null && sourceCount.D() > 0L ? count + sourceCount.D() : count;
            getUtils();
            MeasurementUtils.putParamValue(source, countKey, total);
            getUtils();
            Long one = 1L;
            MeasurementUtils.putParamValue(target, StringTable.get(14747), one);
        }
    }

    public final void handleEvent(BaseTask task, AppMetadata appMetadata) {
        try {
            g9.b();
            AppContext appContext_ = this.appContext;
            AppSettings settings = appContext_.settings;
            Flag flag = NavigationRequest.eventParamsFlag;
            Cursor cursor = null;
            // Param merging runs only when this flag is on. Otherwise the task reaches the
            // user-property check and processQueuedEvents unchanged.
            if (settings.isEnabled(null, flag)) {
                String name = task.name;
                String origin = task.origin;
                Bundle bundle = task.params.toBundle();
                long timestamp = task.timestamp;
                // The envelope holds this same bundle object, so whatever mergeParams does to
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
                                                cursor = db.getWritableDatabase().rawQuery(StringTable.get(14748), new String[]{appId});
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
                                                com.google.android.gms.internal.measurement.u0_2 storedEvent;
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    storedEvent = (com.google.android.gms.internal.measurement.u0_2) ((com.google.android.gms.internal.measurement.t0_2) MeasurementUtils.parseWithDefaultRegistry(com.google.android.gms.internal.measurement.u0_2.G(), blob)).e();
                                                } catch (IOException e) {
                                                    // A blob that fails to parse is logged with the
                                                    // formatted appId and treated like a missing row.
                                                    db.getLogger().error.logArgs(StringTable.get(14750), MeasurementLogger.formatId(appId), e);
                                                    break closeAndNoResult;
                                                }
                                                db.verifyState();
                                                List list = storedEvent.p();
                                                storedParams = new Bundle();
                                                for (com.google.android.gms.internal.measurement.x0_2 param : (List<com.google.android.gms.internal.measurement.x0_2>) list) {
                                                    String s = param.v();
                                                    // Checks run in a fixed order: G() with H() as a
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
                bundleHelper.mergeParams(bundle, storedParams);
                AppContext.requireHelper(bundleHelper);
                // getClass() here only forces a NullPointerException if settings were null.
                settings.getClass();
                Flag maxFlag = NavigationRequest.maxParamsFlag;
                // The configured limit is clamped to the range 25 to 100. For example, 10 becomes
                // 25, 60 stays 60 and 500 becomes 100.
                bundleHelper.trimParams(envelope, Math.max(Math.min(settings.getInt(appMetadata.appId, maxFlag), 100), 25));
                // The rebuilt task replaces the incoming one for the checks that follow.
                task = envelope.build();
            }
            // Only one event name, with one param equal to a fixed value and a second param that
            // is non-empty, leads to a stored user attribute. That attribute carries the second
            // param's value and the event's timestamp.
            if (settings.isEnabled(null, NavigationRequest.userPropertyFlag)) {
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
        checkReady();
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
        AppContext appContext_ = appContext;
        if (equals) {
            Boolean s = appMetadata.flagSetting;
            // A null flagSetting falls through to the normal deletion path. Otherwise a true
            // setting is stored as 1 and a false one as 0, with the current time, instead of
            // deleting anything.
            if (s != null) {
                MeasurementLogger logger = appContext_.logger;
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
        MeasurementLogger logger = appContext_.logger;
        AppContext.requireComponent(logger);
        EventNameMapper mapper = appContext_.nameMapper;
        AppContext.requireHelper(mapper);
        String name = attribute.name;
        String s = mapper.formatUserProperty(name);
        logger.info.logArg(s, StringTable.get(14762));
        // The app record update and the attribute deletion share one transaction. If an exception
        // skips setTransactionSuccessful, the finally block still ends the transaction without
        // marking it successful.
        getDatabase().beginTransaction();
        try {
            createOrUpdateAppRecord(appMetadata);
            getDatabase().deleteUserAttribute(appMetadata.appId, name);
            getDatabase().setTransactionSuccessful();
            MeasurementLogger logger1 = appContext_.logger;
            AppContext.requireComponent(logger1);
            ErrorLogger errorLogger = logger1.info;
            String s1 = StringTable.get(14763);
            AppContext.requireHelper(mapper);
            // The second log line is written after the deletion has been marked successful, but
            // before the transaction ends.
            errorLogger.logArg(mapper.formatUserProperty(name), s1);
        } finally {
            getDatabase().endTransaction();
        }
    }

}
