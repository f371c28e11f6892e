/*
 * Turns one stored measurement bundle and its pending event rows into a finished bundle ready for
 * upload, all inside a single database transaction. processBatch finds a bundle key bounded by
 * maxTimestamp and, when set, by lastEventTime, then loads the bundle blob and its event rows into
 * a BatchEnvelope. Each event then passes through blocking, renaming, marker parameters, daily
 * limits, value and code checks, pairwise merging and summing. The bundle then gets an account
 * property, timestamp bounds, audience results from the shared ConsentManager in appInfo, optional
 * sampling and an updated app record. Finally it is saved, the consumed event rows are deleted and
 * the transaction commits. Every step runs on the worker thread, and the database helpers assert
 * this through ensureWorkerThread.
 */
package app.measurement;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import app.events.EventNameSource;
import app.proxy.StringTable;
import app.tasks.TaskExecutor;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.d8;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.l0;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.internal.measurement.y6;
import com.google.android.gms.internal.measurement.z4;
import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Prepares stored measurement bundles and their events for upload.
 */
public final class AppEventHandler implements EventHandlerCallback {
    public MeasurementDatabase database;
    public UploadScheduler eventStore;
    /**
     * Used as the audience evaluator after checkInitialized passes; processBatch overwrites its
     * appId, failedAudiences, states and both timestamps on every call, so it only ever holds
     * state for the batch currently being processed.
     */
    public ConsentManager appInfo;
    public ArrayList pendingList;
    /**
     * The limiter is built with 20 and this handler as its callback, and it is handed to
     * reportError when a blocked event has to be reported.
     */
    public final TaskExecutor eventLimiter = new TaskExecutor(20, this);
    /**
     * Supplies the feature flags, loggers, eventTools and nameFormatter used throughout
     * processBatch.
     */
    public final AppContext app;
    /**
     * processBatch reads this as a row-id bound named maxRowId; -1 means no bound, which selects
     * the shorter queries with fewer arguments.
     */
    public long lastEventTime;
    public final MeasurementUtils utils;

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
        getDatabase().beginTransaction();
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
                SQLiteDatabase sqlDb = db.writableDatabase();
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
                        LogChannel channel = db.logger().errorChannel();
                        String message = StringTable.get2(14984);
                        channel.logValue(Logger2.idOf(bundleAppId), message);
                        break readRows;
                    }
                    byte[] bundleData = cursor.getBlob(0);
                    b1_2 bundle;
                    try {
                        // mergeFrom throws IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        // A blob that fails to parse is logged and ends reading with an empty
                        // envelope. The transaction still commits and no row is deleted, so the
                        // same rows will be found again on the next call.
                        bundle = (b1_2) ((a1_2) MeasurementUtils.mergeFrom(b1_2.o0(), bundleData)).e();
                    } catch (IOException e) {
                        db.logger().errorChannel().logPair(StringTable.get2(14995), Logger2.idOf(bundleAppId), e);
                        break readRows;
                    }
                    // More than one matching bundle row only triggers a warning; the blob from the
                    // first row is the one used.
                    if (cursor.moveToNext()) {
                        LogChannel channel = db.logger().warnChannel();
                        String message = StringTable.get2(14985);
                        channel.logValue(Logger2.idOf(bundleAppId), message);
                    }
                    cursor.close();
                    // The bundle must be stored before any event is added, because every later
                    // step reads envelope.bundle and casts it to b1_2.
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
                        LogChannel channel = db.logger().warnChannel();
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
                        t0_2 eventBuilder;
                        try {
                            // mergeFrom throws IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            eventBuilder = (t0_2) MeasurementUtils.mergeFrom(u0_2.G(), eventData);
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
                        u0_2.r(eventTime, (u0_2) eventBuilder.b);
                        // A false return from addEvent ends reading early; only the events added
                        // so far go on to be processed in this batch.
                        if (!envelope.addEvent(rowId, (u0_2) eventBuilder.e())) {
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

            List pendingEvents = (List) envelope.events;
            // With no events there is nothing to prepare. Returning false while still committing
            // tells the caller that this pass found nothing to upload.
            if (pendingEvents == null || pendingEvents.isEmpty()) {
                getDatabase().setTransactionSuccessful();
                return false;
            }
            // bundleBuilder is a builder taken from the parsed bundle. The loop below appends
            // events to it one by one, so its event positions follow eventCount and not the
            // positions in envelope.events.
            a1_2 bundleBuilder = (a1_2) ((b1_2) envelope.bundle).m();
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.z((b1_2) bundleBuilder.b);
            // DEFERRED_SUM decides when summedValue is totalled: inside the event loop for
            // summedEventName events only, or in a second pass afterwards over every event that
            // carries summedParam.
            boolean deferredSum = appContext.flags().isEnabled(((b1_2) envelope.bundle).A1(), FeatureFlags.DEFERRED_SUM);
            // The merge state persists across loop passes. pendingFirst holds the latest unmerged
            // summedEventName event, pendingSecond the latest unmerged event of the second name.
            // Their indexes are eventCount values, meaning positions in bundleBuilder. Both are
            // cleared after a successful pairwise merge.
            int pendingSecondIndex = -1;
            boolean withinLimit = false;
            int eventCount = 0;
            t0_2 pendingFirst = null;
            t0_2 pendingSecond = null;
            int pendingFirstIndex = -1;
            long summedValue = 0L;
            String markerParam = StringTable.get2(14997);
            String summedParam = StringTable.get2(14998);
            String summedEventName = StringTable.get2(14999);

            for (int index = 0; index < ((List) envelope.events).size(); index++) {
                t0_2 event = (t0_2) ((u0_2) ((List) envelope.events).get(index)).m();
                // A blocked event is logged and skipped with continue. It is never appended to
                // bundleBuilder and never counted in eventCount, yet its row id stays in the
                // envelope and is deleted. An error goes through eventLimiter only when neither
                // setting equals enabledSettingValue and the event name is not overLimitParam.
                boolean blocked = getConfigStore().isEventBlocked(((b1_2) envelope.bundle).A1(), event.l());
                String overLimitParam = StringTable.get2(15000);
                if (blocked) {
                    appContext.logger().warnChannel().logPair(StringTable.get2(15001),
                            Logger2.idOf(((b1_2) envelope.bundle).A1()),
                            appContext.nameFormatter().formatEvent(event.l()));
                    boolean settingEnabled = enabledSettingValue.equals(getConfigStore()
                            .getSetting(((b1_2) envelope.bundle).A1(), StringTable.get2(15002)))
                            || enabledSettingValue.equals(getConfigStore()
                            .getSetting(((b1_2) envelope.bundle).A1(), StringTable.get2(15003)));
                    if (!settingEnabled && !overLimitParam.equals(event.l())) {
                        appContext.eventTools().reportError(eventLimiter, ((b1_2) envelope.bundle).A1(), 11,
                                StringTable.get2(15004), event.l(), 0);
                    }
                    continue;
                }

                y6.b();
                // The event is renamed to replacementEventName only when EVENT_RENAME is on and
                // the name equals EventNameSource.current(). The parameter scan that follows only
                // logs, and only at log level 5.
                if (appContext.flags().isEnabled(((b1_2) envelope.bundle).A1(), FeatureFlags.EVENT_RENAME)
                        && event.l().equals(EventNameSource.current())) {
                    event.j(replacementEventName);
                    appContext.logger().debugChannel().log(StringTable.get2(15005));
                    if (appContext.logger().isLoggable(5)) {
                        for (int p = 0; p < ((u0_2) event.b).x(); p++) {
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
                boolean specialEvent = getConfigStore().isSpecialEvent(((b1_2) envelope.bundle).A1(), event.l());
                String specialParam = StringTable.get2(15009);
                boolean addMarkers = specialEvent;
                if (!specialEvent) {
                    getEncoder();
                    String eventName = event.l();
                    b3.z_2.e(eventName);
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
                    for (int p = 0; p < ((u0_2) event.b).x(); p++) {
                        if (specialParam.equals(event.f(p).v())) {
                            w0_2 param = (w0_2) event.f(p).m();
                            param.g(1L);
                            event.h(p, (x0_2) param.e());
                            hasSpecialParam = true;
                        } else if (limitedParam.equals(event.f(p).v())) {
                            w0_2 param = (w0_2) event.f(p).m();
                            param.g(1L);
                            event.h(p, (x0_2) param.e());
                            hasLimitedParam = true;
                        }
                    }
                    if (!hasSpecialParam && specialEvent) {
                        LogChannel channel = appContext.logger().debugChannel();
                        String message = StringTable.get2(15014);
                        channel.logValue(appContext.nameFormatter().formatEvent(event.l()), message);
                        w0_2 param = x0_2.K();
                        param.h(specialParam);
                        param.g(1L);
                        event.i(param);
                    }
                    if (!hasLimitedParam) {
                        LogChannel channel = appContext.logger().debugChannel();
                        String message = StringTable.get2(15015);
                        channel.logValue(appContext.nameFormatter().formatEvent(event.l()), message);
                        w0_2 param = x0_2.K();
                        param.h(limitedParam);
                        param.g(1L);
                        event.i(param);
                    }
                    // limitedParam is removed when today's event count strictly exceeds
                    // DAILY_EVENTS_LIMIT. With a limit of 100, a count of 101 removes it and a
                    // count of 100 keeps it. withinLimit becomes true if any marked event in the
                    // batch stayed within the limit, and it is later passed to saveBundle.
                    long dailyEvents = getDatabase()
                            .getDailyCounts(nowMillis(), ((b1_2) envelope.bundle).A1(), false, true).events;
                    ConfigValues flags = appContext.flags();
                    String flagsAppId = ((b1_2) envelope.bundle).A1();
                    if (dailyEvents > flags.getLong(flagsAppId, FeatureFlags.DAILY_EVENTS_LIMIT)) {
                        removeParam(event, limitedParam);
                    } else {
                        withinLimit = true;
                    }
                    // This applies only to special events with tracked names when today's flagged
                    // count exceeds DAILY_FLAGGED_LIMIT. If overLimitParam is already present,
                    // event.k runs at specialIndex. Otherwise a clone of the specialParam entry,
                    // given overLimitParam and value 10, is written back at specialIndex. If there
                    // is no specialParam entry at all, only an error is logged.
                    if (EventNameRules.isTrackedName(event.l()) && specialEvent && getDatabase()
                            .getDailyCounts(nowMillis(), ((b1_2) envelope.bundle).A1(), true, false).flaggedEvents
                            > appContext.flags().getLong(((b1_2) envelope.bundle).A1(), FeatureFlags.DAILY_FLAGGED_LIMIT)) {
                        LogChannel channel = appContext.logger().warnChannel();
                        String message = StringTable.get2(15016);
                        channel.logValue(Logger2.idOf(((b1_2) envelope.bundle).A1()), message);
                        boolean hasOverLimitParam = false;
                        int specialIndex = -1;
                        t4_2 specialBuilder = null;
                        for (int p = 0; p < ((u0_2) event.b).x(); p++) {
                            x0_2 param = event.f(p);
                            if (specialParam.equals(param.v())) {
                                specialBuilder = (w0_2) param.m();
                                specialIndex = p;
                            } else if (overLimitParam.equals(param.v())) {
                                hasOverLimitParam = true;
                            }
                        }
                        if (hasOverLimitParam && specialBuilder != null) {
                            event.k(specialIndex);
                        } else if (specialBuilder != null) {
                            w0_2 replacement = (w0_2) specialBuilder.clone();
                            replacement.h(overLimitParam);
                            replacement.g(10L);
                            event.h(specialIndex, (x0_2) replacement.e());
                        } else {
                            LogChannel errorChannel = appContext.logger().errorChannel();
                            String errorMessage = StringTable.get2(15017);
                            errorChannel.logValue(Logger2.idOf(((b1_2) envelope.bundle).A1()), errorMessage);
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
                        if (valueParam.equals(((x0_2) params.get(p)).v())) {
                            valueIndex = p;
                        } else if (codeParam.equals(((x0_2) params.get(p)).v())) {
                            codeIndex = p;
                        }
                    }
                    if (valueIndex != -1) {
                        // A valueParam entry that fails both its C() and G() checks is dropped
                        // together with specialParam, and error parameter 18 is recorded against
                        // valueParam.
                        if (!((x0_2) params.get(valueIndex)).C() && !((x0_2) params.get(valueIndex)).G()) {
                            appContext.logger().alertChannel().log(StringTable.get2(15020));
                            event.k(valueIndex);
                            removeParam(event, specialParam);
                            addErrorParam(event, 18, valueParam);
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
                                String code = ((x0_2) params.get(codeIndex)).A();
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
                                addErrorParam(event, 19, codeParam);
                            }
                        }
                    }
                }

                boolean mergingEnabled = appContext.flags()
                        .isEnabled(((b1_2) envelope.bundle).A1(), FeatureFlags.EVENT_MERGING);
                // A summedEventName event without markerParam looks for a pendingSecond whose m()
                // value is within 1000 of its own. For example, 5000 against 5800 differs by 800
                // and a merge is tried, while 5000 against 6200 differs by 1200 and the event just
                // becomes pendingFirst. On success the merged clone replaces the builder entry at
                // pendingSecondIndex.
                if (mergingEnabled) {
                    if (summedEventName.equals(event.l())) {
                        getEncoder();
                        if (MeasurementUtils.findParam((u0_2) event.e(), markerParam) == null) {
                            if (pendingSecond != null && Math.abs(pendingSecond.m() - event.m()) <= 1000L) {
                                t0_2 merged = (t0_2) pendingSecond.clone();
                                if (tryMergeEvents(event, merged)) {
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
                        if (MeasurementUtils.findParam((u0_2) event.e(), summedParam) == null) {
                            if (pendingFirst != null && Math.abs(pendingFirst.m() - event.m()) <= 1000L) {
                                t0_2 merged = (t0_2) pendingFirst.clone();
                                if (tryMergeEvents(merged, event)) {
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
                    } else if (appContext.flags().isEnabled(((b1_2) envelope.bundle).A1(), FeatureFlags.EXTENDED_MERGING)
                            && StringTable.get2(15023).equals(event.l())) {
                        getEncoder();
                        if (MeasurementUtils.findParam((u0_2) event.e(), summedParam) == null
                                && pendingFirst != null && Math.abs(pendingFirst.m() - event.m()) <= 4000L) {
                            t0_2 merged = (t0_2) pendingFirst.clone();
                            combineEvents(merged, event);
                            b3.z_2.b(summedEventName.equals(merged.l()));
                            getEncoder();
                            x0_2 firstParam = MeasurementUtils.findParam((u0_2) merged.e(), firstMergedParam);
                            getEncoder();
                            x0_2 secondParam = MeasurementUtils.findParam((u0_2) merged.e(), secondMergedParam);
                            getEncoder();
                            x0_2 numericParam = MeasurementUtils.findParam((u0_2) merged.e(), StringTable.get2(15024));
                            String firstValue;
                            if (firstParam != null) {
                                firstValue = firstParam.A();
                            } else {
                                firstValue = defaultValue;
                            }
                            if (!TextUtils.isEmpty(firstValue)) {
                                getEncoder();
                                MeasurementUtils.putParam(event, firstMergedParam, firstValue);
                            }
                            String secondValue;
                            if (secondParam != null) {
                                secondValue = secondParam.A();
                            } else {
                                secondValue = defaultValue;
                            }
                            if (!TextUtils.isEmpty(secondValue)) {
                                getEncoder();
                                MeasurementUtils.putParam(event, secondMergedParam, secondValue);
                            }
                            if (numericParam != null) {
                                getEncoder();
                                MeasurementUtils.putParam(event, StringTable.get2(15025), numericParam.D());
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
                    if (((u0_2) event.b).x() == 0) {
                        LogChannel channel = appContext.logger().warnChannel();
                        String message = StringTable.get2(15026);
                        String channelAppId = ((b1_2) envelope.bundle).A1();
                        channel.logValue(Logger2.idOf(channelAppId), message);
                    } else {
                        getEncoder();
                        Long value = (Long) MeasurementUtils.paramValue((u0_2) event.e(), summedParam);
                        if (value != null) {
                            summedValue += value;
                        } else {
                            LogChannel channel = appContext.logger().warnChannel();
                            String message = StringTable.get2(15027);
                            String channelAppId = ((b1_2) envelope.bundle).A1();
                            channel.logValue(Logger2.idOf(channelAppId), message);
                        }
                    }
                }
                ((List) envelope.events).set(index, (u0_2) event.e());
                eventCount++;
                if (bundleBuilder.c) {
                    bundleBuilder.c();
                    bundleBuilder.c = false;
                }
                b1_2.u((b1_2) bundleBuilder.b, (u0_2) event.e());
            }

            // The deferred pass walks bundleBuilder positions. A summedEventName event carrying
            // markerParam is dropped and eventCount shrinks to match; position stays put so the
            // event that moves into the slot is examined next. Every other event with summedParam
            // adds its value only when it is positive: values 3, 0, -2 and 5 give 8.
            if (deferredSum) {
                int position = 0;
                while (position < eventCount) {
                    u0_2 storedEvent = ((b1_2) bundleBuilder.b).p(position);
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
                    x0_2 param = MeasurementUtils.findParam(storedEvent, summedParam);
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
            storeEvent(bundleBuilder, summedValue, false);
            // If any bundle event has triggerEventName, the removedPropertyName property is
            // deleted from the database for the app id given by bundleBuilder.n(). The same app id
            // is used by every later step.
            Iterator storedEvents = Collections.unmodifiableList(((b1_2) bundleBuilder.b).s0()).iterator();
            String triggerEventName = StringTable.get2(15028);
            boolean hasTriggerEvent = false;
            while (storedEvents.hasNext()) {
                if (triggerEventName.equals(((u0_2) storedEvents.next()).z())) {
                    hasTriggerEvent = true;
                    break;
                }
            }
            String removedPropertyName = StringTable.get2(15029);
            if (hasTriggerEvent) {
                getDatabase().deleteProperty(bundleBuilder.n(), removedPropertyName);
            }
            if (MeasurementUtils.indexOf(bundleBuilder, StringTable.get2(15030)) >= 0) {
                storeEvent(bundleBuilder, summedValue, true);
            } else {
                // When the second storeEvent call is not made, a removedPropertyName property
                // still in the bundle is removed from it and an error is logged.
                int propertyIndex = MeasurementUtils.indexOf(bundleBuilder, removedPropertyName);
                if (propertyIndex >= 0) {
                    bundleBuilder.k(propertyIndex);
                    LogChannel channel = appContext.logger().errorChannel();
                    String message = StringTable.get2(15031);
                    channel.logValue(Logger2.idOf(((b1_2) envelope.bundle).A1()), message);
                }
            }

            MeasurementUtils encoder = getEncoder();
            Logger2 encoderLogger = encoder.logger();
            Object owner = encoder.appContext;
            encoderLogger.debugChannel().log(StringTable.get2(15032));
            ConfigStore store = encoder.owner.configStore;
            checkInitialized(store);
            String storeAppId = bundleBuilder.n();
            store.ensureWorkerThread();
            // Account detection runs only when the app's settings exist and their y() check
            // passes, and when the app record allows an account check. Missing settings count as
            // disabled.
            l0 settings = store.getSettings(storeAppId);
            boolean settingsEnabled;
            if (settings == null) {
                settingsEnabled = false;
            } else {
                settingsEnabled = settings.y();
            }
            if (settingsEnabled) {
                AppRecord accountRecord = encoder.database().getAppRecord(bundleBuilder.n());
                if (accountRecord != null && accountRecord.accountCheckAllowed()) {
                    EnvironmentInfo environment = ((AppContext) owner).environment();
                    String accountType = StringTable.get2(15033);
                    environment.ensureWorkerThread();
                    environment.clock();
                    long now = System.currentTimeMillis();
                    // the cached account lookup is valid for one day
                    if (now - environment.accountsCheckedAt > 86400000L) {
                        environment.hasAccounts = null;
                    }
                    Boolean cachedHasAccounts = environment.hasAccounts;
                    boolean hasAccounts;
                    if (cachedHasAccounts != null) {
                        hasAccounts = cachedHasAccounts;
                    } else {
                        hasAccounts = false;
                        // When the permission check returns non-zero, no account query is made; a
                        // notice is logged and hasAccounts stays false.
                        if (s0.g_2.a(environment.context(), StringTable.get2(15034)) != 0) {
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
                                    environment.hasAccounts = Boolean.TRUE;
                                    environment.accountsCheckedAt = now;
                                    hasAccounts = true;
                                } else {
                                    Account[] otherAccounts = environment.accountManager.getAccountsByTypeAndFeatures(accountType,
                                            new String[]{StringTable.get2(15037)}, null, null).getResult();
                                    if (otherAccounts != null && otherAccounts.length > 0) {
                                        environment.hasAccounts = Boolean.TRUE;
                                        environment.accountsCheckedAt = now;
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
                            environment.accountsCheckedAt = now;
                            environment.hasAccounts = Boolean.FALSE;
                        }
                    }
                    // The account property is built with accountPropertyName, the environment's
                    // value and 1. It replaces the first existing property with the same name or,
                    // if there is none, is appended, so the bundle never holds two copies.
                    if (hasAccounts) {
                        encoder.logger().infoChannel().log(StringTable.get2(15039));
                        i1_2 propertyBuilder = j1_2.F();
                        propertyBuilder.f(accountPropertyName);
                        propertyBuilder.g(((AppContext) owner).environment().accountPropertyValue());
                        propertyBuilder.h(1L);
                        j1_2 property = (j1_2) propertyBuilder.e();
                        boolean replaced = false;
                        for (int p = 0; p < ((b1_2) bundleBuilder.b).J0(); p++) {
                            if (accountPropertyName.equals(((b1_2) bundleBuilder.b).b0(p).x())) {
                                if (bundleBuilder.c) {
                                    bundleBuilder.c();
                                    bundleBuilder.c = false;
                                }
                                b1_2.s((b1_2) bundleBuilder.b, p, property);
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            if (bundleBuilder.c) {
                                bundleBuilder.c();
                                bundleBuilder.c = false;
                            }
                            b1_2.v((b1_2) bundleBuilder.b, property);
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
            b1_2.e0((b1_2) bundleBuilder.b, Long.MAX_VALUE);
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            b1_2.v0((b1_2) bundleBuilder.b, Long.MIN_VALUE);
            for (int p = 0; p < ((b1_2) bundleBuilder.b).y0(); p++) {
                u0_2 storedEvent = ((b1_2) bundleBuilder.b).p(p);
                if (storedEvent.B() < ((b1_2) bundleBuilder.b).b1()) {
                    long time = storedEvent.B();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.e0((b1_2) bundleBuilder.b, time);
                }
                if (storedEvent.B() > ((b1_2) bundleBuilder.b).i1()) {
                    long time = storedEvent.B();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.v0((b1_2) bundleBuilder.b, time);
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
            // AudienceState is created, because those read appId, the timestamps and the shared
            // failedAudiences and states collections.
            checkInitialized(appInfo);
            ConsentManager evaluator = appInfo;
            String evaluatorAppId = bundleBuilder.n();
            List bundleEvents = Collections.unmodifiableList(((b1_2) bundleBuilder.b).s0());
            List bundleProperties = Collections.unmodifiableList(((b1_2) bundleBuilder.b).E0());
            Long minTimestamp = ((b1_2) bundleBuilder.b).b1();
            Long maxTimestampValue = ((b1_2) bundleBuilder.b).i1();
            String resultColumn = StringTable.get2(15040);
            b3.z_2.e(evaluatorAppId);
            b3.z_2.h(bundleEvents);
            b3.z_2.h(bundleProperties);
            evaluator.appId = evaluatorAppId;
            evaluator.failedAudiences = new HashSet<>();
            evaluator.states = new j0.b_2();
            evaluator.minTimestamp = minTimestamp;
            evaluator.maxTimestamp = maxTimestampValue;
            // This second scan for triggerEventName looks at the bundle as it stands after the
            // storeEvent calls. When the trigger is found, the flag column is set to 0 for every
            // row of this app; a database error is only logged.
            boolean hasTriggerInBundle = false;
            Iterator bundleEventIterator = bundleEvents.iterator();
            while (bundleEventIterator.hasNext()) {
                if (triggerEventName.equals(((u0_2) bundleEventIterator.next()).z())) {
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
                b3.z_2.e(resetAppId);
                ContentValues values = new ContentValues();
                values.put(StringTable.get2(15041), Integer.valueOf(0));
                try {
                    resetDb.writableDatabase().update(StringTable.get2(15042), values, StringTable.get2(15043),
                            new String[]{resetAppId});
                } catch (SQLiteException e) {
                    Logger2 resetLogger = resetDb.logger();
                    LoggedId loggedId = Logger2.idOf(resetAppId);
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
                b3.z_2.e(filterAppId);
                j0.b_2 grouped = new j0.b_2();
                SQLiteDatabase filterSql = filterDb.writableDatabase();
                Cursor filterCursor = null;
                try {
                    filterCursor = filterSql.query(StringTable.get2(15046), new String[]{audienceIdColumn, dataColumn},
                            StringTable.get2(15047), new String[]{filterAppId}, null, null, null);
                    if (!filterCursor.moveToFirst()) {
                        filtersByAudience = Collections.emptyMap();
                    } else {
                        do {
                            byte[] filterData = filterCursor.getBlob(1);
                            x_2 filter;
                            try {
                                // mergeFrom throws IOException without declaring it
                                if (false) {
                                    throw (IOException) null;
                                }
                                filter = (x_2) ((w_2) MeasurementUtils.mergeFrom(x_2.C(), filterData)).e();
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
            b3.z_2.e(resultsAppId);
            SQLiteDatabase resultsSql = resultsDb.writableDatabase();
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
                    savedResults = new j0.b_2();
                    do {
                        int audienceId = resultsCursor.getInt(0);
                        byte[] resultData = resultsCursor.getBlob(1);
                        f1_2 result;
                        try {
                            // mergeFrom throws IOException without declaring it
                            if (false) {
                                throw (IOException) null;
                            }
                            result = (f1_2) ((e1_2) MeasurementUtils.mergeFrom(f1_2.G(), resultData)).e();
                        } catch (IOException e) {
                            resultsDb.logger().errorLog.logTriple(StringTable.get2(15052), Logger2.idOf(resultsAppId),
                                    audienceId, e);
                            continue;
                        }
                        ((j0.j_2) savedResults).put(audienceId, result);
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
                    b3.z_2.e(sessionAppId);
                    j0.b_2 filteredResults = new j0.b_2();
                    currentResults = filteredResults;
                    if (!savedResults.isEmpty()) {
                        MeasurementDatabase sessionDb = evaluator.database();
                        sessionDb.ensureInitialized();
                        sessionDb.ensureWorkerThread();
                        b3.z_2.e(sessionAppId);
                        j0.b_2 sessionGrouped = new j0.b_2();
                        SQLiteDatabase sessionSql = sessionDb.writableDatabase();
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
                            f1_2 result = (f1_2) savedResults.get(audienceId);
                            List sessionIds = (List) sessionFilters.get(audienceId);
                            if (sessionIds != null && !sessionIds.isEmpty()) {
                                List remainingBits = evaluator.utils().withoutBits((z4) result.y(), sessionIds);
                                if (!remainingBits.isEmpty()) {
                                    t4_2 resultBuilder = (e1_2) result.m();
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    f1_2.v((f1_2) resultBuilder.b);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    f1_2.x((f1_2) resultBuilder.b, remainingBits);
                                    List remainingPrevious = evaluator.utils().withoutBits((z4) result.p(), sessionIds);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    f1_2.q((f1_2) resultBuilder.b);
                                    if (resultBuilder.c) {
                                        resultBuilder.c();
                                        resultBuilder.c = false;
                                    }
                                    f1_2.s((f1_2) resultBuilder.b, remainingPrevious);
                                    for (int p = 0; p < result.D(); p++) {
                                        if (sessionIds.contains(result.o(p).r())) {
                                            if (resultBuilder.c) {
                                                resultBuilder.c();
                                                resultBuilder.c = false;
                                            }
                                            f1_2.r((f1_2) resultBuilder.b, p);
                                        }
                                    }
                                    for (int p = 0; p < result.F(); p++) {
                                        if (sessionIds.contains(result.u(p).s())) {
                                            if (resultBuilder.c) {
                                                resultBuilder.c();
                                                resultBuilder.c = false;
                                            }
                                            f1_2.w((f1_2) resultBuilder.b, p);
                                        }
                                    }
                                    filteredResults.put(audienceId, (f1_2) resultBuilder.e());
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
                    f1_2 result = (f1_2) currentResults.get(audienceId);
                    BitSet currentBits = new BitSet();
                    BitSet previousBits = new BitSet();
                    j0.b_2 eventTimes = new j0.b_2();
                    if (result != null && result.D() != 0) {
                        for (s0_2 eventTime : (Iterable<s0_2>) result.C()) {
                            if (eventTime.q()) {
                                eventTimes.put(eventTime.r(), eventTime.s() ? Long.valueOf(eventTime.t()) : null);
                            }
                        }
                    }
                    j0.b_2 propertyTimes = new j0.b_2();
                    if (result != null && result.F() != 0) {
                        for (h1_2 propertyTime : (Iterable<h1_2>) result.E()) {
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
                            boolean previouslySet = MeasurementUtils.isBitSet((z4) result.p(), bit);
                            boolean keep;
                            if (previouslySet) {
                                Logger2 evaluatorLogger = evaluator.logger();
                                Integer loggedAudience = audienceId;
                                Integer loggedBit = bit;
                                evaluatorLogger.verboseLog.logPair(StringTable.get2(15056), loggedAudience, loggedBit);
                                previousBits.set(bit);
                                if (MeasurementUtils.isBitSet((z4) result.y(), bit)) {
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
                    // The AudienceState is built from the unfiltered saved result, while the
                    // bitsets and timing maps come from the session-filtered copy.
                    f1_2 savedResult = (f1_2) savedResults.get(audienceId);
                    if (timestampsEnabled && sessionScoped) {
                        List audienceFilters = (List) filtersByAudience.get(audienceId);
                        // Timing entries that already exist are replaced by the batch bound in
                        // seconds: the upper bound normally, the lower one when the filter's z()
                        // check passes. For example, a maxTimestamp of 90500 gives 90. No entries
                        // are added, and nothing changes when either bound is null.
                        if (audienceFilters != null && (evaluator.maxTimestamp != null && evaluator.minTimestamp != null)) {
                            for (x_2 filter : (List<x_2>) audienceFilters) {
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
                    AudienceState state = new AudienceState(evaluator, evaluator.appId, savedResult, currentBits,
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
                EventRewriter rewriter = new EventRewriter(evaluator, 0);
                j0.j_2 eventFiltersByName = new j0.b_2();
                for (u0_2 bundleEvent : (List<u0_2>) bundleEvents) {
                    u0_2 rewritten = rewriter.rewrite(bundleEvent, evaluator.appId);
                    if (rewritten != null) {
                        MeasurementDatabase statsDb = evaluator.database();
                        String statsAppId = evaluator.appId;
                        String rewrittenName = rewritten.z();
                        EventStats stats = statsDb.getEventStats(statsAppId, bundleEvent.z());
                        EventStats updatedStats;
                        if (stats == null) {
                            Logger2 statsLogger = statsDb.logger();
                            LoggedId loggedId = Logger2.idOf(statsAppId);
                            String formattedName = statsDb.names().formatEvent(rewrittenName);
                            statsLogger.warningLog.logPair(StringTable.get2(15058), loggedId, formattedName);
                            updatedStats = new EventStats(statsAppId, bundleEvent.z(), 1L, 1L, 1L, bundleEvent.B(), 0L,
                                    null, null, null, null);
                        } else {
                            updatedStats = new EventStats(stats.appId, stats.name, stats.count + 1L,
                                    stats.bundleCount + 1L, stats.totalCount + 1L, stats.lastTimestamp,
                                    stats.previousTimestamp, stats.lastSampledDay, stats.pendingTimestamp,
                                    stats.sampleRate, stats.fullDaySampled);
                        }
                        evaluator.database().saveEventStats(updatedStats);
                        long count = updatedStats.count;
                        String filterName = rewritten.z();
                        // Filters are loaded once per rewritten name and cached in
                        // eventFiltersByName for the rest of the batch. When EMPTY_RESULTS is off,
                        // a null lookup is replaced by an empty map, which means no audiences
                        // apply.
                        Map filters = (Map) eventFiltersByName.getOrDefault(filterName, null);
                        if (filters == null) {
                            filters = evaluator.database().loadEventFilters(evaluator.appId, filterName);
                            j8.b();
                            if (!evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.EMPTY_RESULTS) && filters == null) {
                                filters = new j0.b_2();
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
                                x_2 filter = (x_2) filterIterator.next();
                                FilterRunner runner = new FilterRunner(evaluator, evaluator.appId, audienceId, filter, 0);
                                passed = runner.evaluateEvent(evaluator.minTimestamp, evaluator.maxTimestamp, rewritten,
                                        count, updatedStats, evaluator.isFilterSeen(audienceId, filter.s()));
                                if (!passed) {
                                    evaluator.failedAudiences.add(audienceId);
                                    break;
                                }
                                evaluator.stateFor(audienceId).add(runner);
                            }
                            if (!passed) {
                                evaluator.failedAudiences.add(audienceId);
                            }
                        }
                    }
                }
            }
            if (!bundleProperties.isEmpty()) {
                j0.j_2 propertyFiltersByName = new j0.b_2();
                for (j1_2 bundleProperty : (List<j1_2>) bundleProperties) {
                    String propertyName = bundleProperty.x();
                    // Property filters are cached per property name in the same way as event
                    // filters.
                    Map filters = (Map) propertyFiltersByName.getOrDefault(propertyName, null);
                    if (filters == null) {
                        filters = evaluator.database().loadPropertyFilters(evaluator.appId, propertyName);
                        j8.b();
                        if (!evaluator.config().isFlagSet(evaluator.appId, FeatureFlags.EMPTY_RESULTS) && filters == null) {
                            filters = new j0.b_2();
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
                            d0_2 filter = (d0_2) filterIterator.next();
                            if (evaluator.logger().isLoggable(2)) {
                                Logger2 evaluatorLogger = evaluator.logger();
                                Integer loggedAudience = audienceId;
                                Integer loggedFilter = filter.p() ? Integer.valueOf(filter.q()) : null;
                                String formattedName = evaluator.names().formatProperty(filter.r());
                                evaluatorLogger.verboseLog.logTriple(StringTable.get2(15059), loggedAudience, loggedFilter,
                                        formattedName);
                                Logger2 detailLogger = evaluator.logger();
                                MeasurementUtils filterUtils = evaluator.utils();
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringTable.get2(15060));
                                if (filter.p()) {
                                    Integer filterId = filter.q();
                                    MeasurementUtils.appendField(builder, 0, StringTable.get2(15061), filterId);
                                }
                                String filterPropertyName = filterUtils.names().formatProperty(filter.r());
                                MeasurementUtils.appendField(builder, 0, StringTable.get2(15062), filterPropertyName);
                                String flagText = MeasurementUtils.describeFilterFlags(filter.t(), filter.u(), filter.w());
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
                                    evaluator.stateFor(audienceId).add(runner);
                                    continue;
                                }
                                evaluator.failedAudiences.add(audienceId);
                                break;
                            }
                            Logger2 evaluatorLogger = evaluator.logger();
                            LoggedId loggedId = Logger2.idOf(evaluator.appId);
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
            j0.g_2 remainingKeys = (j0.g_2) stateKeys;
            // The audiences still left are those with a state that never failed. Each builds its
            // result, which is collected for the bundle and written with conflict algorithm 5,
            // SQLiteDatabase's replace mode, so it overwrites the stored row for the same key. A
            // -1 return or a database error is only logged.
            remainingKeys.removeAll(failedAudiences);
            Iterator remainingIterator = remainingKeys.iterator();
            while (remainingIterator.hasNext()) {
                int audienceId = (Integer) remainingIterator.next();
                q0_2 audienceResult = ((AudienceState) evaluator.states.getOrDefault(audienceId, null)).build(audienceId);
                audienceResults.add(audienceResult);
                MeasurementDatabase saveDb = evaluator.database();
                String saveAppId = evaluator.appId;
                a4_2 resultData = audienceResult.u();
                saveDb.ensureInitialized();
                saveDb.ensureWorkerThread();
                b3.z_2.e(saveAppId);
                b3.z_2.h(resultData);
                byte[] bytes = resultData.b();
                ContentValues values = new ContentValues();
                values.put(StringTable.get2(15067), saveAppId);
                values.put(audienceIdColumn, Integer.valueOf(audienceId));
                values.put(resultColumn, bytes);
                try {
                    if (saveDb.writableDatabase().insertWithOnConflict(StringTable.get2(15068), null, values, 5) == -1L) {
                        LogChannel channel = saveDb.logger().errorLog;
                        String message = StringTable.get2(15069);
                        channel.logValue(Logger2.idOf(saveAppId), message);
                    }
                } catch (SQLiteException e) {
                    Logger2 saveLogger = saveDb.logger();
                    LoggedId loggedId = Logger2.idOf(saveAppId);
                    saveLogger.errorLog.logPair(StringTable.get2(15070), loggedId, e);
                }
            }
            if (bundleBuilder.c) {
                bundleBuilder.c();
                bundleBuilder.c = false;
            }
            // The audience results are attached to the bundle after every audience has been saved.
            b1_2.x0((b1_2) bundleBuilder.b, audienceResults);

            if (appContext.flags().isSamplingEnabled(((b1_2) envelope.bundle).A1())) {
                HashMap<String, EventStats> statsByName = new HashMap<>();
                ArrayList keptEvents = new ArrayList<>();
                Random random = appContext.eventTools().random();
                for (int p = 0; p < ((b1_2) bundleBuilder.b).y0(); p++) {
                    t0_2 sampledEvent = (t0_2) ((b1_2) bundleBuilder.b).p(p).m();
                    boolean sampleMarker = sampledEvent.l().equals(StringTable.get2(15071));
                    String fullDayParam = StringTable.get2(15072);
                    String sampleRateParam = StringTable.get2(15073);
                    // For a sample-marker event, the stats are looked up by the name stored in its
                    // 15074 parameter and cached in statsByName. It is kept only while those stats
                    // have no pendingTimestamp, and it is tagged with the sample rate when that
                    // rate is above 1 and with fullDayParam when fullDaySampled is true.
                    if (sampleMarker) {
                        getEncoder();
                        String originalName = (String) MeasurementUtils.paramValue((u0_2) sampledEvent.e(),
                                StringTable.get2(15074));
                        EventStats stats = statsByName.get(originalName);
                        if (stats == null) {
                            stats = getDatabase().getEventStats(((b1_2) envelope.bundle).A1(), originalName);
                            statsByName.put(originalName, stats);
                        }
                        Long pendingTimestamp = stats.pendingTimestamp;
                        Long sampleRate = stats.sampleRate;
                        if (pendingTimestamp == null) {
                            if (sampleRate > 1L) {
                                getEncoder();
                                MeasurementUtils.putParam(sampledEvent, sampleRateParam, sampleRate);
                            }
                            Boolean fullDaySampled = stats.fullDaySampled;
                            if (fullDaySampled != null && fullDaySampled) {
                                getEncoder();
                                MeasurementUtils.putParam(sampledEvent, fullDayParam, 1L);
                            }
                            keptEvents.add((u0_2) sampledEvent.e());
                        }
                    } else {
                        long offsetMinutes = getConfigStore().getTimezoneOffset(((b1_2) envelope.bundle).A1());
                        appContext.eventTools();
                        long eventTime = sampledEvent.m();
                        long offsetMillis = offsetMinutes * 60000L;
                        // The day number includes the timezone offset. An offset of 120 minutes
                        // adds 7,200,000 ms, so an eventTime of 86,000,000 gives 93,200,000 /
                        // 86,400,000 = day 1, while with no offset it would be day 0.
                        long day = (eventTime + offsetMillis) / 86400000L;
                        u0_2 builtEvent = (u0_2) sampledEvent.e();
                        String forcedParam = StringTable.get2(15075);
                        Long one = 1L;
                        boolean forced = false;
                        // An event whose forcedParam equals 1 is given a rate of 1 and is always
                        // kept, bypassing the configured sample rate.
                        if (!TextUtils.isEmpty(forcedParam) && one != null) {
                            Iterator paramIterator = builtEvent.p().iterator();
                            while (paramIterator.hasNext()) {
                                x0_2 param = (x0_2) paramIterator.next();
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
                            rate = getConfigStore().getSampleRate(((b1_2) envelope.bundle).A1(), sampledEvent.l());
                        } else {
                            rate = 1;
                        }
                        if (rate > 0) {
                            EventStats stats = statsByName.get(sampledEvent.l());
                            if (stats == null) {
                                stats = getDatabase().getEventStats(((b1_2) envelope.bundle).A1(), sampledEvent.l());
                                if (stats == null) {
                                    appContext.logger().warnChannel().logPair(StringTable.get2(15077),
                                            ((b1_2) envelope.bundle).A1(), sampledEvent.l());
                                    stats = new EventStats(((b1_2) envelope.bundle).A1(), sampledEvent.l(), 1L, 1L, 1L,
                                            sampledEvent.m(), 0L, null, null, null, null);
                                }
                            }
                            getEncoder();
                            Long sampledTimestamp = (Long) MeasurementUtils.paramValue((u0_2) sampledEvent.e(),
                                    StringTable.get2(15078));
                            boolean hasSampledTimestamp = sampledTimestamp != null;
                            // A rate of 1 keeps the event. Any sample info saved in its stats is
                            // cleared only when the event carries a sampled timestamp.
                            if (rate == 1) {
                                keptEvents.add((u0_2) sampledEvent.e());
                                if (hasSampledTimestamp && (stats.pendingTimestamp != null
                                        || (stats.sampleRate != null || stats.fullDaySampled != null))) {
                                    EventStats cleared = stats.withSampleInfo(null, null, null);
                                    statsByName.put(sampledEvent.l(), cleared);
                                }
                            } else if (random.nextInt(rate) == 0) {
                                getEncoder();
                                long rateValue = rate;
                                MeasurementUtils.putParam(sampledEvent, sampleRateParam, rateValue);
                                keptEvents.add((u0_2) sampledEvent.e());
                                if (hasSampledTimestamp) {
                                    stats = stats.withSampleInfo(null, rateValue, null);
                                }
                                statsByName.put(sampledEvent.l(), stats.withSampled(sampledEvent.m(), day));
                            } else {
                                Long lastSampledDay = stats.lastSampledDay;
                                long lastDay;
                                if (lastSampledDay != null) {
                                    lastDay = lastSampledDay;
                                } else {
                                    appContext.eventTools();
                                    lastDay = (offsetMillis + sampledEvent.n()) / 86400000L;
                                }
                                // An event that loses the random draw is still kept, tagged with
                                // fullDayParam and its rate, when it is the first one seen on a
                                // new day. Otherwise it is dropped, and a sampled timestamp is
                                // recorded as pending.
                                if (lastDay != day) {
                                    getEncoder();
                                    MeasurementUtils.putParam(sampledEvent, fullDayParam, 1L);
                                    getEncoder();
                                    long rateValue = rate;
                                    MeasurementUtils.putParam(sampledEvent, sampleRateParam, rateValue);
                                    keptEvents.add((u0_2) sampledEvent.e());
                                    if (hasSampledTimestamp) {
                                        stats = stats.withSampleInfo(null, rateValue, Boolean.TRUE);
                                    }
                                    statsByName.put(sampledEvent.l(), stats.withSampled(sampledEvent.m(), day));
                                } else if (hasSampledTimestamp) {
                                    statsByName.put(sampledEvent.l(), stats.withSampleInfo(sampledTimestamp, null, null));
                                }
                            }
                        } else {
                            // A rate of 0 or less only logs a warning, and the event is kept
                            // without any sampling.
                            appContext.logger().warnChannel().logPair(StringTable.get2(15076), sampledEvent.l(), rate);
                            keptEvents.add((u0_2) sampledEvent.e());
                        }
                    }
                    // Every event is written back with the parameters added above, whether kept or
                    // not. When fewer were kept, the bundle's events are then replaced by
                    // keptEvents, and the updated stats are saved.
                    bundleBuilder.f(p, sampledEvent);
                }
                if (keptEvents.size() < ((b1_2) bundleBuilder.b).y0()) {
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.z((b1_2) bundleBuilder.b);
                    bundleBuilder.h(keptEvents);
                }
                for (Map.Entry<String, EventStats> entry : statsByName.entrySet()) {
                    getDatabase().saveEventStats(entry.getValue());
                }
            }

            String finalAppId = ((b1_2) envelope.bundle).A1();
            AppRecord record = getDatabase().getAppRecord(finalAppId);
            if (record == null) {
                LogChannel channel = appContext.logger().errorChannel();
                String message = StringTable.get2(15079);
                channel.logValue(Logger2.idOf(((b1_2) envelope.bundle).A1()), message);
            } else {
                AppContext recordApp = record.app;
                // The app record is updated only when the bundle still has events. A current
                // timestamp of 0 falls back to the previous one: previous 500 and current 0 put
                // 500 in both fields. When both are 0, bundleBuilder.m() and bundleBuilder.l() are
                // called instead.
                if (((b1_2) bundleBuilder.b).y0() > 0) {
                    WorkerThread worker = recordApp.worker;
                    AppContext.requireInitialized(worker);
                    worker.ensureWorkerThread();
                    long timestamp = record.previousTimestamp;
                    if (timestamp != 0L) {
                        if (bundleBuilder.c) {
                            bundleBuilder.c();
                            bundleBuilder.c = false;
                        }
                        b1_2.H0((b1_2) bundleBuilder.b, timestamp);
                    } else {
                        bundleBuilder.m();
                    }
                    WorkerThread secondWorker = recordApp.worker;
                    AppContext.requireInitialized(secondWorker);
                    secondWorker.ensureWorkerThread();
                    long currentTimestamp = record.currentTimestamp;
                    if (currentTimestamp != 0L) {
                        timestamp = currentTimestamp;
                    }
                    if (timestamp != 0L) {
                        if (bundleBuilder.c) {
                            bundleBuilder.c();
                            bundleBuilder.c = false;
                        }
                        b1_2.B0((b1_2) bundleBuilder.b, timestamp);
                    } else {
                        bundleBuilder.l();
                    }
                    WorkerThread thirdWorker = recordApp.worker;
                    AppContext.requireInitialized(thirdWorker);
                    thirdWorker.ensureWorkerThread();
                    // The sequence wraps to 0 once it would exceed Integer.MAX_VALUE, so
                    // 2147483647 plus 1 gives 0 along with a warning. This keeps the int cast
                    // below exact.
                    long sequence = record.bundleSequence + 1L;
                    if (sequence > 2147483647L) {
                        Logger2 recordLogger = recordApp.log;
                        AppContext.requireInitialized(recordLogger);
                        LoggedId loggedId = Logger2.idOf(record.appId);
                        recordLogger.warningLog.logValue(loggedId, StringTable.get2(15080));
                        sequence = 0L;
                    }
                    record.dirty = true;
                    record.bundleSequence = sequence;
                    WorkerThread fourthWorker = recordApp.worker;
                    AppContext.requireInitialized(fourthWorker);
                    fourthWorker.ensureWorkerThread();
                    int sequenceNumber = (int) record.bundleSequence;
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.G0((b1_2) bundleBuilder.b, sequenceNumber);
                    // The record takes the bundle's final bounds and its linked id. Marking it
                    // dirty before saveAppRecord records that it has changed.
                    record.setMinTimestamp(((b1_2) bundleBuilder.b).b1());
                    record.setMaxTimestamp(((b1_2) bundleBuilder.b).i1());
                    String linkedId = record.getLinkedId();
                    if (linkedId != null) {
                        bundleBuilder.p(linkedId);
                    } else {
                        bundleBuilder.r();
                    }
                    getDatabase().saveAppRecord(record);
                }
            }

            // The settings value comes from the app settings when their r() check passes, or is -1
            // when the bundle's M() value is empty. Otherwise a warning is logged and no value is
            // set. A bundle left with no events after blocking or sampling is not saved, but its
            // rows are still deleted.
            if (((b1_2) bundleBuilder.b).y0() > 0) {
                l0 bundleSettings = getConfigStore().getSettings(((b1_2) envelope.bundle).A1());
                if (bundleSettings != null && bundleSettings.r()) {
                    long settingsValue = bundleSettings.s();
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.Y0((b1_2) bundleBuilder.b, settingsValue);
                } else if (TextUtils.isEmpty(((b1_2) envelope.bundle).M())) {
                    if (bundleBuilder.c) {
                        bundleBuilder.c();
                        bundleBuilder.c = false;
                    }
                    b1_2.Y0((b1_2) bundleBuilder.b, -1L);
                } else {
                    LogChannel channel = appContext.logger().warnChannel();
                    String message = StringTable.get2(15081);
                    channel.logValue(Logger2.idOf(((b1_2) envelope.bundle).A1()), message);
                }
                getDatabase().saveBundle((b1_2) bundleBuilder.e(), withinLimit);
            }
            MeasurementDatabase deleteDb = getDatabase();
            List rowIds = (List) envelope.rowIds;
            b3.z_2.h(rowIds);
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
            int deleted = deleteDb.writableDatabase().delete(StringTable.get2(15085), where.toString(), null);
            if (deleted != rowIds.size()) {
                deleteDb.logger().errorChannel().logPair(StringTable.get2(15086), deleted, rowIds.size());
            }
            MeasurementDatabase cleanupDb = getDatabase();
            SQLiteDatabase cleanupSql = cleanupDb.writableDatabase();
            try {
                // The cleanup statement takes the app id twice, and a failure is only logged, so
                // it cannot stop the batch from committing.
                cleanupSql.execSQL(StringTable.get2(15087), new String[]{finalAppId, finalAppId});
            } catch (SQLiteException e) {
                cleanupDb.logger().errorChannel().logPair(StringTable.get2(15088), Logger2.idOf(finalAppId), e);
            }
            // Returning true tells the caller a batch was prepared and that another pass may find
            // more rows.
            getDatabase().setTransactionSuccessful();
            return true;
        } finally {
            getDatabase().endTransaction();
        }
    }
}
