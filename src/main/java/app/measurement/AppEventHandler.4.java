/*
 * Runs measurement uploads on the scheduler thread and guards a per-device version file.
 * uploadEvents picks one app from the database, reads its stored bundles and trims them to one
 * key. It stamps each bundle, removes fields according to consent flags, packs them into one
 * serialized batch and hands that batch to the config helper's executor with a callback. The row
 * ids of the batch stay in deferredTasks until flushDeferredTasks runs. checkFileVersion holds a
 * file lock and keeps a four-byte version number current. Consent per app is read from the
 * database once and then served from cache. Most methods call checkThread and checkInitialized
 * first, so they must run on the scheduler's thread after initialized is set.
 */
package app.measurement;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import callbacks.DefaultFilter;
import checks.Preconditions;
import config.AppConfig;
import app.proxy.StringTable;
import app.storage.Clock;

/**
 * Serves as the EventHandlerCallback by handing out the scheduler, clock, logger, context and
 * config held in app; the upload and version logic below draw on the same AppContext.
 */
public final class AppEventHandler implements EventHandlerCallback {

    /**
     * Source of settings, flags, logger, prefs, clock and scheduler for every method here; most
     * getters go through AppContext.checkNonNull or checkPresent before using a member.
     */
    public final AppContext app;
    public final ConfigHelper configHelper;
    public final MeasurementUtils utils;
    /**
     * Raw map from app id to ModuleGroup; getConsentState looks here before querying the database
     * and stores each parsed result through putCallback.
     */
    public final HashMap cache;

    /**
     * Must be true before most entry points, otherwise checkInitialized throws
     * IllegalStateException.
     */
    public boolean initialized = false;
    public MeasurementDatabase database;
    public AdIdProvider appIdResolver;
    /**
     * True only while uploadEvents is running; the finally block there always resets it.
     */
    public boolean closed;
    /**
     * Set just before an upload task is submitted to the executor.
     */
    public boolean isStopped;
    /**
     * Opened by checkFileVersion and left open with fileLock so the lock stays held; the version
     * is later read and written through this same channel.
     */
    public FileChannel fileChannel;
    /**
     * Makes checkFileVersion run at most once; it is set before any lock attempt, so a failed lock
     * or read is not retried.
     */
    public boolean ready;
    /**
     * -1 means not known; refilled from the database's max timestamp when an app has data to
     * upload, and reset to -1 when none has.
     */
    public long lastEventTime;
    /**
     * Row ids of the batch in flight; while non-null, uploadEvents logs and returns instead of
     * starting another upload.
     */
    public ArrayList deferredTasks;
    public ArrayList pendingListeners;
    public int retryCount;
    public NetworkChangeReceiver batchTask;
    /**
     * When positive and the consent value is FALSE, uploadEvents only calls scheduleUpload and
     * sends nothing.
     */
    public long backoffDelay;
    public UploadScheduler eventStore;
    public SessionState uploadSession;
    public MeasurementUtils sessionState;
    /**
     * Reused by checkFileVersion only when fileLockGuard is on and the lock is still valid;
     * otherwise a new channel and lock replace it.
     */
    public FileLock fileLock;

    /**
     * Returns true when appInstanceId or firebaseInstanceId is non-empty; with extraAppIdCheck on,
     * a non-empty gmpAppId also counts. Example: only gmpAppId set gives true with the flag and
     * false without it.
     */
    public final boolean isUploadable(AppRecord appInfo) {
        b9.b();
        boolean sysFlag = this.app.settings.isFlagEnabled(appInfo.appId, FeatureFlags.extraAppIdCheck);
        String string = appInfo.firebaseInstanceId;
        String empty = appInfo.appInstanceId;
        if (sysFlag) {
            return !TextUtils.isEmpty(empty) || !TextUtils.isEmpty(appInfo.gmpAppId) || !TextUtils.isEmpty(string);
        }
        return !TextUtils.isEmpty(empty) || !TextUtils.isEmpty(string);
    }

    /**
     * Returns utils only after requireReady has accepted it, so callers never get an unprepared
     * encoder.
     */
    public final MeasurementUtils getEncoder() {
        MeasurementUtils encoder = utils;
        requireReady(encoder);
        return encoder;
    }

    public final MeasurementDatabase getDatabase() {
        requireReady(database);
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
            Boolean enabled = app.getConsent().measurementEnabled;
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
                    // A non-null deferredTasks means an earlier batch has not been flushed, so a
                    // second one is not built.
                    if (deferredTasks != null) {
                        Logger2 logger2 = app.logger;
                        AppContext.checkNonNull(logger2);
                        logger2.infoLog.log(StringTable.lookup(14862));
                        return;
                    }
                    requireReady(configHelper);
                    // When the helper is not configured nothing is read; the upload is rescheduled
                    // instead.
                    if (!configHelper.isConfigured()) {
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
                                            String key = ((b1_2) ((Pair) it.next()).first).D();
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
                                            b1_2 bundle = (b1_2) ((Pair) readBatches.get(index)).first;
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
                                t4_2 builder = z0_2.r();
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
                                    com.google.android.gms.internal.measurement.t4_2 bundleBuilder = ((b1_2) ((Pair) readBatches.get(index)).first).m();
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
                                    b1_2.O0((b1_2) bundleBuilder.b);
                                    if (bundleBuilder.c) {
                                        bundleBuilder.c();
                                        bundleBuilder.c = false;
                                    }
                                    // All bundles in one batch carry the same upload time, the
                                    // currentTimeMillis read at the start.
                                    b1_2.t((b1_2) bundleBuilder.b, currentTimeMillis);
                                    if (bundleBuilder.c) {
                                        bundleBuilder.c();
                                        bundleBuilder.c = false;
                                    }
                                    b1_2.g0((b1_2) bundleBuilder.b);
                                    if (!keepIds) {
                                        if (bundleBuilder.c) {
                                            bundleBuilder.c();
                                            bundleBuilder.c = false;
                                        }
                                        b1_2.c1((b1_2) bundleBuilder.b);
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
                                            b1_2.z0((b1_2) bundleBuilder.b);
                                            if (bundleBuilder.c) {
                                                bundleBuilder.c();
                                                bundleBuilder.c = false;
                                            }
                                            b1_2.F0((b1_2) bundleBuilder.b);
                                        }
                                        if (!secondGranted) {
                                            if (bundleBuilder.c) {
                                                bundleBuilder.c();
                                                bundleBuilder.c = false;
                                            }
                                            b1_2.K0((b1_2) bundleBuilder.b);
                                        }
                                    }
                                    // The hash is taken after every earlier change, so it covers
                                    // the bundle as it will be sent, then stored into that bundle
                                    // through j1.
                                    if (app.settings.isFlagEnabled(firstString, FeatureFlags.bundleHashing)) {
                                        long md5Value = getEncoder().md5Hash(((b1_2) bundleBuilder.e()).b());
                                        if (bundleBuilder.c) {
                                            bundleBuilder.c();
                                            bundleBuilder.c = false;
                                        }
                                        b1_2.j1((b1_2) bundleBuilder.b, md5Value);
                                    }
                                    // The outer batch builder follows the same check-then-mutate
                                    // pattern before each bundle is added.
                                    if (builder.c) {
                                        builder.c();
                                        builder.c = false;
                                    }
                                    z0_2.q((z0_2) builder.b, (b1_2) bundleBuilder.e());
                                }
                                Logger2 debugLogger = app.logger;
                                AppContext.checkNonNull(debugLogger);
                                // The debug text is built only when the logger accepts level 2;
                                // otherwise null is passed to the log call below.
                                String debugString = debugLogger.isLoggable(2) ? getEncoder().toDebugString((z0_2) builder.e()) : null;
                                getEncoder();
                                // The batch is serialized once; this byte array is both logged by
                                // length and sent.
                                byte[] payload = ((z0_2) builder.e()).b();
                                String uploadUrl = (String) FeatureFlags.uploadUrl.get(null);
                                try {
                                    // A malformed URL is caught before deferredTasks is touched,
                                    // so nothing is recorded or sent in that case.
                                    URL url = new URL(uploadUrl);
                                    Preconditions.checkArgument(!rowIds.isEmpty());
                                    // An existing list is kept and the new row ids are not
                                    // recorded; the error is only logged.
                                    if (deferredTasks != null) {
                                        Logger2 logger5 = app.logger;
                                        AppContext.checkNonNull(logger5);
                                        logger5.errors.log(StringTable.lookup(14867));
                                    } else {
                                        deferredTasks = new ArrayList(rowIds);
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
                                        bundleLabel = ((z0_2) builder.b).o().A1();
                                    }

                                    String stringLookup = StringTable.lookup(14869);
                                    int length = payload.length;
                                    Logger2 logger6 = app.logger;
                                    AppContext.checkNonNull(logger6);
                                    logger6.infoLog.logThree(stringLookup, bundleLabel, length, debugString);
                                    isStopped = true;
                                    ConfigHelper configHelper = this.configHelper;
                                    requireReady(configHelper);
                                    // This callback, built with the current handler and app id, is
                                    // what UploadTask receives, so the result of the upload comes
                                    // back to this instance.
                                    DefaultFilter defaultFilter = new DefaultFilter(28, this, firstString);
                                    // The helper's thread and open-state checks run before the
                                    // task is queued; either can throw and stop submission.
                                    configHelper.assertThread();
                                    configHelper.ensureOpen();
                                    configHelper.getScheduler().execute(new UploadTask(configHelper, firstString, url, payload, null, defaultFilter));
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
                            AppInfo appInfo = getDatabase().readAppInfo(stringById);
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
        AppInfoCollector context = appContext.getAppInfoCollector();
        context.load();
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
    public final SessionState getUploadSession() {
        SessionState session = this.uploadSession;
        if (session != null)
            return session;
        throw new IllegalStateException(StringTable.lookup(14886));
    }

    public final UploadScheduler getUserStore() {
        requireReady(eventStore);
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
        prefStore.ensureLoaded();
        prefStore.assertThread();
        LongPref longPref = prefStore.nextFetchTime;
        long value = longPref.getValue();
        if (value == 0) {
            // A stored value of 0 means no offset yet; the +1 keeps the new value non-zero, so it
            // is never generated again.
            value = prefStore.getEventBundleHelper().getSecureRandom().nextInt(86400000) + 1L;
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
    public final ModuleGroup getConsentState(String str) {
        ModuleGroup parse = ModuleGroup.UNKNOWN;
        r7.b();
        if (this.app.settings.isFlagEnabled(null, FeatureFlags.consentFlag)) {
            checkThread();
            checkInitialized();
            parse = (ModuleGroup) this.cache.get(str);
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
                parse = ModuleGroup.parse(stringLookup);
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
    public final AppConfig getAppConfig() {
        return this.app.appConfig;
    }

    /**
     * Returns a fresh random id when the consent flag is off or the given state is set; otherwise
     * it returns null and no id is generated.
     */
    public final String getSessionId(ModuleGroup consentState) {
        r7.b();
        if (!this.app.settings.isFlagEnabled(null, FeatureFlags.consentFlag) || consentState.isSet()) {
            return generateRandomId();
        }
        return null;
    }
}
