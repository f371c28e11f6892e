/*
 * Moves measurement payloads from a local SQLite-backed event store to a remote upload service,
 * and manages the connection to that service. uploadBatches drains stored rows in passes of up to
 * 100 and rebuilds each row as an event, a user attribute or a conditional event. It hands each
 * one to the service with request metadata built by buildRequestInfo. Work that needs the service
 * goes through enqueueTask: it runs at once when service is set, and otherwise it waits in
 * pendingTasks while a retry alarm is armed and connect starts a connection. flushPendingTasks
 * later runs that queue and cancels the alarm, while isMeasurementEnabled decides which connection
 * path connect takes and caches that decision.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.pa;
import com.google.android.gms.internal.measurement.qa;
import com.google.android.gms.internal.measurement.r7;

import common.AvailabilityChecker;
import checks.Preconditions;
import serialization.ParcelReadException;
import app.payload.Payload;
import app.bind.ServiceBinder;
import app.proxy.StringTable;
import app.tasks.DispatchTask;
import app.storage.Clock;
import timing.ElapsedTimer;
import packages.PackageInspector;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Client component that holds the service reference, the pending task queue, the two alarms and
 * the cached enabled decision shared by the methods below.
 */
public final class MeasurementServiceClient extends GuardedComponent {
    /**
     * Receives connection callbacks; connect reads and sets its connected flag and client under a
     * lock on this object, and disconnect drops its client.
     */
    public final ServiceConnectionHandler connectionListener;
    /**
     * isConnected reports true exactly when this is non-null; disconnect sets it back to null.
     */
    public UploadService service;
    /**
     * Armed for 60000 ms each time a task is queued while disconnected, and cancelled by
     * flushPendingTasks once the queue has run.
     */
    public final RoutedDelayedTask retryAlarm;
    /**
     * Scheduled by resetAlarm with the idle delay from FeatureFlags.
     */
    public final RoutedDelayedTask batchAlarm;
    /**
     * Runnables waiting for a connection; enqueueTask caps it at 1000 entries, and
     * flushPendingTasks drains and clears it.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * resetAlarm sets its start time to the current elapsed realtime.
     */
    public final ElapsedTimer timer;
    /**
     * Cached result of isMeasurementEnabled, null until the first call computes it; volatile, so a
     * value written on one thread is visible to readers on other threads.
     */
    public volatile Boolean measurementEnabled;

    public MeasurementServiceClient(AppContext appContext) {
        super(appContext);
        this.timer = new ElapsedTimer(appContext.clock);
        this.connectionListener = new ServiceConnectionHandler(this);
        // Both alarms route back to this client, and the last argument tells them apart: 0 for the
        // batch alarm and 1 for the retry alarm.
        this.batchAlarm = new RoutedDelayedTask(this, appContext, 0);
        this.retryAlarm = new RoutedDelayedTask(this, appContext, 1);
    }

    /**
     * Sends the stored payloads, plus one optional extra payload, to measurementService and tags
     * each call with attribute. The extra payload is appended only on a pass that reads fewer than
     * 100 rows, so it goes out after the stored backlog. Example: 230 stored rows give passes of
     * 100, 100 and 30, and extra is sent after the 30.
     */
    public final void uploadBatches(UploadService measurementService, Payload extra, AppMetadata attribute) {
        this.checkThread();
        this.checkInitialized();
        // Starts at 100 so the first pass always runs; after that it holds the number of rows the
        // previous pass read.
        int batchSize = 100;

        // 读满一批（100 条）时继续读取下一批
        for (int pass = 0; pass < 1001 && batchSize == 100; pass++) {
            ArrayList batch = new ArrayList();
            EventStore cachedStore = this.getCachedStore();
            String readError = StringTable.get(16258);
            // rows stays null when the store is disabled or no read attempt succeeds, and the code
            // below turns that into a batch size of 0.
            List rows = null;

            cachedStore.checkThread();
            readRows:
            if (!cachedStore.databaseDisabled) {
                ArrayList rowsLoaded = new ArrayList();
                // A missing database file means nothing is stored, so an empty list is returned
                // without opening the database.
                if (!cachedStore.getContext().getDatabasePath(StringTable.get(16259)).exists()) {
                    rows = rowsLoaded;
                    break readRows;
                }
                // 数据库被锁时等待后重试，最多 5 次
                int attempt = 0;
                // The wait grows by 20 ms for each locked attempt: 5, 25, 45, 65 and then 85 ms.
                int sleepMs = 5;
                while (attempt < 5) {
                    SQLiteDatabase db = null;
                    Cursor cursor = null;
                    try {
                        db = cachedStore.openDatabase();
                        // A null database marks the store disabled, so later passes skip it.
                        if (db == null) {
                            cachedStore.databaseDisabled = true;
                            break readRows;
                        }
                        db.beginTransaction();
                        // When firstId comes back as -1, the query below runs with no selection.
                        long firstId = EventStore.queryFirstLong(db);
                        long lastId = -1L;

                        String selection;
                        String[] selectionArgs;
                        if (firstId != -1L) {
                            selection = StringTable.get(16260);
                            selectionArgs = new String[]{String.valueOf(firstId)};
                        } else {
                            selection = null;
                            selectionArgs = null;
                        }
                        // Columns are read by position: 0 is the row id, 1 the payload type and 2
                        // the parcel bytes. Results follow the given order string and are limited
                        // to 100 rows.
                        cursor = db.query(StringTable.get(16261), new String[]{StringTable.get(16262), StringTable.get(16263), StringTable.get(16264)}, selection, selectionArgs, null, null, StringTable.get(16265), Integer.toString(100));
                        while (cursor.moveToNext()) {
                            // lastId ends as the id of the last row returned and becomes the
                            // argument of the delete below; it stays -1 when no row was returned.
                            lastId = cursor.getLong(0);
                            int type = cursor.getInt(1);
                            byte[] bytes = cursor.getBlob(2);
                            Payload payload = null;

                            // Types 0, 1 and 2 are unmarshalled into an event, a user attribute or
                            // a conditional event. A parse failure is logged and leaves payload
                            // null, so that row is left out of the batch.
                            if (type == 0) {
                                Parcel parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(bytes, 0, bytes.length);
                                    // The position must go back to 0 after unmarshall, or the
                                    // creator would start reading at the end of the data.
                                    parcel.setDataPosition(0);
                                    payload = EventParcel.CREATOR.createFromParcel(parcel);
                                } catch (ParcelReadException exception) {
                                    cachedStore.getLogger().error.log(StringTable.get(16266));
                                } finally {
                                    // Recycling happens in finally, so the pooled parcel is
                                    // returned even when parsing fails.
                                    parcel.recycle();
                                }
                            } else if (type == 1) {
                                Parcel parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(bytes, 0, bytes.length);
                                    parcel.setDataPosition(0);
                                    payload = UserAttribute.CREATOR.createFromParcel(parcel);
                                } catch (ParcelReadException exception) {
                                    cachedStore.getLogger().error.log(StringTable.get(16267));
                                } finally {
                                    parcel.recycle();
                                }
                            } else if (type == 2) {
                                Parcel parcel = Parcel.obtain();
                                try {
                                    parcel.unmarshall(bytes, 0, bytes.length);
                                    parcel.setDataPosition(0);
                                    payload = ConditionalEvent.CREATOR.createFromParcel(parcel);
                                } catch (ParcelReadException exception) {
                                    cachedStore.getLogger().error.log(StringTable.get(16268));
                                } finally {
                                    parcel.recycle();
                                }
                            } else {
                                ErrorLogger errorLog;
                                String msg;
                                // Type 3 is logged only as a warning and every other type as an
                                // error; neither produces a payload.
                                if (type == 3) {
                                    errorLog = cachedStore.getLogger().warning;
                                    msg = StringTable.get(16269);
                                } else {
                                    errorLog = cachedStore.getLogger().error;
                                    msg = StringTable.get(16270);
                                }
                                errorLog.log(msg);
                            }

                            if (payload != null) {
                                rowsLoaded.add(payload);
                            }
                        }
                        // The delete runs inside the same transaction as the read, so it takes
                        // effect only when the transaction is marked successful below.
                        int deleted = db.delete(StringTable.get(16271), StringTable.get(16272), new String[]{Long.toString(lastId)});
                        // Deleting fewer rows than were parsed is logged as an error, but the
                        // commit still goes ahead.
                        if (deleted < rowsLoaded.size()) {
                            cachedStore.getLogger().error.log(StringTable.get(16273));
                        }
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        rows = rowsLoaded;
                        break readRows;
                    } catch (SQLiteFullException e) {
                        cachedStore.getLogger().error.logWith(e, readError);
                        cachedStore.databaseDisabled = true;
                    } catch (SQLiteDatabaseLockedException e) {
                        // Only the locked case sleeps before the next attempt.
                        SystemClock.sleep(sleepMs);
                        sleepMs += 20;
                    } catch (SQLiteException e) {
                        // Ending the transaction without marking it successful rolls back its
                        // delete before the store is disabled.
                        if (db != null && db.inTransaction()) {
                            db.endTransaction();
                        }
                        cachedStore.getLogger().error.logWith(e, readError);
                        cachedStore.databaseDisabled = true;
                    } finally {
                        // The cursor and the database are closed after every attempt, whether or
                        // not it succeeded.
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (db != null) {
                            db.close();
                        }
                    }
                    attempt++;
                }

                // Reached only when all five attempts end without a successful read; rows stays
                // null.
                Logger2 log = cachedStore.getLogger();
                String msg = StringTable.get(16274);
                log.warning.log(msg);
            }

            if (rows != null) {
                batch.addAll(rows);
                // batchSize drives the outer loop: exactly 100 means more rows may remain.
                batchSize = rows.size();
            } else {
                batchSize = 0;
            }

            if (extra != null && batchSize < 100) {
                batch.add(extra);
            }

            int size = batch.size();

            // Each payload is sent through the service call that matches its runtime type. A
            // RemoteException is logged and the loop moves on to the next payload, so one failure
            // does not stop the batch and nothing is queued again.
            for (int i = 0; i < size; i++) {
                Object object = batch.get(i);
                Payload payload = (Payload) object;
                RemoteException error;
                Logger2 log;
                String msg;

                if (payload instanceof EventParcel) {
                    try {
                        measurementService.handleEvent((EventParcel) payload, attribute);
                        continue;
                    } catch (RemoteException exception) {
                        error = exception;
                        log = getLogger();
                        msg = StringTable.get(16275);
                    }
                } else if (payload instanceof UserAttribute) {
                    try {
                        measurementService.storeEvent((UserAttribute) payload, attribute);
                        continue;
                    } catch (RemoteException exception) {
                        error = exception;
                        log = getLogger();
                        msg = StringTable.get(16276);
                    }
                } else if (payload instanceof ConditionalEvent) {
                    try {
                        measurementService.updateConditionalProperty((ConditionalEvent) payload, attribute);
                        continue;
                    } catch (RemoteException exception) {
                        error = exception;
                        log = getLogger();
                        msg = StringTable.get(16277);
                    }
                } else {
                    // Payloads of any other type are logged as errors and skipped.
                    Logger2 log1 = getLogger();
                    String msg1 = StringTable.get(16278);
                    log1.error.log(msg1);
                    continue;
                }
                log.error.logWith(error, msg);
            }
        }
    }

    /**
     * Stores a conditional event, then queues an EventUploadTask with a copy of it, the original
     * and fresh request metadata that includes recent logs. Parcels over 131072 bytes (128 KiB)
     * are not written to the store; stored is then false, and the task receives that flag.
     */
    public final void uploadEvent(ConditionalEvent event) {
        this.checkThread();
        this.checkInitialized();
        EventStore store = this.getCachedStore();
        store.checkInitialized();
        byte[] bytes = EventBundleHelper.parcelToBytes(event);
        boolean stored;
        if (bytes.length > 131072) {
            Logger2 log = store.getLogger();
            String msg = StringTable.get(16279);
            log.minorError.log(msg);
            stored = false;
        } else {
            stored = store.insertRecord(2, bytes);
        }
        ConditionalEvent copy = new ConditionalEvent(event);
        AppMetadata attribute = this.buildRequestInfo(true);

        this.enqueueTask(new EventUploadTask(this, stored, copy, attribute, event));
    }

    /**
     * Runs the task at once when connected, and otherwise queues it and starts a connection. When
     * the queue already holds 1000 tasks, the new one is dropped with an error log, and neither
     * the retry alarm nor connect is touched.
     */
    public final void enqueueTask(Runnable runnable) {
        this.checkThread();
        if (this.isConnected()) {
            runnable.run();
        } else {
            if (this.pendingTasks.size() >= 1000L) {
                Logger2 log = this.getLogger();
                String msg = StringTable.get(16280);
                log.error.log(msg);
                return;
            }
            this.pendingTasks.add(runnable);
            // Each queued task re-arms the retry alarm for 60 seconds before a connection is
            // attempted.
            this.retryAlarm.schedule(60000L);
            this.connect();
        }
    }

    /**
     * Queues a DispatchTask that carries reference and request metadata without recent logs; the
     * task kind is passed as 11.
     */
    public final void fetchReference(AtomicReference reference) {
        this.checkThread();
        this.checkInitialized();
        AppMetadata attribute = this.buildRequestInfo(false);
        this.enqueueTask(new DispatchTask(this, reference, attribute, 11));
    }

    public final boolean isConnected() {
        this.checkThread();
        this.checkInitialized();

        return this.service != null;
    }

    /**
     * Starts a connection only when none exists. With measurement enabled it builds a remote
     * client on the main looper. Otherwise, unless the config reports package side, it binds a
     * local service if the package manager can resolve it. Both branches set the listener's
     * connected flag before connecting, so while that flag stays set a repeated call only logs.
     */
    public final void connect() {
        this.checkThread();
        this.checkInitialized();
        if (!this.isConnected()) {
            if (this.isMeasurementEnabled()) {
                ServiceConnectionHandler connectionListener = this.connectionListener;
                connectionListener.owner.checkThread();
                Context context = connectionListener.owner.getContext();
                synchronized (connectionListener) {
                    // A set flag, or a client that is already connecting or connected, means a
                    // connection is under way, so only a verbose message is logged.
                    if (connectionListener.connected) {
                        connectionListener.owner.getLogger().verbose.log(StringTable.get(16281));
                    } else if (connectionListener.service != null && (connectionListener.service.isConnecting() || connectionListener.service.isConnected())) {
                        connectionListener.owner.getLogger().verbose.log(StringTable.get(16282));
                    } else {
                        // The listener is passed for both callback parameters of the new client.
                        connectionListener.service = new RemoteServiceClient(context, Looper.getMainLooper(), connectionListener, connectionListener);
                        connectionListener.owner.getLogger().verbose.log(StringTable.get(16283));
                        connectionListener.connected = true;
                        connectionListener.service.connect();
                    }
                }
            } else if (!this.getConfig().isPackageSide()) {
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. A non-empty result means the named
                // class resolves as a service in this app's own package.
                List queryIntentServices = this.getContext().getPackageManager().queryIntentServices(new Intent().setClassName(this.getContext(), StringTable.get(16284)), 65536);
                boolean hasService = queryIntentServices != null && queryIntentServices.size() > 0;
                if (hasService) {
                    Intent intent = new Intent(StringTable.get(16285));
                    intent.setComponent(new ComponentName(this.getContext(), StringTable.get(16286)));
                    ServiceConnectionHandler connectionListener = this.connectionListener;
                    connectionListener.owner.checkThread();
                    Context context = connectionListener.owner.getContext();
                    ServiceBinder binder = ServiceBinder.getInstance();
                    synchronized (connectionListener) {
                        if (connectionListener.connected) {
                            connectionListener.owner.getLogger().verbose.log(StringTable.get(16287));
                        } else {
                            connectionListener.owner.getLogger().verbose.log(StringTable.get(16288));
                            connectionListener.connected = true;
                            // The bind uses the listener as the connection and happens under the
                            // listener's lock, so the flag and the bind change together.
                            binder.bind(context, intent, connectionListener.owner.connectionListener, 129);
                        }
                    }
                } else {
                    // When no service resolves, an error is logged and no connection is attempted.
                    this.getLogger().error.log(StringTable.get(16289));
                }
            }
        }
    }

    /**
     * Tears down both connection paths: the remote client is disconnected and dropped, the local
     * bind is undone, and service is cleared so isConnected turns false.
     */
    public final void disconnect() {
        this.checkThread();
        this.checkInitialized();
        ServiceConnectionHandler connectionListener = this.connectionListener;
        if (connectionListener.service != null && (connectionListener.service.isConnected() || connectionListener.service.isConnecting())) {
            connectionListener.service.disconnect();
        }

        connectionListener.service = null;
        try {
            // IllegalStateException and IllegalArgumentException from the unbind are swallowed, so
            // service is still cleared below.
            ServiceBinder.getInstance().unbind(this.getContext(), this.connectionListener);
        } catch (IllegalStateException | IllegalArgumentException e) {
        }

        this.service = null;
    }

    /**
     * Returns false whenever the service-check flag is off. With the flag on, it returns true when
     * measurement is not enabled, and otherwise compares the service version with the configured
     * minimum; for example, version 20000 against a minimum of 19000 gives true.
     */
    public final boolean isServiceAvailable() {
        this.checkThread();
        this.checkInitialized();
        if (!this.getConfig().isFlagEnabled(null, FeatureFlags.serviceCheckEnabled)) {
            return false;
        } else if (!this.isMeasurementEnabled()) {
            return true;
        } else {
            return this.getMetricsHelper().getServiceVersion() >= ((Integer) FeatureFlags.minServiceVersion.get(null)).intValue();
        }
    }

    /**
     * Records the current elapsed realtime as the timer's start, then schedules the batch alarm
     * after FeatureFlags.idleDelay.
     */
    public final void resetAlarm() {
        this.checkThread();
        ElapsedTimer elapsed = this.timer;
        Clock clock = elapsed.clock;

        clock.getClass();
        elapsed.startTime = SystemClock.elapsedRealtime();
        long delay = (Long) FeatureFlags.idleDelay.get(null);
        this.batchAlarm.schedule(delay);
    }

    /**
     * Runs every queued task in insertion order, logging any exception so one failing task does
     * not stop the rest. It then empties the queue and cancels the retry alarm.
     */
    public final void flushPendingTasks() {
        this.checkThread();
        Logger2 log = this.getLogger();
        ArrayList pending = this.pendingTasks;
        Integer num = pending.size();
        log.verbose.logWith(num, StringTable.get(16300));

        for (Runnable runnable : (ArrayList<Runnable>) pending) {
            try {
                runnable.run();
            } catch (Exception e) {
                Logger2 log1 = this.getLogger();
                String msg = StringTable.get(16301);
                log1.error.logWith(e, msg);
            }
        }

        // The queue is cleared after the loop, so tasks that threw are dropped, not retried.
        pending.clear();
        this.retryAlarm.cancel();
    }

    /**
     * Gathers the app identity, version, signature hash, settings and consent state into an
     * AppMetadata for a service call. includeLogs adds the logger's recent logs; without it that
     * field is null.
     */
    public final AppMetadata buildRequestInfo(boolean includeLogs) {
        SettingsStore dataHelper = this.getDataHelper();
        String recentLogs = includeLogs ? this.getLogger().getRecentLogs() : null;
        dataHelper.checkThread();
        dataHelper.checkInitialized();
        String appPackageName = dataHelper.packageName;
        dataHelper.checkInitialized();
        String appInstanceId = dataHelper.appInstanceId;
        dataHelper.checkInitialized();
        String versionName = dataHelper.versionName;
        dataHelper.checkInitialized();
        long versionCode = dataHelper.versionCode;
        dataHelper.checkInitialized();
        String installerPackage = dataHelper.installerPackage;
        dataHelper.checkInitialized();
        dataHelper.checkThread();
        // timeOffset holds the cached signature hash, and 0 means it has not been computed yet.
        // Outcomes that also produce 0 (no package manager, signed by its own package, name not
        // found) are therefore recomputed on every call, while -1 and real hashes stay cached.
        long signatureHash = dataHelper.timeOffset;
        if (signatureHash == 0) {
            EventBundleHelper helper = dataHelper.appContext.bundleHelper;
            AppContext.checkRegistered(helper);
            Context context = dataHelper.getContext();
            String packageName = dataHelper.getContext().getPackageName();
            helper.checkThread();
            Preconditions.checkNotNull(context);
            Preconditions.checkNotEmpty(packageName);
            PackageManager packageManager = context.getPackageManager();
            MessageDigest messagedigest;
            long hash;

            messagedigest = EventBundleHelper.createDigest();
            // Without a message digest the hash is set to -1.
            if (messagedigest == null) {
                Logger2 log = helper.getLogger();
                String msg = StringTable.get(16302);
                log.error.log(msg);

                hash = -1L;
            } else {
                try {
                    if (packageManager == null || helper.isSignedByPackage(context, packageName)) {
                        hash = 0L;
                    } else {
                        Signature[] signatures = PackageInspector.forContext(context).getPackageInfo(64, helper.getContext().getPackageName()).signatures;
                        if (signatures == null || signatures.length <= 0) {
                            helper.getLogger().warning.log(StringTable.get(16303));

                            hash = -1L;
                        } else {
                            // Only the first signature is digested, and bytesToLong folds the
                            // digest bytes into a long.
                            hash = EventBundleHelper.bytesToLong(messagedigest.digest(signatures[0].toByteArray()));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    Logger2 log = helper.getLogger();
                    String msg = StringTable.get(16304);
                    log.error.logWith(e1, msg);
                    hash = 0L;
                }
            }

            dataHelper.timeOffset = hash;
        }

        signatureHash = dataHelper.timeOffset;
        AppContext appContext = dataHelper.appContext;
        boolean appEnabled = appContext.isEnabled();
        // collectionEnabled is true once the preference store's firstRun flag is false.
        boolean collectionEnabled = !dataHelper.getPreferenceStore().firstRun;
        dataHelper.checkThread();
        String reflectedId = null;

        // The reflective id lookup runs only when the app is enabled and the skip flag is off; any
        // failure leaves reflectedId null.
        if (appContext.isEnabled()) {
            ((pa) qa.b.a()).getClass();

            if (dataHelper.getConfig().isFlagEnabled(null, FeatureFlags.skipReflectionLookup)) {
                ErrorLogger log = dataHelper.getLogger().verbose;
                String msg = StringTable.get(16305);
                log.log(msg);
            } else {
                Class cls = null;
                try {
                    // A missing class is not treated as an error; reflectedId just stays null.
                    cls = dataHelper.getContext().getClassLoader().loadClass(StringTable.get(16306));
                } catch (ClassNotFoundException exception) {
                }

                if (cls != null) {
                    Object call = null;
                    try {
                        Method method = cls.getDeclaredMethod(StringTable.get(16307), new Class[]{Context.class});
                        Object[] objects = new Object[1];
                        objects[0] = dataHelper.getContext();
                        // The method is invoked with a null receiver, so it must be static and
                        // take a Context; its result is the instance queried next.
                        call = method.invoke(null, objects);
                    } catch (Exception e) {
                        Logger2 log1 = dataHelper.getLogger();
                        String msg1 = StringTable.get(16310);
                        log1.minorWarning.log(msg1);
                    }

                    if (call != null) {
                        try {
                            // A no-argument method on that instance supplies reflectedId as a
                            // String.
                            Method method = cls.getDeclaredMethod(StringTable.get(16308), new Class[0]);
                            reflectedId = (String) method.invoke(call);
                        } catch (Exception e) {
                            Logger2 log2 = dataHelper.getLogger();
                            String msg2 = StringTable.get(16309);
                            log2.otherWarning.log(msg2);
                        }
                    }
                }
            }
        }

        PreferenceStore preferenceStore = appContext.preferenceStore;
        AppContext.checkRegistered(preferenceStore);
        Long retryMs = preferenceStore.retryCount.get();
        long retryCount = retryMs.longValue();
        long maxRetryMs = appContext.startTime;
        long selectedRetryCount;

        // A stored value of 0 means the app context's startTime is used; otherwise the smaller of
        // the two values is used. For example, a stored 5000 with a startTime of 3000 gives 3000.
        if (retryCount == 0L) {
            selectedRetryCount = maxRetryMs;
        } else {
            selectedRetryCount = Math.min(maxRetryMs, retryMs.longValue());
        }

        dataHelper.checkInitialized();
        int analyticsState = dataHelper.analyticsEnabled;
        Boolean setting = dataHelper.getConfig().getBooleanSetting(StringTable.get(16311));
        // A missing setting counts as enabled, and the same holds for the setting read on the next
        // line.
        boolean flagEnabled = setting == null || setting.booleanValue();
        Boolean amp = dataHelper.getConfig().getBooleanSetting(StringTable.get(16312));
        boolean isEnabled = (amp == null || amp.booleanValue());
        PreferenceStore preferences = dataHelper.getPreferenceStore();
        preferences.checkThread();
        boolean getPreferences = preferences.getPreferences().getBoolean(StringTable.get(16313), false);

        dataHelper.checkInitialized();
        String appName = dataHelper.appName;
        Boolean invertible = dataHelper.getConfig().getBooleanSetting(StringTable.get(16314));
        // The setting is inverted while null is kept, so an absent setting stays null and does not
        // become true or false.
        Boolean invertedSetting = (invertible == null ? null : Boolean.valueOf(!invertible.booleanValue()));
        long creationTimestamp = dataHelper.creationTime;
        List single = dataHelper.excludedEvents;

        b9.b();
        String errorDetails = null;
        // errorDetails is filled in only when the flag is on, and stays null otherwise.
        if (dataHelper.getConfig().isFlagEnabled(null, FeatureFlags.includeErrorDetails)) {
            dataHelper.checkInitialized();
            errorDetails = dataHelper.errorDetails;
        }

        r7.b();

        String consent;
        // With the consent flag off, a fixed string from StringTable is sent in place of the
        // encoded settings.
        if (dataHelper.getConfig().isFlagEnabled(null, FeatureFlags.includeConsent)) {
            preferences = dataHelper.getPreferenceStore();
            consent = preferences.getConsentSettings().encode();
        } else {
            consent = StringTable.get(16315);
        }

        // Arguments are positional and must follow the AppMetadata constructor order.
        AppMetadata record = new AppMetadata(appPackageName, appInstanceId, versionName, versionCode, installerPackage, 32053L, signatureHash, recentLogs, appEnabled, collectionEnabled, reflectedId, 0L, selectedRetryCount, analyticsState, flagEnabled, isEnabled, getPreferences, appName, invertedSetting, creationTimestamp, single, errorDetails, consent);

        return record;
    }

    /**
     * Decides once per instance whether the remote measurement service should be used, and caches
     * the answer. A stored true preference is used directly. Otherwise an analyticsEnabled value
     * of 1 gives true, and any other value asks the availability checker and maps its result code
     * to an enabled flag and a save decision.
     */
    public final boolean isMeasurementEnabled() {
        this.checkThread();
        this.checkInitialized();
        if (this.measurementEnabled == null) {
            this.checkThread();
            this.checkInitialized();
            PreferenceStore store = this.getPreferenceStore();
            store.checkThread();
            SharedPreferences storePreferences = store.getPreferences();
            String key = StringTable.get(16290);

            Boolean bool;
            // contains is checked first, so that an absent key (null) can be told apart from a
            // stored false.
            if (!storePreferences.contains(key)) {
                bool = null;
            } else {
                bool = store.getPreferences().getBoolean(key, false);
            }
            int save = 0;
            boolean isEnabled = true;
            // Only an absent or false preference is evaluated again; a stored true skips every
            // check.
            if (bool == null || !bool.booleanValue()) {
                SettingsStore helper = this.getDataHelper();
                helper.checkInitialized();
                int shouldSave;
                if (helper.analyticsEnabled != 1) {
                    this.getLogger().verbose.log(StringTable.get(16291));
                    EventBundleHelper metricsHelper = this.getMetricsHelper();
                    int availability = AvailabilityChecker.INSTANCE.checkAvailability(metricsHelper.getContext(), 12451000);
                    // Codes 0 and 18 give enabled and saved, code 1 gives disabled and saved, and
                    // codes 3, 9 and any unlisted code give disabled and not saved.
                    switch (availability) {
                        case 0: {
                            ErrorLogger log = this.getLogger().verbose;
                            String logMessage = StringTable.get(16298);
                            log.log(logMessage);
                            shouldSave = 1;

                            break;
                        }
                        case 1: {
                            ErrorLogger log = this.getLogger().verbose;
                            String logMessage = StringTable.get(16297);
                            log.log(logMessage);
                            shouldSave = 1;
                            isEnabled = false;

                            break;
                        }
                        case 2: {
                            ErrorLogger log1 = this.getLogger().debug;
                            String msg1 = StringTable.get(16296);
                            log1.log(msg1);
                            // For code 2, a service version of at least 17443 gives a result that
                            // is not saved: enabled when no preference exists, disabled when a
                            // stored false exists. An older version gives disabled and saved.
                            if (this.getMetricsHelper().getServiceVersion() >= 17443) {
                                if (bool != null) {

                                    isEnabled = false;
                                }
                                shouldSave = 0;
                            } else {
                                shouldSave = 1;
                                isEnabled = false;
                            }

                            break;
                        }
                        case 3: {
                            ErrorLogger log2 = this.getLogger().warning;
                            String msg2 = StringTable.get(16295);
                            log2.log(msg2);
                            shouldSave = 0;
                            isEnabled = false;

                            break;
                        }
                        case 9: {
                            ErrorLogger log3 = this.getLogger().warning;
                            String msg3 = StringTable.get(16294);
                            log3.log(msg3);
                            shouldSave = 0;
                            isEnabled = false;

                            break;
                        }
                        case 18: {
                            ErrorLogger log4 = this.getLogger().warning;
                            String msg4 = StringTable.get(16293);
                            log4.log(msg4);
                            shouldSave = 1;

                            break;
                        }
                        default: {
                            ErrorLogger log5 = this.getLogger().warning;
                            String msg5 = StringTable.get(16292);
                            log5.logWith(availability, msg5);
                            shouldSave = 0;
                            isEnabled = false;
                        }
                    }
                } else {
                    shouldSave = 1;
                }
                // On the package side a disabled result is logged as an error and never saved.
                if (!isEnabled && this.getConfig().isPackageSide()) {
                    this.getLogger().error.log(StringTable.get(16299));
                } else {
                    save = shouldSave;
                }

                if (save != 0) {
                    PreferenceStore store2 = this.getPreferenceStore();
                    store2.checkThread();
                    SharedPreferences prefs = store2.getPreferences();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(key, isEnabled);
                    // apply writes the preference asynchronously; the cache below is set whether
                    // or not anything was saved.
                    editor.apply();
                }
            }

            this.measurementEnabled = Boolean.valueOf(isEnabled);
        }

        return this.measurementEnabled;
    }

    /**
     * Returns false unconditionally to the GuardedComponent base.
     */
    @Override
    public final boolean shouldSkip() {
        return false;
    }
}
