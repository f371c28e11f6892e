/*
 * Reads and writes measurement state in one SQLite database reached only through getWritableDb,
 * which asserts the worker thread and takes a writable handle from openHelper. Most methods also
 * call checkOnWorkerThread and checkInitialized before touching the database. Writes fill a
 * ContentValues and use insertWithOnConflict with replace (5) or ignore (4), a plain insert, or
 * update-then-insert. Reads walk a Cursor into domain objects and close it in finally. Errors are
 * mostly logged and turned into null, false, 0 or empty results, while getWritableDb, insertEvent,
 * queryLongOrDefault and countRows rethrow. readBatches hands out row ids that deleteBatches later
 * removes, and beginTransaction2, commitTransaction and endTransaction2 must be called in that
 * order to commit.
 */
package app.measurement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.proxy.StringTable;
import checks.Preconditions;
import collection.ListMap;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.q7;
import com.google.android.gms.internal.measurement.ParamNameIterator;
import messages.TimedCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MeasurementDatabase extends AbstractDbHelper {
    /**
     * Column name lists are resolved from StringTable once, at class load, and kept as public
     * constants.
     */
    public static final String[] eventColumns = new String[]{StringTable.get(2109), StringTable.get(2110), StringTable.get(2111), StringTable.get(2112), StringTable.get(2113), StringTable.get(2114), StringTable.get(2115), StringTable.get(2116), StringTable.get(2117), StringTable.get(2118), StringTable.get(2119), StringTable.get(2120)};
    public static final String[] scopeColumns = new String[]{StringTable.get(2121), StringTable.get(2122)};
    public static final String[] measurementColumns = new String[]{StringTable.get(2123), StringTable.get(2124), StringTable.get(2125), StringTable.get(2126), StringTable.get(2127), StringTable.get(2128), StringTable.get(2129), StringTable.get(2130), StringTable.get(2131), StringTable.get(2132), StringTable.get(2133), StringTable.get(2134), StringTable.get(2135), StringTable.get(2136), StringTable.get(2137), StringTable.get(2138), StringTable.get(2139), StringTable.get(2140), StringTable.get(2141), StringTable.get(2142), StringTable.get(2143), StringTable.get(2144), StringTable.get(2145), StringTable.get(2146), StringTable.get(2147), StringTable.get(2148), StringTable.get(2149), StringTable.get(2150), StringTable.get(2151), StringTable.get(2152), StringTable.get(2153), StringTable.get(2154), StringTable.get(2155), StringTable.get(2156), StringTable.get(2157), StringTable.get(2158), StringTable.get(2159), StringTable.get(2160), StringTable.get(2161), StringTable.get(2162), StringTable.get(2163), StringTable.get(2164), StringTable.get(2165), StringTable.get(2166), StringTable.get(2167), StringTable.get(2168), StringTable.get(2169), StringTable.get(2170), StringTable.get(2171), StringTable.get(2172), StringTable.get(2173), StringTable.get(2174)};
    public static final String[] appColumns = new String[]{StringTable.get(2175), StringTable.get(2176)};
    /**
     * These four arrays are filled in the static block below, where userColumns and batchColumns
     * share one looked-up name.
     */
    public static final String[] sessionColumns;
    public static final String[] userColumns;
    public static final String[] batchColumns;
    public static final String[] filterColumns;
    /**
     * Java runs field initializers after the superclass constructor returns, so getClock() here
     * and getContext() below run on a base class that is already set up.
     */
    public final TimedCache cache = new TimedCache(getClock());
    /**
     * Every handle in this class comes from this helper's getWritableDatabase, by way of
     * getWritableDb.
     */
    public final DatabaseHelper openHelper = new DatabaseHelper(this, getContext(), StringTable.get(2186), 0);

    static {
        // sharedColumn is looked up once and placed first in both userColumns and batchColumns.
        String thirdColumn = StringTable.get(2177);
        String fourthColumn = StringTable.get(2178);
        sessionColumns = new String[]{StringTable.get(2179), StringTable.get(2180), thirdColumn, fourthColumn};
        String secondColumn = StringTable.get(2181);
        String sharedColumn = StringTable.get(2182);
        userColumns = new String[]{sharedColumn, secondColumn};
        batchColumns = new String[]{sharedColumn, StringTable.get(2183)};
        filterColumns = new String[]{StringTable.get(2184), StringTable.get(2185)};
    }

    public MeasurementDatabase(AppEventHandler appEventHandler) {
        super(appEventHandler);
    }

    /**
     * Runs a fixed raw query and returns column 0 of the first row. It returns null both when no
     * row comes back and when the query throws, so callers cannot tell the two apart. An open
     * failure inside getWritableDb happens before the try block and still propagates.
     */
    public final String getFirstString() {
        SQLiteDatabase writableDb = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = writableDb.rawQuery(StringTable.get(2189), null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (SQLiteException e) {
            getLog().error.logWith(e, StringTable.get(2190));
            return null;
        } finally {
            // Closing in finally releases the cursor on every exit path, including the returns
            // inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final boolean doInitialize() {
        return false;
    }

    /**
     * Asserts the worker thread, then asks openHelper for a writable handle. An open failure is
     * logged as a warning and rethrown. Callers that call this inside their own try block turn
     * that failure into their usual fallback result. Callers that call it before try, such as
     * countRows, queryLongOrDefault, trimEvents, readBatchedEvents and incrementUploadCount, let
     * it escape.
     */
    public final SQLiteDatabase getWritableDb() {
        checkOnWorkerThread();
        try {
            return this.openHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            getLog().warn.logWith(e, StringTable.get(2522));
            throw e;
        }
    }

    /**
     * Stores the proto's serialized bytes together with a long hash of those bytes and returns the
     * hash. Equal bytes give an equal hash, so resubmitting identical content collides with the
     * stored row.
     */
    public final long insertEvent(com.google.android.gms.internal.measurement.BundleProto eventProto) {
        checkOnWorkerThread();
        checkInitialized();
        // The value checked here is also written as the first column and used to identify the row
        // in the error log.
        Preconditions.checkNotEmpty(eventProto.A1());
        byte[] b = eventProto.b();
        // The hash comes from getUtils().hashToLong over exactly the bytes written below, so the
        // returned value always matches the stored blob.
        long md5Hash = getUtils().hashToLong(b);
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2191), eventProto.A1());
        contentValues.put(StringTable.get(2192), Long.valueOf(md5Hash));
        contentValues.put(StringTable.get(2193), b);
        try {
            // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE: on a constraint clash
            // nothing is written and no error is raised, yet the hash is still returned. A return
            // value alone does not show whether a new row was created.
            getWritableDb().insertWithOnConflict(StringTable.get(2194), null, contentValues, 4);
            return md5Hash;
        } catch (SQLiteException e) {
            // Database errors are logged and rethrown, so the caller decides whether the insert
            // failure is fatal.
            getLog().error.logWith2(StringTable.get(2195), Logger2.wrapId(eventProto.A1()), e);
            throw e;
        }
    }

    /**
     * Returns column 0 of the first row as a long, and returns defaultValue only when the query
     * yields no row. Database errors are logged with the SQL text and rethrown. getRowCount passes
     * 0 as the default, and incrementUploadCount passes -1 to detect a missing row.
     */
    public final long queryLongOrDefault(String sql, String[] selectionArgs, long defaultValue) {
        SQLiteDatabase writableDb = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = writableDb.rawQuery(sql, selectionArgs);
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return defaultValue;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2196), sql, e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Reads the daily counters of an app, resets them when the stored day differs, adds the delta to the selected ones and writes them back.
    public final EventCounter updateCounters(long day, String appId, long delta, boolean addEvents, boolean addPublicEvents, boolean addConversions, boolean addErrorEvents, boolean addRealtimeEvents) {
        String realtimeEventsColumn = StringTable.get(2197);
        String errorEventsColumn = StringTable.get(2198);
        String conversionsColumn = StringTable.get(2199);
        String publicEventsColumn = StringTable.get(2200);
        String eventsColumn = StringTable.get(2201);
        String dayColumn = StringTable.get(2202);
        // Argument and thread checks run before any database access, so a bad appId throws without
        // opening the database.
        Preconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        checkInitialized();
        String[] whereArgs = new String[]{appId};
        EventCounter eventCounter = new EventCounter();
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDb = getWritableDb();
            cursor = writableDb.query(StringTable.get(2203), new String[]{dayColumn, eventsColumn, publicEventsColumn, conversionsColumn, errorEventsColumn, realtimeEventsColumn}, StringTable.get(2204), new String[]{appId}, null, null, null);
            // With no row for appId, a warning is logged and the new EventCounter is returned as
            // created. No row is inserted, so counters only persist for apps whose row already
            // exists.
            if (!cursor.moveToFirst()) {
                getLog().warn.logWith(Logger2.wrapId(appId), StringTable.get(2205));
                return eventCounter;
            }
            // Stored counts are carried over only when the stored day equals day; otherwise the
            // counter keeps its initial field values, and a day change drops the old totals.
            // Example: a row holds day 100 with 7 events; a call for day 100 with delta 1 and
            // addEvents gives 8, while a call for day 101 gives the initial value plus 1.
            if (cursor.getLong(0) == day) {
                eventCounter.dailyEvents = cursor.getLong(1);
                eventCounter.dailyPublicEvents = cursor.getLong(2);
                eventCounter.dailyConversions = cursor.getLong(3);
                eventCounter.dailyErrorEvents = cursor.getLong(4);
                eventCounter.dailyRealtimeEvents = cursor.getLong(5);
            }
            // Each flag adds the same delta to its own counter independently, so one call can
            // raise several counters at once.
            if (addEvents) {
                eventCounter.dailyEvents += delta;
            }
            if (addPublicEvents) {
                eventCounter.dailyPublicEvents += delta;
            }
            if (addConversions) {
                eventCounter.dailyConversions += delta;
            }
            if (addErrorEvents) {
                eventCounter.dailyErrorEvents += delta;
            }
            if (addRealtimeEvents) {
                eventCounter.dailyRealtimeEvents += delta;
            }
            // All six columns are written back, including the new day, so the next call on the
            // same day resumes from these totals.
            ContentValues contentValues = new ContentValues();
            contentValues.put(dayColumn, Long.valueOf(day));
            contentValues.put(publicEventsColumn, Long.valueOf(eventCounter.dailyPublicEvents));
            contentValues.put(eventsColumn, Long.valueOf(eventCounter.dailyEvents));
            contentValues.put(conversionsColumn, Long.valueOf(eventCounter.dailyConversions));
            contentValues.put(errorEventsColumn, Long.valueOf(eventCounter.dailyErrorEvents));
            contentValues.put(realtimeEventsColumn, Long.valueOf(eventCounter.dailyRealtimeEvents));
            // Update only, with no insert fallback: the row was shown to exist by the query above.
            writableDb.update(StringTable.get(2206), contentValues, StringTable.get(2207), whereArgs);
            return eventCounter;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2208), Logger2.wrapId(appId), e);
            return eventCounter;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds exactly 1 to conversions and/or realtime events for the day. The events, public and
     * error counters are never incremented on this path, but on a new day updateCounters still
     * rewrites them with their initial values.
     */
    public final EventCounter incrementCounter(long day, String appId, boolean addConversions, boolean addRealtimeEvents) {
        return updateCounters(day, appId, 1L, false, false, addConversions, false, addRealtimeEvents);
    }

    /**
     * Loads one row keyed by appId and name into an EventRecord2, or returns null when there is no
     * row or the query fails. Nullable columns are mapped column by column: some become 0, others
     * stay null.
     */
    public final EventRecord2 getUserRecord(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        ArrayList columns = new ArrayList<>(Arrays.asList(new String[]{StringTable.get(2209), StringTable.get(2210), StringTable.get(2211), StringTable.get(2212), StringTable.get(2213), StringTable.get(2214), StringTable.get(2215), StringTable.get(2216), StringTable.get(2217)}));
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDb = getWritableDb();
            String table = StringTable.get(2218);
            cursor = writableDb.query(table, (String[]) columns.toArray(new String[0]), StringTable.get(2219), new String[]{appId, name}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            long lifetimeCount = cursor.getLong(0);
            long currentBundleCount = cursor.getLong(1);
            long lastFireTimestamp = cursor.getLong(2);
            // A NULL in column 3 or column 8 becomes 0, while columns 4 to 6 keep NULL as a null
            // Long, so these fields can be told apart from a stored 0.
            long lastBundledTimestamp = cursor.isNull(3) ? 0L : cursor.getLong(3);
            Long lastBundledDay = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
            Long lastSampledComplexEventId = cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5));
            Long lastSamplingRate = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
            // The stored integer 1 gives TRUE, any other non-null integer gives FALSE, and NULL
            // gives null.
            Boolean lastExemptFromSampling = cursor.isNull(7) ? null : Boolean.valueOf(cursor.getLong(7) == 1L);
            long currentSessionCount = cursor.isNull(8) ? 0L : cursor.getLong(8);
            EventRecord2 eventRecord2 = new EventRecord2(appId, name, lifetimeCount, currentBundleCount, currentSessionCount, lastFireTimestamp, lastBundledTimestamp, lastBundledDay, lastSampledComplexEventId, lastSamplingRate, lastExemptFromSampling);
            // A second matching row is logged as an error, but the first row is still returned.
            if (cursor.moveToNext()) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2220));
            }
            return eventRecord2;
        } catch (SQLiteException e) {
            // Errors return null, the same result as a missing row, after logging the app id and
            // formatted name.
            getLog().error.logWith3(StringTable.get(2221), Logger2.wrapId(appId), getNameFormatter().formatEventName(name), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes every field of the EventRecord2 into one row with conflict algorithm 5
     * (CONFLICT_REPLACE), so a clashing row is deleted and rewritten with these values. Insert
     * failures and exceptions are only logged; nothing is reported to the caller.
     */
    public final void upsertUser(EventRecord2 eventRecord2) {
        Preconditions.checkNotNull(eventRecord2);
        checkOnWorkerThread();
        checkInitialized();
        ContentValues contentValues = new ContentValues();
        String appId = eventRecord2.appId;
        contentValues.put(StringTable.get(2291), appId);
        contentValues.put(StringTable.get(2292), eventRecord2.origin);
        contentValues.put(StringTable.get(2293), eventRecord2.createdAt);
        contentValues.put(StringTable.get(2294), eventRecord2.triggeredAt);
        contentValues.put(StringTable.get(2295), eventRecord2.value);
        contentValues.put(StringTable.get(2296), eventRecord2.timeSeries);
        contentValues.put(StringTable.get(2297), eventRecord2.expiredAt);
        contentValues.put(StringTable.get(2298), eventRecord2.triggerEventTime);
        contentValues.put(StringTable.get(2299), eventRecord2.timedOutEventTime);
        contentValues.put(StringTable.get(2300), Long.valueOf(eventRecord2.timeToLive));
        Boolean exempt = eventRecord2.active;
        // Only TRUE is stored, as 1; FALSE and null both become SQL NULL.
        Long valueOf = (exempt != null && exempt.booleanValue()) ? Long.valueOf(1L) : null;
        contentValues.put(StringTable.get(2301), valueOf);
        try {
            if (getWritableDb().insertWithOnConflict(StringTable.get(2302), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2303));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2304), Logger2.wrapId(appId), e);
        }
    }

    /**
     * Copies a SessionState into its app row by updating first and inserting only when no row
     * matched. Values reached through public getters are copied directly. Fields read straight off
     * the session are each preceded by an assertion, through the session's own scheduler, that the
     * call runs on the worker thread.
     */
    public final void upsertAppInfo(SessionState session) {
        // The same table name is used for both the update and the fallback insert further down.
        String str = StringTable.get(2305);
        checkOnWorkerThread();
        checkInitialized();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2306), session.getAppId());
        contentValues.put(StringTable.get(2307), session.getAppInstanceId());
        contentValues.put(StringTable.get(2308), session.getGmpAppId());
        AppContext appContext = session.appContext;
        TaskScheduler taskScheduler = appContext.scheduler;
        // AppContext.checkComponent is applied to the scheduler before its checkOnWorkerThread,
        // and the pair is repeated before each direct field read that follows.
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2309), session.resettableDeviceIdHash);
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2310), session.lastBundleIndex);
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2311), session.lastBundleStartTimestamp);
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2312), session.lastBundleEndTime);
        contentValues.put(StringTable.get(2313), session.getAppVersion());
        contentValues.put(StringTable.get(2314), session.getAppStore());
        contentValues.put(StringTable.get(2315), session.getGmpVersion());
        contentValues.put(StringTable.get(2316), session.getDevCertHash());
        // Boolean values go into ContentValues as-is, and the put overload stores them as 1 or 0.
        contentValues.put(StringTable.get(2317), session.isMeasurementEnabled());
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2318), Long.valueOf(session.day));
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2319), Long.valueOf(session.dailyPublicEventsCount));
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2320), Long.valueOf(session.dailyEventsCount));
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2321), Long.valueOf(session.dailyConversionsCount));
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2322), session.configFetchedTime);
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2323), session.failedConfigFetchTime);
        contentValues.put(StringTable.get(2324), session.getAppVersionInt());
        contentValues.put(StringTable.get(2325), session.getFirebaseInstanceId());
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2326), Long.valueOf(session.dailyErrorEventsCount));
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2327), Long.valueOf(session.dailyRealtimeEventsCount));
        taskScheduler = appContext.scheduler;
        AppContext.checkComponent(taskScheduler);
        taskScheduler.checkOnWorkerThread();
        contentValues.put(StringTable.get(2328), session.healthMonitorSample);
        contentValues.put(StringTable.get(2329), session.getAndroidId());
        contentValues.put(StringTable.get(2330), session.isAdIdReportingEnabled());
        contentValues.put(StringTable.get(2331), session.isSsaidReportingEnabled());
        contentValues.put(StringTable.get(2332), session.getAdmobAppId());
        contentValues.put(StringTable.get(2333), session.getDynamiteVersion());
        // A null safelist leaves the column out. An empty list logs a warning and also leaves it
        // out. Otherwise the entries are joined into one string with a separator from StringTable.
        // On an existing row, an omitted column keeps its stored value.
        if (session.getSafelistedEvents() != null) {
            if (session.getSafelistedEvents().size() == 0) {
                getLog().warn.logWith(session.getAppId(), StringTable.get(2334));
            } else {
                ArrayList safelistedEvents = session.getSafelistedEvents();
                contentValues.put(StringTable.get(2336), TextUtils.join(StringTable.get(2335), safelistedEvents));
            }
        }
        b9.b();
        // The column is written only when the flag is enabled for this app id; readAppInfo applies
        // the same flag check before reading it back.
        if (getSettings().isEnabled(session.getAppId(), FeatureFlags.gaAppIdEnabled)) {
            contentValues.put(StringTable.get(2337), session.getGaAppId());
        }
        try {
            SQLiteDatabase writableDb = getWritableDb();
            // This updates first and inserts only when no row matched. On an existing row, columns
            // left out of contentValues keep their stored values. That covers an empty or null
            // safelist, and the FeatureFlags.gaAppIdEnabled column while that flag is off.
            if (writableDb.update(str, contentValues, StringTable.get(2338), new String[]{session.getAppId()}) == 0L && writableDb.insertWithOnConflict(str, null, contentValues, 5) == -1L) {
                // This is reached only when the update matched no row and the replace-insert then
                // returned -1.
                getLog().error.logWith(Logger2.wrapId(session.getAppId()), StringTable.get(2339));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2340), Logger2.wrapId(session.getAppId()), e);
        }
    }

    /**
     * Stores one serialized EventProto keyed by appId and eventId, together with childCount, using
     * CONFLICT_REPLACE, so writing the same key again replaces the earlier blob. The verbose log
     * records the byte length. Failures are only logged.
     */
    public final void upsertBatch(String appId, Long eventId, long childCount, com.google.android.gms.internal.measurement.EventProto batch) {
        checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotNull(batch);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(eventId);
        byte[] b = batch.b();
        getLog().verbose.logWith2(StringTable.get(2341), getNameFormatter().formatEventName(appId), Integer.valueOf(b.length));
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2342), appId);
        contentValues.put(StringTable.get(2343), eventId);
        contentValues.put(StringTable.get(2344), Long.valueOf(childCount));
        contentValues.put(StringTable.get(2345), b);
        try {
            if (getWritableDb().insertWithOnConflict(StringTable.get(2346), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2347));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2348), Logger2.wrapId(appId), e);
        }
    }

    /**
     * Requires a non-empty list and returns quietly when the database file looked up by name does
     * not exist. The list elements are joined into one SQL fragment. The fragment feeds a count
     * query that only decides whether a warning is logged, and then one statement that is executed
     * directly.
     */
    public final void dropTables(List list) {
        checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotNull(list);
        // An empty list is treated as a caller error and throws before any file or database
        // access.
        if (list.size() == 0) {
            throw new IllegalArgumentException(StringTable.get(2359));
        }
        // The file check comes before getWritableDb, so nothing is executed when that database
        // file is absent.
        if (!getContext().getDatabasePath(StringTable.get(2349)).exists()) {
            return;
        }
        String join = TextUtils.join(StringTable.get(2350), list);
        String inClause = android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(join, 2), StringTable.get(2351), join, StringTable.get(2352));
        // The count only controls the warning; the statement below runs either way. countRows
        // throws on an empty result and rethrows database errors, and since this call sits outside
        // the try, both escape the method.
        if (countRows(android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(inClause, 80), StringTable.get(2353), inClause, StringTable.get(2354)), null) > 0L) {
            getLog().warn.log(StringTable.get(2355));
        }
        try {
            SQLiteDatabase writableDb = getWritableDb();
            // The capacity is only a sizing hint for the StringBuilder, which concatenates a
            // prefix, inClause and a suffix from StringTable.
            int capacity = String.valueOf(inClause).length() + 127;
            writableDb.execSQL(new StringBuilder(capacity).append(StringTable.get(2356)).append(inClause).append(StringTable.get(2357)).toString());
        } catch (SQLiteException e) {
            // Errors from the statement are logged and swallowed, so the caller sees a normal
            // return.
            getLog().error.logWith(e, StringTable.get(2358));
        }
    }

    /**
     * Serializes the event's expiry time and every parameter into one EventProto and inserts it
     * with name, creation time, the given time and a realtime flag. A plain insert is used with no
     * conflict algorithm, so a constraint clash yields -1 and the method returns false. It returns
     * true only when a row id comes back.
     */
    public final boolean upsertSession(EventRecord event, long time, boolean realtime) {
        checkOnWorkerThread();
        checkInitialized();
        String appId = event.appId;
        Preconditions.checkNotEmpty(appId);
        MeasurementUtils utils = getUtils();
        com.google.android.gms.internal.measurement.EventBuilder builder = com.google.android.gms.internal.measurement.EventProto.G();
        if (builder.c) {
            builder.c();
            builder.c = false;
        }
        com.google.android.gms.internal.measurement.EventProto message = (com.google.android.gms.internal.measurement.EventProto) builder.b;
        com.google.android.gms.internal.measurement.EventProto.y(event.expiryTime, message);
        EventParams params = event.params;
        ParamNameIterator iterator = new ParamNameIterator(params);
        // Each name from ParamNameIterator becomes one parameter entry. Its value is set by
        // setParamValue from the event bundle's value under that name, and the entry is added to
        // the builder before serialization.
        while (iterator.hasNext()) {
            String paramName = (String) iterator.next();
            com.google.android.gms.internal.measurement.EventParamBuilder paramBuilder = com.google.android.gms.internal.measurement.EventParamProto.newBuilder();
            paramBuilder.setName(paramName);
            utils.setParamValue(paramBuilder, params.bundle.get(paramName));
            builder.i(paramBuilder);
        }
        byte[] b = ((com.google.android.gms.internal.measurement.EventProto) builder.e()).b();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2360), appId);
        contentValues.put(StringTable.get(2361), event.name);
        contentValues.put(StringTable.get(2362), Long.valueOf(event.creationTime));
        contentValues.put(StringTable.get(2363), Long.valueOf(time));
        contentValues.put(StringTable.get(2364), b);
        // The realtime flag is stored as integer 1 or 0.
        contentValues.put(StringTable.get(2365), Integer.valueOf(realtime ? 1 : 0));
        try {
            if (getWritableDb().insert(StringTable.get(2366), null, contentValues) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2367));
                return false;
            }
            return true;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2368), Logger2.wrapId(appId), e);
            return false;
        }
    }

    /**
     * Stores or replaces one property keyed by appId and name, enforcing count limits only for
     * properties that do not exist yet. It returns false only when a limit refuses the property.
     */
    public final boolean storeUserProperty(UserProperty userProperty) {
        checkOnWorkerThread();
        checkInitialized();
        String appId = userProperty.appId;
        String name = userProperty.name;
        // An existing row for the same appId and name skips both limit checks, so an update never
        // fails on the limit.
        UserProperty existing = readUserProperty(appId, name);
        String origin = userProperty.origin;
        if (existing == null) {
            if (EventBundleHelper.isPublicName(name)) {
                long count = countRows(StringTable.get(2369), new String[]{appId});
                AppSettings settings = getSettings();
                q7.b();
                // When dynamicPropertyLimit is on, the limit is the per-app maxUserProperties
                // setting clamped to 25..100; when it is off, the limit is 25. Examples: a setting
                // of 40 gives 40, 10 gives 25, and 500 gives 100. A count equal to the limit
                // already refuses the new property.
                if (count >= (settings.isEnabled(null, FeatureFlags.dynamicPropertyLimit) ? Math.max(Math.min(settings.getInt(appId, FeatureFlags.maxUserProperties), 100), 25) : 25)) {
                    return false;
                }
            } else if (!StringTable.get(2370).equals(name) && countRows(StringTable.get(2371), new String[]{appId, origin}) >= 25L) {
                return false;
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2372), appId);
        contentValues.put(StringTable.get(2373), origin);
        contentValues.put(StringTable.get(2374), name);
        contentValues.put(StringTable.get(2375), userProperty.timestamp);
        // putValue throws IllegalArgumentException for any value type other than String, Long or
        // Double, and that exception is not caught here.
        putValue(contentValues, userProperty.value);
        try {
            // CONFLICT_REPLACE makes this the update path for an existing property as well as the
            // insert path.
            if (getWritableDb().insertWithOnConflict(StringTable.get(2376), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2377));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2378), Logger2.wrapId(appId), e);
        }
        // true means the limit checks passed; a write that returns -1 or throws is only logged and
        // still returns true.
        return true;
    }

    /**
     * Stores or replaces one conditional entry. The value goes in through putValue, and the
     * timed-out, triggered and expired events are converted to bytes by
     * EventBundleHelper.parcelToBytes. The result is true unless the 1000-row limit refuses a new
     * entry.
     */
    public final boolean storeConditionalProperty(ConditionalEvent conditionalEvent) {
        checkOnWorkerThread();
        checkInitialized();
        // When readConditionalProperty finds nothing, a new entry is refused once the count reaches 1000.
        if (readConditionalProperty(conditionalEvent.appId, conditionalEvent.property.name) == null && countRows(StringTable.get(2379), new String[]{conditionalEvent.appId}) >= 1000L) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2380), conditionalEvent.appId);
        contentValues.put(StringTable.get(2381), conditionalEvent.origin);
        contentValues.put(StringTable.get(2382), conditionalEvent.property.name);
        putValue(contentValues, conditionalEvent.property.getValue());
        contentValues.put(StringTable.get(2383), Boolean.valueOf(conditionalEvent.active));
        contentValues.put(StringTable.get(2384), conditionalEvent.triggerEventName);
        contentValues.put(StringTable.get(2385), Long.valueOf(conditionalEvent.triggerTimeout));
        getBundleHelper();
        // Each of the three parcel fields is converted the same way and stored as a blob;
        // queryUserProperties and readConditionalProperty read them back with unmarshal and
        // EventParcel.CREATOR.
        byte[] timedOutEvent = EventBundleHelper.parcelToBytes(conditionalEvent.timedOutEvent);
        contentValues.put(StringTable.get(2386), timedOutEvent);
        contentValues.put(StringTable.get(2387), Long.valueOf(conditionalEvent.creationTimestamp));
        getBundleHelper();
        byte[] triggeredEvent = EventBundleHelper.parcelToBytes(conditionalEvent.triggeredEvent);
        contentValues.put(StringTable.get(2388), triggeredEvent);
        contentValues.put(StringTable.get(2389), Long.valueOf(conditionalEvent.property.timestamp));
        contentValues.put(StringTable.get(2390), Long.valueOf(conditionalEvent.timeToLive));
        getBundleHelper();
        byte[] expiredEvent = EventBundleHelper.parcelToBytes(conditionalEvent.expiredEvent);
        contentValues.put(StringTable.get(2391), expiredEvent);
        try {
            // CONFLICT_REPLACE overwrites an existing entry with the same unique key.
            if (getWritableDb().insertWithOnConflict(StringTable.get(2392), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(conditionalEvent.appId), StringTable.get(2393));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2394), Logger2.wrapId(conditionalEvent.appId), e);
        }
        // A write that fails or throws is only logged, and true is still returned.
        return true;
    }

    /**
     * Stores one serialized EventFilterProto for an app and audience id with CONFLICT_REPLACE. A
     * config whose checked text value is empty is refused before anything is written.
     */
    public final boolean storeEventConfig(String appId, int audienceId, com.google.android.gms.internal.measurement.EventFilterProto config) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(config);
        // When config.t() is empty or null, a warning with the app id, the audience id and the
        // optional integer is logged, and false is returned. String.valueOf turns an absent
        // integer into the text "null" for the log.
        if (TextUtils.isEmpty(config.t())) {
            String filterId = String.valueOf(config.r() ? Integer.valueOf(config.s()) : null);
            getLog().warn.logWith3(StringTable.get(2395), Logger2.wrapId(appId), Integer.valueOf(audienceId), filterId);
            return false;
        }
        byte[] b = config.b();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2396), appId);
        contentValues.put(StringTable.get(2397), Integer.valueOf(audienceId));
        // The integer column is NULL unless config.r() is true, and the Boolean column is NULL
        // unless config.A() is true, so absent values stay distinguishable from 0 and false.
        Integer valueOf = config.r() ? Integer.valueOf(config.s()) : null;
        contentValues.put(StringTable.get(2398), valueOf);
        contentValues.put(StringTable.get(2399), config.t());
        Boolean valueOf2 = config.A() ? Boolean.valueOf(config.B()) : null;
        contentValues.put(StringTable.get(2400), valueOf2);
        contentValues.put(StringTable.get(2401), b);
        try {
            // Unlike storeFilterConfig, an insert that returns -1 is logged but still reported as
            // true; only an exception returns false.
            if (getWritableDb().insertWithOnConflict(StringTable.get(2402), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2403));
            }
            return true;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2404), Logger2.wrapId(appId), e);
            return false;
        }
    }

    /**
     * Mirrors storeEventConfig for PropertyFilterProto: an empty required text refuses the config,
     * and optional fields become NULL. Here an insert that returns -1 returns false as well as
     * logging.
     */
    public final boolean storeFilterConfig(String appId, int audienceId, com.google.android.gms.internal.measurement.PropertyFilterProto filterConfig) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(filterConfig);
        if (TextUtils.isEmpty(filterConfig.r())) {
            String filterId = String.valueOf(filterConfig.p() ? Integer.valueOf(filterConfig.q()) : null);
            getLog().warn.logWith3(StringTable.get(2405), Logger2.wrapId(appId), Integer.valueOf(audienceId), filterId);
            return false;
        }
        byte[] b = filterConfig.b();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2406), appId);
        contentValues.put(StringTable.get(2407), Integer.valueOf(audienceId));
        Integer valueOf = filterConfig.p() ? Integer.valueOf(filterConfig.q()) : null;
        contentValues.put(StringTable.get(2408), valueOf);
        contentValues.put(StringTable.get(2409), filterConfig.r());
        Boolean valueOf2 = filterConfig.v() ? Boolean.valueOf(filterConfig.w()) : null;
        contentValues.put(StringTable.get(2410), valueOf2);
        contentValues.put(StringTable.get(2411), b);
        try {
            if (getWritableDb().insertWithOnConflict(StringTable.get(2412), null, contentValues, 5) == -1L) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2413));
                return false;
            }
            return true;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2414), Logger2.wrapId(appId), e);
            return false;
        }
    }

    /**
     * Expects at least one result row and returns column 0 as a long. An empty result is turned
     * into an SQLiteException, so it follows the same log-and-rethrow path as a real database
     * error. Callers get a value or an exception, never a default.
     */
    public final long countRows(String sql, String[] selectionArgs) {
        SQLiteDatabase writableDb = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = writableDb.rawQuery(sql, selectionArgs);
            if (!cursor.moveToFirst()) {
                throw new SQLiteException(StringTable.get(2415));
            }
            return cursor.getLong(0);
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2416), sql, e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes old rows at most once per cleanupInterval. The interval is measured with
     * SystemClock.elapsedRealtime, and the age condition is evaluated against wall-clock time in
     * milliseconds.
     */
    public final void deleteStaleEvents() {
        checkOnWorkerThread();
        checkInitialized();
        Context context = getContext();
        String databaseName = StringTable.get(2516);
        // Nothing happens when the database file does not exist, so cleanup never runs against an
        // absent database.
        if (!context.getDatabasePath(databaseName).exists()) {
            return;
        }
        long lastCleanup = getPreferenceStore().cleanupTime.get();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Math.abs also triggers cleanup when the stored time is ahead of the current elapsed
        // time. Example: stored 10000 and now 3000 gives a gap of 7000, which is then compared
        // with the interval.
        if (Math.abs(elapsedRealtime - lastCleanup) > (Long) FeatureFlags.cleanupInterval.get(null)) {
            // The new cleanup time is saved before deleting, so a delete that throws is not
            // retried until the next interval has passed.
            getPreferenceStore().cleanupTime.set(elapsedRealtime);
            checkOnWorkerThread();
            checkInitialized();
            if (getContext().getDatabasePath(databaseName).exists()) {
                SQLiteDatabase writableDb = getWritableDb();
                // The two bound arguments are the current wall-clock milliseconds and
                // eventAgeLimit; the delete condition itself comes from StringTable.
                String[] whereArgs = new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(((Long) FeatureFlags.eventAgeLimit.get(null)).longValue())};
                // Exceptions from this delete are not caught here and reach the caller, including
                // insertRawEvent.
                int delete = writableDb.delete(StringTable.get(2517), StringTable.get(2518), whereArgs);
                if (delete > 0) {
                    getLog().verbose.logWith(Integer.valueOf(delete), StringTable.get(2519));
                }
            }
        }
    }

    /**
     * Returns 0 when the query yields no row; database errors are rethrown by queryLongOrDefault.
     */
    public final long getRowCount(String appId) {
        Preconditions.checkNotEmpty(appId);
        return queryLongOrDefault(StringTable.get(2515), new String[]{appId}, 0L);
    }

    /**
     * Returns -1 both for an empty result and after a logged database error. Only getWritableDb's
     * worker-thread check applies here.
     */
    public final long getMaxTimestamp() {
        Cursor cursor = null;
        try {
            cursor = getWritableDb().rawQuery(StringTable.get(2520), null);
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1L;
        } catch (SQLiteException e) {
            getLog().error.logWith(e, StringTable.get(2521));
            return -1L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads the app row into a new SessionState, mapping 29 columns by position in the order of
     * the query's column list. It returns null when there is no row or on a database error. Any
     * reordering of that list must be matched in the index reads below.
     */
    public final SessionState readAppInfo(String appId) {
        Preconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().query(StringTable.get(2417), new String[]{StringTable.get(2418), StringTable.get(2419), StringTable.get(2420), StringTable.get(2421), StringTable.get(2422), StringTable.get(2423), StringTable.get(2424), StringTable.get(2425), StringTable.get(2426), StringTable.get(2427), StringTable.get(2428), StringTable.get(2429), StringTable.get(2430), StringTable.get(2431), StringTable.get(2432), StringTable.get(2433), StringTable.get(2434), StringTable.get(2435), StringTable.get(2436), StringTable.get(2437), StringTable.get(2438), StringTable.get(2439), StringTable.get(2440), StringTable.get(2441), StringTable.get(2442), StringTable.get(2443), StringTable.get(2444), StringTable.get(2445), StringTable.get(2446)}, StringTable.get(2447), new String[]{appId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            SessionState session = new SessionState(this.handler.app, appId);
            session.setAppInstanceId(cursor.getString(0));
            session.setGmpAppId(cursor.getString(1));
            session.setResettableDeviceIdHash(cursor.getString(2));
            session.setLastBundleIndex(cursor.getLong(3));
            session.setLastBundleStartTimestamp(cursor.getLong(4));
            session.setLastBundleEndTimestamp(cursor.getLong(5));
            session.setAppVersion(cursor.getString(6));
            session.setAppStore(cursor.getString(7));
            session.setGmpVersion(cursor.getLong(8));
            session.setDevCertHash(cursor.getLong(9));
            // A NULL here means enabled: only a stored 0 turns measurement off. Columns 23 and 24
            // below follow the same rule.
            session.setMeasurementEnabled(cursor.isNull(10) || cursor.getInt(10) != 0);
            session.setDay(cursor.getLong(11));
            session.setDailyPublicEventsCount(cursor.getLong(12));
            session.setDailyEventsCount(cursor.getLong(13));
            session.setDailyConversionsCount(cursor.getLong(14));
            session.setConfigFetchedTime(cursor.getLong(15));
            // failedConfigFetchTime is assigned directly, and the dirty flag is OR-ed when the
            // loaded value differs from the current one.
            long failedConfigFetchTime = cursor.getLong(16);
            TaskScheduler taskScheduler = session.appContext.scheduler;
            AppContext.checkComponent(taskScheduler);
            taskScheduler.checkOnWorkerThread();
            session.dirty |= session.failedConfigFetchTime != failedConfigFetchTime;
            session.failedConfigFetchTime = failedConfigFetchTime;
            // NULL becomes Integer.MIN_VALUE, -2147483648, widened to long, which keeps a missing
            // value apart from any stored int.
            session.setAppVersionInt(cursor.isNull(17) ? -2147483648L : cursor.getInt(17));
            session.setFirebaseInstanceId(cursor.getString(18));
            session.setDailyErrorEventsCount(cursor.getLong(19));
            session.setDailyRealtimeEventsCount(cursor.getLong(20));
            session.setHealthMonitorSample(cursor.getString(21));
            // While FeatureFlags.skipAndroidId is on, the stored value is not loaded at all.
            if (!getSettings().isEnabled(null, FeatureFlags.skipAndroidId)) {
                session.setAndroidId(cursor.isNull(22) ? 0L : cursor.getLong(22));
            }
            session.setAdIdReportingEnabled(cursor.isNull(23) || cursor.getInt(23) != 0);
            session.setSsaidReportingEnabled(cursor.isNull(24) || cursor.getInt(24) != 0);
            session.setAdmobAppId(cursor.getString(25));
            session.setDynamiteVersion(cursor.isNull(26) ? 0L : cursor.getLong(26));
            // Splitting with limit -1 keeps trailing empty pieces. Arrays.asList gives a
            // fixed-size list, so adding or removing entries on it throws.
            if (!cursor.isNull(27)) {
                session.setSafelistedEvents(Arrays.asList(cursor.getString(27).split(StringTable.get(2448), -1)));
            }
            b9.b();
            // This is the same flag check upsertAppInfo uses before writing this column.
            if (getSettings().isEnabled(appId, FeatureFlags.gaAppIdEnabled)) {
                session.setGaAppId(cursor.getString(28));
            }
            TaskScheduler taskScheduler2 = session.appContext.scheduler;
            AppContext.checkComponent(taskScheduler2);
            taskScheduler2.checkOnWorkerThread();
            // Loading can set the dirty flag, as it does for failedConfigFetchTime above. Clearing
            // it last makes a freshly read session count as unchanged against the database.
            session.dirty = false;
            // A second row for the app is logged as an error, and the first row is still returned.
            if (cursor.moveToNext()) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2449));
            }
            return session;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2450), Logger2.wrapId(appId), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gzips the proto's serialized bytes and inserts them with a timestamp, a realtime flag and an
     * optional integer column. Stale rows are pruned first, and failures are only logged.
     */
    public final void insertRawEvent(com.google.android.gms.internal.measurement.BundleProto eventProto, boolean realtime) {
        checkOnWorkerThread();
        checkInitialized();
        Preconditions.checkNotEmpty(eventProto.A1());
        Preconditions.checkState(eventProto.h1());
        // The periodic cleanup runs first, so old rows may be removed before this one is added. An
        // exception from that cleanup aborts the insert.
        deleteStaleEvents();
        long currentTimeMillis = System.currentTimeMillis();
        long timestamp = eventProto.i1();
        FlagKey ageLimit = FeatureFlags.eventAgeLimit;
        // A timestamp outside [now - limit, now + limit] only causes a warning, and the event is
        // still stored. Example with limit 1000 and now 5000: 3999 and 6001 warn, while 4000 and
        // 6000 do not.
        if (timestamp < currentTimeMillis - (Long) ageLimit.get(null) || eventProto.i1() > (Long) ageLimit.get(null) + currentTimeMillis) {
            getLog().warn.logWith3(StringTable.get(2280), Logger2.wrapId(eventProto.A1()), Long.valueOf(currentTimeMillis), Long.valueOf(eventProto.i1()));
        }
        byte[] b = eventProto.b();
        byte[] gzip;
        try {
            // If compression fails, the event is logged and dropped without an insert.
            gzip = getUtils().gzip(b);
        } catch (IOException e) {
            getLog().error.logWith2(StringTable.get(2290), Logger2.wrapId(eventProto.A1()), e);
            return;
        }
        getLog().verbose.logWith(Integer.valueOf(gzip.length), StringTable.get(2281));
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringTable.get(2282), eventProto.A1());
        contentValues.put(StringTable.get(2283), Long.valueOf(eventProto.i1()));
        contentValues.put(StringTable.get(2284), gzip);
        contentValues.put(StringTable.get(2285), Integer.valueOf(realtime ? 1 : 0));
        // The optional integer is written only when eventProto.Z() is true; otherwise the column
        // is left out of the insert.
        if (eventProto.Z()) {
            contentValues.put(StringTable.get(2286), Integer.valueOf(eventProto.h0()));
        }
        try {
            // A plain insert: a -1 result or an exception is logged, and the method returns
            // normally either way.
            if (getWritableDb().insert(StringTable.get(2287), null, contentValues) == -1L) {
                getLog().error.logWith(Logger2.wrapId(eventProto.A1()), StringTable.get(2288));
            }
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2289), Logger2.wrapId(eventProto.A1()), e);
        }
    }

    // Collects queued batches in row order until the row limit or the total size limit is reached.
    public final List readBatches(int limit, int maxSize, String appId) {
        checkOnWorkerThread();
        checkInitialized();
        // limit and maxSize must be positive. limit is also passed to the query as its SQL row
        // limit.
        Preconditions.checkArgument(limit > 0);
        Preconditions.checkArgument(maxSize > 0);
        Preconditions.checkNotEmpty(appId);
        Cursor cursor = null;
        try {
            // Reads at most limit rows for appId in the order given by StringTable. Each row
            // supplies a row id, a compressed blob and a nullable integer.
            cursor = getWritableDb().query(StringTable.get(2228), new String[]{StringTable.get(2229), StringTable.get(2230), StringTable.get(2231)}, StringTable.get(2232), new String[]{appId}, null, null, StringTable.get(2233), String.valueOf(limit));
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList<>();
            int totalSize = 0;
            do {
                long rowId = cursor.getLong(0);
                byte[] gunzip;
                try {
                    byte[] blob = cursor.getBlob(1);
                    gunzip = getUtils().gunzip(blob);
                } catch (IOException e) {
                    getLog().error.logWith2(StringTable.get(2235), Logger2.wrapId(appId), e);
                    // continue inside a do-while jumps to the loop condition, so the cursor still
                    // advances past an unreadable row and totalSize stays unchanged.
                    continue;
                }
                // The first batch is always taken even when it exceeds maxSize, and later batches
                // stop before the total would pass it. Example with maxSize 1000 and sizes 400,
                // 500, 300: the first two are taken (total 900), and 300 would make 1200, so the
                // loop breaks.
                if (!arrayList.isEmpty() && gunzip.length + totalSize > maxSize) {
                    break;
                }
                com.google.android.gms.internal.measurement.MessageBuilder builder;
                try {
                    builder = (com.google.android.gms.internal.measurement.BundleBuilder) MeasurementUtils.parseInto(com.google.android.gms.internal.measurement.BundleProto.o0(), gunzip);
                } catch (IOException e) {
                    getLog().error.logWith2(StringTable.get(2234), Logger2.wrapId(appId), e);
                    continue;
                }
                // A non-null integer column is written into the parsed bundle before it is built.
                // A NULL leaves the parsed value as it was.
                if (!cursor.isNull(2)) {
                    int retryCount = cursor.getInt(2);
                    if (builder.c) {
                        builder.c();
                        builder.c = false;
                    }
                    com.google.android.gms.internal.measurement.BundleProto.P0((com.google.android.gms.internal.measurement.BundleProto) builder.b, retryCount);
                }
                totalSize += gunzip.length;
                // Each result pairs the built bundle with its row id, which deleteBatches takes to
                // remove delivered rows.
                arrayList.add(Pair.create((com.google.android.gms.internal.measurement.BundleProto) builder.e(), Long.valueOf(rowId)));
            } while (cursor.moveToNext() && totalSize <= maxSize);
            return arrayList;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2236), Logger2.wrapId(appId), e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists the properties stored for one key, filling in a fallback origin when the stored one is
     * NULL. Rows whose value cannot be read are logged and skipped.
     */
    public final List readUserProperties(String origin) {
        Preconditions.checkNotEmpty(origin);
        checkOnWorkerThread();
        checkInitialized();
        ArrayList arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().query(StringTable.get(2237), new String[]{StringTable.get(2238), StringTable.get(2239), StringTable.get(2240), StringTable.get(2241)}, StringTable.get(2242), new String[]{origin}, null, null, StringTable.get(2243), StringTable.get(2244));
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                String name = cursor.getString(0);
                String propertyOrigin = cursor.getString(1);
                // A NULL origin is replaced by a fixed StringTable value, so every returned
                // UserProperty has a non-null origin.
                if (propertyOrigin == null) {
                    propertyOrigin = StringTable.get(2245);
                }
                long timestamp = cursor.getLong(2);
                Object value = readCursorValue(cursor, 3);
                // readCursorValue returns null for NULL, blob or unknown column types; such rows
                // are left out rather than failing the whole list.
                if (value == null) {
                    getLog().error.logWith(Logger2.wrapId(origin), StringTable.get(2246));
                } else {
                    // The method's parameter fills the first constructor argument, the position
                    // where readUserProperty passes its appId.
                    arrayList.add(new UserProperty(origin, propertyOrigin, name, timestamp, value));
                }
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2247), Logger2.wrapId(origin), e);
            j8.b();
            // On a database error the result depends on FeatureFlags.emptyResultOnError: an empty list
            // when it is on, null when it is off. Callers must handle both.
            if (!getSettings().isEnabled(origin, FeatureFlags.emptyResultOnError)) {
                return null;
            }
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the selection from filterName plus up to two optional arguments. Results are capped
     * at 1000 properties whose values can be read.
     */
    public final List readFilteredUserProperties(String filterName, String searchString, String limit) {
        Preconditions.checkNotEmpty(filterName);
        checkOnWorkerThread();
        checkInitialized();
        ArrayList arrayList = new ArrayList<>();
        Cursor cursor = null;
        String origin = searchString;
        try {
            ArrayList selectionArgs = new ArrayList<>(3);
            selectionArgs.add(filterName);
            StringBuilder stringBuilder = new StringBuilder(StringTable.get(2248));
            // Each non-empty optional argument appends exactly one selection fragment and one
            // bound argument, keeping the placeholders and the arguments aligned. With both empty,
            // only filterName is bound.
            if (!TextUtils.isEmpty(searchString)) {
                selectionArgs.add(searchString);
                stringBuilder.append(StringTable.get(2249));
            }
            if (!TextUtils.isEmpty(limit)) {
                // The third argument is bound with a StringTable suffix concatenated to it.
                selectionArgs.add(String.valueOf(limit).concat(StringTable.get(2250)));
                stringBuilder.append(StringTable.get(2251));
            }
            String[] args = (String[]) selectionArgs.toArray(new String[selectionArgs.size()]);
            cursor = getWritableDb().query(StringTable.get(2252), new String[]{StringTable.get(2253), StringTable.get(2254), StringTable.get(2255), StringTable.get(2256)}, stringBuilder.toString(), args, null, null, StringTable.get(2257), StringTable.get(2258));
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                // Rows past the first 1000 collected properties are dropped with an error log;
                // skipped NULL-value rows do not count toward the 1000.
                if (arrayList.size() >= 1000) {
                    getLog().error.logWith(Integer.valueOf(1000), StringTable.get(2259));
                    break;
                }
                String name = cursor.getString(0);
                long timestamp = cursor.getLong(1);
                Object value = readCursorValue(cursor, 2);
                // origin is reassigned on each row, so an error log shows the last row's origin,
                // or searchString if no row was read.
                origin = cursor.getString(3);
                if (value == null) {
                    getLog().error.logWith3(StringTable.get(2260), Logger2.wrapId(filterName), origin, limit);
                } else {
                    arrayList.add(new UserProperty(filterName, origin, name, timestamp, value));
                }
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2261), Logger2.wrapId(filterName), origin, e);
            j8.b();
            if (!getSettings().isEnabled(filterName, FeatureFlags.emptyResultOnError)) {
                return null;
            }
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs a caller-supplied selection against the conditional table and builds one
     * ConditionalEvent per row, up to 1000. The column positions match readConditionalProperty,
     * shifted by one for the leading app id.
     */
    public final List queryUserProperties(String selection, String[] selectionArgs) {
        checkOnWorkerThread();
        checkInitialized();
        ArrayList arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().query(StringTable.get(2262), new String[]{StringTable.get(2263), StringTable.get(2264), StringTable.get(2265), StringTable.get(2266), StringTable.get(2267), StringTable.get(2268), StringTable.get(2269), StringTable.get(2270), StringTable.get(2271), StringTable.get(2272), StringTable.get(2273), StringTable.get(2274), StringTable.get(2275)}, selection, selectionArgs, null, null, StringTable.get(2276), StringTable.get(2277));
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                // The 1000 cap applies even when the query's own limit would allow more rows.
                if (arrayList.size() >= 1000) {
                    getLog().error.logWith(Integer.valueOf(1000), StringTable.get(2278));
                    break;
                }
                String appId = cursor.getString(0);
                String origin = cursor.getString(1);
                String name = cursor.getString(2);
                Object value = readCursorValue(cursor, 3);
                // Any nonzero stored integer counts as true.
                boolean active = cursor.getInt(4) != 0;
                String triggerEventName = cursor.getString(5);
                long triggerTimeout = cursor.getLong(6);
                MeasurementUtils utils = getUtils();
                byte[] blob = cursor.getBlob(7);
                Parcelable.Creator<EventParcel> creator = EventParcel.CREATOR;
                // Blobs are turned back into EventParcel objects with EventParcel.CREATOR, the
                // reverse of the parcelToBytes calls in storeConditionalProperty.
                EventParcel timedOutEvent = (EventParcel) utils.unmarshal(blob, creator);
                long creationTimestamp = cursor.getLong(8);
                EventParcel triggeredEvent = (EventParcel) getUtils().unmarshal(cursor.getBlob(9), creator);
                long triggeredTimestamp = cursor.getLong(10);
                long timeToLive = cursor.getLong(11);
                EventParcel expiredEvent = (EventParcel) getUtils().unmarshal(cursor.getBlob(12), creator);
                // The triggered timestamp goes into the UserAttribute together with name, origin
                // and value, while the remaining fields go to the ConditionalEvent.
                UserAttribute userAttribute = new UserAttribute(name, origin, triggeredTimestamp, value);
                arrayList.add(new ConditionalEvent(appId, origin, userAttribute, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent));
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            // Errors always give an empty list here, whatever emptyResultOnError says, unlike the
            // user-property readers.
            getLog().error.logWith(e, StringTable.get(2279));
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps the Cursor's runtime column type to a Java value: FIELD_TYPE_INTEGER (1) gives Long,
     * FLOAT (2) gives Double and STRING (3) gives String. NULL (0), BLOB (4) and unknown types log
     * an error and return null, so callers must handle a null value.
     */
    public final Object readCursorValue(Cursor cursor, int index) {
        int type = cursor.getType(index);
        switch (type) {
            case 0:
                getLog().error.log(StringTable.get(2224));
                return null;
            case 1:
                return Long.valueOf(cursor.getLong(index));
            case 2:
                return Double.valueOf(cursor.getDouble(index));
            case 3:
                return cursor.getString(index);
            case 4:
                getLog().error.log(StringTable.get(2223));
                return null;
            default:
                getLog().error.logWith(Integer.valueOf(type), StringTable.get(2222));
                return null;
        }
    }

    /**
     * Removes the row matching appId and name, if there is one. Database errors are logged with
     * the formatted property name and not rethrown.
     */
    public final void deleteConditionalProperty(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        try {
            getWritableDb().delete(StringTable.get(2491), StringTable.get(2492), new String[]{appId, name});
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2493), Logger2.wrapId(appId), getNameFormatter().formatUserPropertyName(name), e);
        }
    }

    /**
     * Builds the selection and arguments the same way readFilteredUserProperties does and passes
     * them to queryUserProperties. The result is therefore a list of ConditionalEvent objects
     * capped at 1000, and an empty list on error.
     */
    public final List readUserPropertiesFiltered(String origin, String str, String str2) {
        Preconditions.checkNotEmpty(origin);
        checkOnWorkerThread();
        checkInitialized();
        ArrayList arrayList = new ArrayList<>(3);
        arrayList.add(origin);
        StringBuilder stringBuilder = new StringBuilder(StringTable.get(2451));
        // Each non-empty optional argument adds one fragment and one bound argument together, so
        // the placeholders always match the argument array.
        if (!TextUtils.isEmpty(str)) {
            arrayList.add(str);
            stringBuilder.append(StringTable.get(2452));
        }
        if (!TextUtils.isEmpty(str2)) {
            arrayList.add(String.valueOf(str2).concat(StringTable.get(2453)));
            stringBuilder.append(StringTable.get(2454));
        }
        String[] selectionArgs = (String[]) arrayList.toArray(new String[arrayList.size()]);
        return queryUserProperties(stringBuilder.toString(), selectionArgs);
    }

    /**
     * Deletes one property by appId and name. Errors are logged with the formatted name and
     * swallowed.
     */
    public final void deleteUserProperty(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        try {
            getWritableDb().delete(StringTable.get(2455), StringTable.get(2456), new String[]{appId, name});
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2457), Logger2.wrapId(appId), getNameFormatter().formatUserPropertyName(name), e);
        }
    }

    /**
     * When the app's row count exceeds a clamped maximum, issues one delete whose condition is
     * built from the given ids plus appId and that maximum. With a count at or under the maximum,
     * nothing is deleted.
     */
    public final void trimEvents(String appId, ArrayList eventIds) {
        Preconditions.checkNotEmpty(appId);
        checkInitialized();
        checkOnWorkerThread();
        SQLiteDatabase writableDb = getWritableDb();
        long countRows;
        try {
            // A failing count, including an empty result turned into an exception by countRows, is
            // logged and ends the method without deleting.
            countRows = countRows(StringTable.get(2458), new String[]{appId});
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2465), Logger2.wrapId(appId), e);
            return;
        }
        // The setting is clamped to 0..2000. Example: 5000 gives 2000, 300 stays 300, and -3 gives
        // 0.
        int min = Math.min(2000, getSettings().getInt(appId, FeatureFlags.maxEventRows));
        int max = Math.max(0, min);
        if (countRows <= max) {
            return;
        }
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < eventIds.size(); i++) {
            Integer num = (Integer) eventIds.get(i);
            // A single null id ends the method before the delete, so no rows are removed in that
            // case.
            if (num == null) {
                return;
            }
            arrayList.add(Integer.toString(num.intValue()));
        }
        String join = TextUtils.join(StringTable.get(2459), arrayList);
        String inClause = android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(join, 2), StringTable.get(2460), join, StringTable.get(2461));
        // The id list becomes one fragment, and that fragment is embedded in the final where
        // clause from StringTable.
        String where = android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(inClause, 140), StringTable.get(2462), inClause, StringTable.get(2463));
        // appId and the clamped maximum are the two bound arguments of that where clause.
        String[] strArr = new String[]{appId, Integer.toString(max)};
        // The delete sits outside any try, so its exceptions reach the caller, and its row count
        // is not returned.
        writableDb.delete(StringTable.get(2464), where, strArr);
    }

    /**
     * Deletes rows for the app under a limit argument and returns the number deleted, or 0 after a
     * logged database error.
     */
    public final long deleteOldEvents(String appId) {
        Preconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        checkInitialized();
        int deleted;
        try {
            SQLiteDatabase writableDb = getWritableDb();
            // The setting is clamped to 0..1000000 before binding. Example: 2000000 becomes
            // 1000000, and -5 becomes 0.
            String[] whereArgs = new String[]{appId, String.valueOf(Math.max(0, Math.min(1000000, getSettings().getInt(appId, FeatureFlags.maxRowsToKeep))))};
            deleted = writableDb.delete(StringTable.get(2466), StringTable.get(2467), whereArgs);
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2468), Logger2.wrapId(appId), e);
            return 0L;
        }
        return deleted;
    }

    /**
     * Reads one property by appId and name. It returns null when the row is missing or the query
     * fails.
     */
    public final UserProperty readUserProperty(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().query(StringTable.get(2469), new String[]{StringTable.get(2470), StringTable.get(2471), StringTable.get(2472)}, StringTable.get(2473), new String[]{appId, name}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            long timestamp = cursor.getLong(0);
            // The value may be null (NULL, blob or unknown type), and unlike readUserProperties
            // the object is still built and returned.
            Object value = readCursorValue(cursor, 1);
            String origin = cursor.getString(2);
            UserProperty userProperty = new UserProperty(appId, origin, name, timestamp, value);
            if (cursor.moveToNext()) {
                getLog().error.logWith(Logger2.wrapId(appId), StringTable.get(2474));
            }
            return userProperty;
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2475), Logger2.wrapId(appId), getNameFormatter().formatUserPropertyName(name), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads one conditional entry by appId and name, unmarshalling its three stored event parcels.
     * It returns null when the row is missing or on a database error.
     */
    public final ConditionalEvent readConditionalProperty(String appId, String name) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().query(StringTable.get(2476), new String[]{StringTable.get(2477), StringTable.get(2478), StringTable.get(2479), StringTable.get(2480), StringTable.get(2481), StringTable.get(2482), StringTable.get(2483), StringTable.get(2484), StringTable.get(2485), StringTable.get(2486), StringTable.get(2487)}, StringTable.get(2488), new String[]{appId, name}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            String origin = cursor.getString(0);
            Object value = readCursorValue(cursor, 1);
            boolean active = cursor.getInt(2) != 0;
            String triggerEventName = cursor.getString(3);
            long triggerTimeout = cursor.getLong(4);
            MeasurementUtils utils = getUtils();
            byte[] blob = cursor.getBlob(5);
            Parcelable.Creator<EventParcel> creator = EventParcel.CREATOR;
            EventParcel timedOutEvent = (EventParcel) utils.unmarshal(blob, creator);
            long creationTimestamp = cursor.getLong(6);
            EventParcel triggeredEvent = (EventParcel) getUtils().unmarshal(cursor.getBlob(7), creator);
            long triggeredTimestamp = cursor.getLong(8);
            long timeToLive = cursor.getLong(9);
            EventParcel expiredEvent = (EventParcel) getUtils().unmarshal(cursor.getBlob(10), creator);
            UserAttribute userAttribute = new UserAttribute(name, origin, triggeredTimestamp, value);
            ConditionalEvent conditionalEvent = new ConditionalEvent(appId, origin, userAttribute, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
            // Duplicate rows are logged with the formatted name, and the first row is still
            // returned.
            if (cursor.moveToNext()) {
                getLog().error.logWith2(StringTable.get(2489), Logger2.wrapId(appId), getNameFormatter().formatUserPropertyName(name));
            }
            return conditionalEvent;
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2490), Logger2.wrapId(appId), getNameFormatter().formatUserPropertyName(name), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Pair with commitTransaction and endTransaction2: begin, mark success, then end. Ending
     * without commitTransaction rolls the work back. The worker-thread check here is the one
     * inside getWritableDb.
     */
    public final void beginTransaction2() {
        checkInitialized();
        getWritableDb().beginTransaction();
    }

    /**
     * Call this in a finally after beginTransaction2; the transaction commits only if
     * commitTransaction ran first.
     */
    public final void endTransaction2() {
        checkInitialized();
        getWritableDb().endTransaction();
    }

    /**
     * Marks the open transaction successful without ending it; endTransaction2 must still follow.
     */
    public final void commitTransaction() {
        checkInitialized();
        getWritableDb().setTransactionSuccessful();
    }

    // Returns the counter value before the increment, or -1 when the row could not be written.
    public final long incrementUploadCount(String appId) {
        String query = StringTable.get(2506);
        Preconditions.checkNotEmpty(appId);
        String column = StringTable.get(2507);
        Preconditions.checkNotEmpty(column);
        checkOnWorkerThread();
        checkInitialized();
        SQLiteDatabase writableDb = getWritableDb();
        // The read and the update share one transaction. endTransaction in finally commits only
        // once setTransactionSuccessful has been reached, so each early return of -1 rolls back,
        // including a row inserted on first use.
        writableDb.beginTransaction();
        long result = 0L;
        try {
            int capacity = column.length() + 32;
            // -1 as the default marks a missing row and selects the first-use branch below.
            long count = queryLongOrDefault(new StringBuilder(capacity).append(query).toString(), new String[]{appId}, -1L);
            String table = StringTable.get(2508);
            String idColumn = StringTable.get(2509);
            // First use: a row is created with both counter columns at 0, and the count is treated
            // as 0.
            if (count == -1L) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(idColumn, appId);
                contentValues.put(column, Integer.valueOf(0));
                contentValues.put(StringTable.get(2510), Integer.valueOf(0));
                if (writableDb.insertWithOnConflict(table, null, contentValues, 5) == -1L) {
                    getLog().error.logWith2(StringTable.get(2511), Logger2.wrapId(appId), column);
                    return -1L;
                }
                count = 0L;
            }
            result = count;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(idColumn, appId);
            // Stores count + 1 and returns the old count. Example: stored 4 writes 5 and returns
            // 4, while a missing row is inserted, set to 1, and returns 0.
            contentValues2.put(column, Long.valueOf(1L + count));
            if (writableDb.update(table, contentValues2, StringTable.get(2512), new String[]{appId}) == 0L) {
                getLog().error.logWith2(StringTable.get(2513), Logger2.wrapId(appId), column);
                return -1L;
            }
            writableDb.setTransactionSuccessful();
            return count;
        } catch (SQLiteException e) {
            getLog().error.logWith3(StringTable.get(2514), Logger2.wrapId(appId), column, e);
            // On an exception the result is 0 if the failure came before result was assigned, and
            // otherwise the count read; either way nothing is committed.
            return result;
        } finally {
            writableDb.endTransaction();
        }
    }

    /**
     * Looks up one string by id, binding the id as text. It returns null with a verbose log when
     * no row matches, and null after a logged error.
     */
    public final String getStringById(long id) {
        checkOnWorkerThread();
        checkInitialized();
        Cursor cursor = null;
        try {
            cursor = getWritableDb().rawQuery(StringTable.get(2225), new String[]{String.valueOf(id)});
            if (!cursor.moveToFirst()) {
                getLog().verbose.log(StringTable.get(2226));
                return null;
            }
            return cursor.getString(0);
        } catch (SQLiteException e) {
            getLog().error.logWith(e, StringTable.get(2227));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads stored EventFilterProto blobs for appId and a key and groups them into lists by the
     * integer in column 0. Rows that fail to parse are logged and skipped.
     */
    public final Map readBatchedEvents(String appId, String batchKey) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(batchKey);
        ListMap result = new ListMap();
        SQLiteDatabase writableDb = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = writableDb.query(StringTable.get(2494), new String[]{StringTable.get(2495), StringTable.get(2496)}, StringTable.get(2497), new String[]{appId, batchKey}, null, null, null);
            if (!cursor.moveToFirst()) {
                // With no rows the result is Collections.emptyMap(), which is immutable; with rows
                // the result is the ListMap built below.
                return Collections.emptyMap();
            }
            do {
                byte[] blob = cursor.getBlob(1);
                com.google.android.gms.internal.measurement.EventFilterProto config;
                try {
                    config = (com.google.android.gms.internal.measurement.EventFilterProto) ((com.google.android.gms.internal.measurement.EventFilterBuilder) MeasurementUtils.parseInto(com.google.android.gms.internal.measurement.EventFilterProto.newBuilder(), blob)).e();
                } catch (IOException e) {
                    getLog().error.logWith2(StringTable.get(2498), Logger2.wrapId(appId), e);
                    // continue in the do-while moves to the next row, so one bad blob does not
                    // abort the whole load.
                    continue;
                }
                int i = cursor.getInt(0);
                // The first row for an integer key creates its list, and later rows with the same
                // key append to it in cursor order.
                List list = (List) result.getOrDefault(i, null);
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(i, list);
                }
                list.add(config);
            } while (cursor.moveToNext());
            return result;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2499), Logger2.wrapId(appId), e);
            j8.b();
            // A database error gives null or an empty map depending on FeatureFlags.emptyResultOnError.
            if (!getSettings().isEnabled(appId, FeatureFlags.emptyResultOnError)) {
                return null;
            }
            return Collections.emptyMap();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same grouping as readBatchedEvents, but it parses PropertyFilterProto blobs. Errors give
     * null or an empty map depending on emptyResultOnError.
     */
    public final Map readBatchedFilters(String appId, String batchKey) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(batchKey);
        ListMap result = new ListMap();
        SQLiteDatabase writableDb = getWritableDb();
        Cursor cursor = null;
        try {
            cursor = writableDb.query(StringTable.get(2500), new String[]{StringTable.get(2501), StringTable.get(2502)}, StringTable.get(2503), new String[]{appId, batchKey}, null, null, null);
            if (!cursor.moveToFirst()) {
                return Collections.emptyMap();
            }
            do {
                byte[] blob = cursor.getBlob(1);
                com.google.android.gms.internal.measurement.PropertyFilterProto filter;
                try {
                    filter = (com.google.android.gms.internal.measurement.PropertyFilterProto) ((com.google.android.gms.internal.measurement.PropertyFilterBuilder) MeasurementUtils.parseInto(com.google.android.gms.internal.measurement.PropertyFilterProto.newBuilder(), blob)).e();
                } catch (IOException e) {
                    getLog().error.logWith2(StringTable.get(2504), Logger2.wrapId(appId), e);
                    continue;
                }
                int i = cursor.getInt(0);
                List list = (List) result.getOrDefault(i, null);
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(i, list);
                }
                list.add(filter);
            } while (cursor.moveToNext());
            return result;
        } catch (SQLiteException e) {
            getLog().error.logWith2(StringTable.get(2505), Logger2.wrapId(appId), e);
            j8.b();
            if (!getSettings().isEnabled(appId, FeatureFlags.emptyResultOnError)) {
                return null;
            }
            return Collections.emptyMap();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Puts a property value into the single value column under its own type. Only String, Long and
     * Double are accepted.
     */
    public static void putValue(ContentValues values, Object paramValue) {
        String str = StringTable.get(2187);
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotNull(paramValue);
        // The value must already be boxed as one of these exact types: an Integer 5 or a Boolean
        // throws IllegalArgumentException instead of being widened.
        if (paramValue instanceof String) {
            values.put(str, (String) paramValue);
        } else if (paramValue instanceof Long) {
            values.put(str, (Long) paramValue);
        } else if (paramValue instanceof Double) {
            values.put(str, (Double) paramValue);
        } else {
            throw new IllegalArgumentException(StringTable.get(2188));
        }
    }

    /** Deletes the queued batches whose row ids are given (the ones an upload delivered). */
    public final int deleteBatches(List rowIds) {
        checkOnWorkerThread();
        checkInitialized();
        // An empty list returns 0 without touching the database, which also avoids building an
        // empty IN clause.
        if (rowIds.isEmpty()) {
            return 0;
        }
        String[] args = new String[rowIds.size()];
        // One placeholder is added per id, and the ids are bound as text arguments.
        StringBuilder where = new StringBuilder("rowid in (");
        for (int i = 0; i < args.length; i++) {
            // Example: row ids [7, 9] give "rowid in (?,?)" with arguments "7" and "9".
            args[i] = String.valueOf(rowIds.get(i));
            where.append(i == 0 ? "?" : ",?");
        }
        // The table entry is the same one readBatches queries, so the ids it returned address rows
        // in this table.
        return getWritableDb().delete(StringTable.get(2228), where.append(')').toString(), args);
    }
}
