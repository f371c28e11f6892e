/*
 * Opens and checks SQLite stores for two owners, chosen by kind. Opening wraps SQLiteOpenHelper
 * with recovery: after a failed open it deletes the database file and tries once more. The
 * MeasurementDatabase path also backs off for an hour after a failure, with the time kept in the
 * owner's TimedCache. Every open re-runs schema verification table by table, and the create,
 * upgrade and downgrade hooks do no migration.
 */
package app.measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.XmlDbUtils;
import app.proxy.StringTable;
import app.storage.Clock;
import app.storage.MetricsHelper;
import messages.TimedCache;

/**
 * Schema version is fixed at 1. kind picks whether owner is treated as a MeasurementDatabase (0)
 * or an EventStore.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
  // 0: backed by MeasurementDatabase, otherwise by EventStore
  public final int kind;
  /**
   * The owner's runtime class must match kind. Every method casts it to MeasurementDatabase when
   * kind is 0 and to EventStore otherwise, so a mismatch throws ClassCastException on first use.
   */
  public final MetricsHelper owner;
 
  public DatabaseHelper(MetricsHelper owner, Context paramContext, String paramString, int kind)
  {
    super(paramContext, paramString, null, 1);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final SQLiteDatabase getWritableDatabase()
  {
    MetricsHelper appCtx = owner;
    switch (kind) {
      case 0:
        {
          TimedCache cache = ((MeasurementDatabase) appCtx).cache;
          // An open is tried only if no failure is recorded (lastFailureTime 0) or at least
          // 3,600,000 ms of elapsed realtime have passed since the last one. Example: a failure at
          // 10,000 ms refuses calls until 3,610,000 ms, where the difference reaches exactly
          // 3,600,000.
          if (cache.lastFailureTime == 0L || cache.clock.elapsedRealtime() - cache.lastFailureTime >= 3600000L) {
            try {
              return super.getWritableDatabase();
            } catch (SQLiteException e) {
              TimedCache trackerA = ((MeasurementDatabase) appCtx).cache;
              // The failure time is recorded before recovery starts, so if the retry below also
              // fails, later calls are refused for the next hour.
              trackerA.lastFailureTime = trackerA.clock.elapsedRealtime();
              ((MeasurementDatabase) appCtx).getLogger().errorLogger.logMessage(StringTable.getString(1771));
              Context context = ((MeasurementDatabase) appCtx).getContext();
              String dbname = StringTable.getString(1772);
              // The file is deleted so the retry creates a fresh database through onCreate. A
              // failed delete is only logged, and the retry still runs.
              if (!context.getDatabasePath(dbname).delete()) {
                ((MeasurementDatabase) appCtx).getLogger().errorLogger.logWithContext(dbname, StringTable.getString(1773));
              }
              try
              {
                SQLiteDatabase db = super.getWritableDatabase();
                TimedCache trackerB = ((MeasurementDatabase) appCtx).cache;
                // A successful retry clears the failure time, which lifts the back-off.
                trackerB.lastFailureTime = 0L;
                return db;
              } catch (SQLiteException retryError) {
                ((MeasurementDatabase) appCtx).getLogger().errorLogger.logWithContext(retryError, StringTable.getString(1774));
                // Unlike the EventStore path, a second failure here reaches the caller.
                throw retryError;
              }
            }
          }
          // Reached inside the back-off window: no open is tried and the caller gets an exception.
          throw new SQLiteException(StringTable.getString(1775));
        }
      default:
        {
          SQLiteDatabase db;
          try {
            db = super.getWritableDatabase();
          } catch (SQLiteDatabaseLockedException e) {
            throw e;
          } catch (SQLiteException e) {
            MetricsHelper helper = (EventStore) appCtx;
            helper.getLogger().errorLogger.logMessage(StringTable.getString(1776));
            Context context = helper.getContext();
            String dbname = StringTable.getString(1777);
            if (!context.getDatabasePath(dbname).delete()) {
              helper.getLogger().errorLogger.logWithContext(dbname, StringTable.getString(1778));
            }
            try {
              db = super.getWritableDatabase();
            } catch (SQLiteException retryError) {
              helper.getLogger().errorLogger.logWithContext(retryError, StringTable.getString(1779));
              // This path never throws after a failed retry. Callers get null and must check for
              // it.
              db = null;
            }
          }
          return db;
        }
    }
  }
  
  @Override
  public final void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    // Both branches make the same call on a newly created database. Only the cast of owner, and so
    // the logger used, differs.
    switch (kind) {
      case 0:
        XmlDbUtils.secureDatabaseFile(((MeasurementDatabase) this.owner).getLogger(), paramSQLiteDatabase);
        return;
      default:
        XmlDbUtils.secureDatabaseFile(((EventStore) this.owner).getLogger(), paramSQLiteDatabase);
        return;
    }
  }

  /**
   * This empty override replaces SQLiteOpenHelper's default, which throws on downgrade, so a file
   * with a higher version opens as it is.
   */
  @Override
  public final void onDowngrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion) {
  }
  
  @Override
  public final void onOpen(SQLiteDatabase paramSQLiteDatabase)
  {
    // Because onUpgrade has no migrations, tables are checked by verifySchema on every open:
    // fourteen calls for a MeasurementDatabase and one for an EventStore. Each call passes three
    // table strings plus either a column array from MeasurementDatabase or null.
    switch (kind) {
      case 0:
        {
          MetricsHelper measurementDb = (MeasurementDatabase) owner;
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1780),
              StringTable.getString(1781), StringTable.getString(1782),
              MeasurementDatabase.eventColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1783),
              StringTable.getString(1784), StringTable.getString(1785), null);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1786),
              StringTable.getString(1787), StringTable.getString(1788),
              MeasurementDatabase.scopeColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1789),
              StringTable.getString(1790), StringTable.getString(1791),
              MeasurementDatabase.measurementColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1792),
              StringTable.getString(1793), StringTable.getString(1794),
              MeasurementDatabase.sessionColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1795),
              StringTable.getString(1796), StringTable.getString(1797), null);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1798),
              StringTable.getString(1799), StringTable.getString(1800),
              MeasurementDatabase.appColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1801),
              StringTable.getString(1802), StringTable.getString(1803),
              MeasurementDatabase.userColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1804),
              StringTable.getString(1805), StringTable.getString(1806),
              MeasurementDatabase.batchColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1807),
              StringTable.getString(1808), StringTable.getString(1809), null);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1810),
              StringTable.getString(1811), StringTable.getString(1812),
              MeasurementDatabase.filterColumns);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1813),
              StringTable.getString(1814), StringTable.getString(1815), null);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1816),
              StringTable.getString(1817), StringTable.getString(1818), null);
          XmlDbUtils.verifySchema(measurementDb.getLogger(), paramSQLiteDatabase, StringTable.getString(1819),
              StringTable.getString(1820), StringTable.getString(1821), null);
          return;
        }
      default:
        XmlDbUtils.verifySchema(((EventStore) owner).getLogger(), paramSQLiteDatabase, StringTable.getString(1822),
            StringTable.getString(1823), StringTable.getString(1824), null);
        return;
    }
  }

  /**
   * With the version fixed at 1, SQLiteOpenHelper sends a new file (version 0) to onCreate and
   * calls no hook for a version-1 file, so this body does not run.
   */
  @Override
  public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int newVersion)
  {
  }
}
