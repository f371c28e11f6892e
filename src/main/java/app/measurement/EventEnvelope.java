/*
 * Holds either plain event values for conversion into an EventParcel (kind 0), or, for kind 1,
 * state that links events through an id parameter across calls. In applyTrigger, an event that has
 * the id and a name matching a set string is merged with its cached or stored source. Any other
 * event with an id becomes the new source and is saved with a remaining count. primary, secondary
 * and count carry that state from one call to the next.
 */
package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.proxy.StringTable;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.EventParamProto;
import text.Formatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EventEnvelope {
  // 0: plain event values, 1: trigger state bound to an owner
  public int kind;
  /**
   * For kind 1, primary caches the source EventProto and secondary caches its id. For kind 0, both
   * hold strings.
   */
  public Object primary;
  public Object secondary;
  public final Object source;
  /**
   * For kind 1, this is the remaining count: it is decremented on each matching event and saved
   * with the source.
   */
  public long count;

  public EventEnvelope(long count, Bundle source, String primary, String secondary)
  {
    this.kind = 0;
    this.primary = primary;
    this.secondary = secondary;
    this.source = source;
    this.count = count;
  }

  public EventEnvelope(AppContext2 owner)
  {
    this.kind = 1;
    this.source = owner;
  }

  public EventEnvelope(AppContext2 owner, int flags)
  {
    this(owner);
  }

  public final EventProto applyTrigger(EventProto event, String appId)
  {
    String namespace = event.z();
    List<EventParamProto> params = event.p();

    AppContext2 owner = (AppContext2) source;
    owner.ensureInitialized();
    String idParamName = StringTable.getString(114);
    // The id parameter links a follow-up event to a source. Without it, the event passes through
    // unchanged apart from being rebuilt.
    Long eventTimestamp = (Long) MeasurementUtils.getParamValue(event, idParamName);
    boolean hasId = (eventTimestamp != null);
    hasId = hasId && namespace.equals(StringTable.getString(115));
    if (hasId) {
      owner.ensureInitialized();
      namespace = (String) MeasurementUtils.getParamValue(event, StringTable.getString(116));
      if (TextUtils.isEmpty(namespace)) {
        owner.getLogger().warningLogger.logWithContext(eventTimestamp, StringTable.getString(117));
        return null;
      }
      // The database is read only when nothing is cached or the cached id differs. Example: ids 7,
      // 7, 9 cause reads for the first and third events only.
      if ((EventProto) primary == null || (Long) secondary == null || eventTimestamp.longValue() != ((Long) secondary).longValue()) {
        MeasurementDatabase database = owner.getDatabase();
        database.assertNotMainThread();
        database.assertInitialized();

        Pair condDb = null;
        {
          Cursor cursor = null;
          try {
            cursor = database.getWritableDb().rawQuery(
                StringTable.getString(118),
                new String[] { appId, String.valueOf(eventTimestamp) });
            if (!cursor.moveToFirst()) {
              database.getLogger().infoLogger.logMessage(StringTable.getString(119));
            } else {
              byte[] blob = cursor.getBlob(0);
              Long rowId = cursor.getLong(1);
              EventProto event2;
              try {
                event2 = (EventProto) ((EventBuilder) MeasurementUtils.parseInto(EventProto.G(), blob)).e();
                condDb = Pair.create(event2, rowId);
              } catch (IOException e) {
                // A parse failure leaves condDb null, so the event is dropped below, just as for a
                // missing row or a query error.
                database.getLogger().errorLogger.logWithError(StringTable.getString(120),
                    Logger2.sanitizeName(appId), eventTimestamp, e);
              }
            }
          } catch (SQLiteException sql) {
            database.getLogger().errorLogger.logWithContext(sql, StringTable.getString(121));
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }
        if (condDb != null && condDb.first != null) {
          this.primary = (EventProto) condDb.first;
          this.count = (Long) condDb.second;
          owner.ensureInitialized();

          Long param = (Long) MeasurementUtils.getParamValue((EventProto) this.primary, idParamName);

          secondary = param;
        } else {
          owner.getLogger().warningLogger.logWithArgs(StringTable.getString(126),
              namespace, eventTimestamp);
          return null;
        }
      }
      // Example: a stored count of 3 becomes 2 with an upsert on the first follow-up and 1 on the
      // second. On the third it reaches 0 and the delete runs for appId. The cache still holds the
      // source, so later follow-ups with that id go to -1, -2 and keep merging.
      count = count - 1;
      if (count <= 0) {
        MeasurementDatabase database = owner.getDatabase();
        database.assertNotMainThread();
        database.getLogger().infoLogger.logWithContext(appId,
            StringTable.getString(122));
        try {
          SQLiteDatabase wrappedDb = database.getWritableDb();
          wrappedDb.execSQL(
              StringTable.getString(123),
              new String[] { appId });
        } catch (SQLiteException sql) {
          database.getLogger().errorLogger.logWithContext(sql, StringTable.getString(124));
        }
      } else {
        owner.getDatabase().upsertBatch(appId, eventTimestamp, count, (EventProto) primary);
      }
      List<EventParamProto> newParams = new ArrayList<>();
      // A source parameter is copied only when the follow-up has none with the same name. Copied
      // parameters go before the follow-up's own.
      for (EventParamProto param : (List<EventParamProto>) ((EventProto) primary).p()) {
        owner.ensureInitialized();
        if (MeasurementUtils.findParam(event, param.v()) == null) {
          newParams.add(param);
        }
      }
      if (!newParams.isEmpty()) {
        newParams.addAll(params);
        params = newParams;
      } else {
        owner.getLogger().warningLogger.logWithContext(namespace, StringTable.getString(125));
      }
    } else if (eventTimestamp != null) {
      this.secondary = eventTimestamp;
      this.primary = event;

      owner.ensureInitialized();
      Long can = (Long) MeasurementUtils.getParamValue(event, StringTable.getString(127));
      // A missing count parameter is treated as 0. That only logs a warning and skips saving, but
      // the source is cached all the same.
      if (can == null) {
        can = Long.valueOf(0L);
      }
      this.count = can.longValue();
      if (count <= 0) {
        owner.getLogger().warningLogger.logWithContext(namespace, StringTable.getString(128));
      } else {
        owner.getDatabase().upsertBatch(appId, eventTimestamp, count, event);
      }
    }
    // Every non-null path ends here and rebuilds the event with the chosen name and parameter
    // list. For events that are not follow-ups, both are the event's own.
    EventBuilder builder = (EventBuilder) event.m();
    builder.j(namespace);
    if (builder.c) {
      builder.c();
      builder.c = false;
    }
    EventProto.s((EventProto) builder.b);
    if (builder.c) {
      builder.c();
      builder.c = false;
    }
    EventProto.v((EventProto) builder.b, params);
    return (EventProto) builder.e();
  }

  public final EventParcel toProperty() {
    // The bundle is wrapped in a new Bundle before being handed to the parcel.
    return new EventParcel((String) primary, new EventParams(new Bundle((Bundle) source)), (String) secondary, count);
  }

  @Override
  public final String toString()
  {
    switch (kind) {
      case 0:
        {
          String second = (String) this.secondary;
          String first = (String) this.primary;
          String bundleText = String.valueOf((Bundle) source);
          // The capacity only presizes the StringBuilder. The text is built from second, first and
          // the bundle.
          int length = android.support.v4.media.b_2.g(first, android.support.v4.media.b_2.g(second, 21));
          int capacity = bundleText.length() + length;
          return Formatter.appendAndBuild(new StringBuilder(capacity).append(StringTable.getString(129)).append(second)
              .append(StringTable.getString(130)).append(first), StringTable.getString(131), bundleText);
        }
      default:
        return super.toString();
    }
  }
}
