/*
 * Keeps typed binary records in one SQLite table reached through DatabaseHelper, and switches
 * itself off after a serious database failure. insertRecord, deleteExpired and clearTable call
 * checkThread, then get a connection from openDatabase, which returns null once databaseDisabled
 * is set. The two write methods run inside a transaction, retry only when the database is locked,
 * and close the connection after every attempt.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.SystemClock;

import app.proxy.StringTable;

public final class EventStore extends GuardedComponent {
    /**
     * Nothing in this class sets it back to false, so after one failure insertRecord and
     * deleteExpired return false at once.
     */
    public boolean databaseDisabled;

    public final DatabaseHelper dbHelper;

    public EventStore(AppContext context) {
        super(context);
        this.dbHelper = new DatabaseHelper(this, this.getContext(), StringTable.get(3327), 1);
    }

    /**
     * Returns column 0 of the first row, or -1 when there is none; the cursor is closed in finally
     * whenever the query returned one.
     */
    public static long queryFirstLong(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            cursor = database.query(StringTable.get(3328), new String[]{StringTable.get(3329)}, StringTable.get(3330),
                    new String[]{StringTable.get(3331)}, null, null, StringTable.get(3332), StringTable.get(3333));
            if(cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1L;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returning false lets GuardedComponent.initialize mark this store initialized and count it as
     * started.
     */
    @Override
    public final boolean shouldSkip() {
        return false;
    }

    /**
     * Returns true only after the row is committed; a null connection disables the store and
     * returns false without retrying.
     */
    public final boolean insertRecord(int type, byte[] data) {
        this.checkThread();
        if(this.databaseDisabled) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(StringTable.get(3334), Integer.valueOf(type));
        values.put(StringTable.get(3335), data);
        // retry up to five times, backing off while the database is locked
        int attempt = 0;
        // Locked attempts sleep 5, 25, 45, 65 and 85 ms in turn.
        int delay = 5;
        while(attempt < 5) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = this.openDatabase();
                if(database == null) {
                    this.databaseDisabled = true;
                    return false;
                }
                database.beginTransaction();
                cursor = database.rawQuery(StringTable.get(3336), null);
                long rowCount = 0L;
                if(cursor != null && cursor.moveToFirst()) {
                    rowCount = cursor.getLong(0);
                }
                String table = StringTable.get(3337);
                // make room once the row limit is reached
                if(rowCount >= 100000L) {
                    this.getLogger().error.log(StringTable.get(3338));
                    // With rowCount exactly 100000 this gives 1, which is passed as the delete's
                    // only selection argument.
                    long excess = 100000L - rowCount + 1L;
                    long deleted = database.delete(table, StringTable.get(3339), new String[]{Long.toString(excess)});
                    // A mismatch is only logged, with the expected, deleted and missing counts;
                    // the insert still proceeds.
                    if(deleted != excess) {
                        this.getLogger().error.logArgs(StringTable.get(3340), excess, deleted, excess - deleted);
                    }
                }
                database.insertOrThrow(table, null, values);
                database.setTransactionSuccessful();
                database.endTransaction();
                return true;
            } catch (SQLiteFullException e) {
                // The loop goes on, but the next attempt gets null from openDatabase and returns
                // false.
                this.getLogger().error.logArg(e, StringTable.get(3342));
                this.databaseDisabled = true;
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep(delay);
                delay += 20;
            } catch (SQLiteException e) {
                // Ending without setTransactionSuccessful rolls the transaction back before the
                // store is disabled.
                if(database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                this.getLogger().error.logArg(e, StringTable.get(3341));
                this.databaseDisabled = true;
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
                if(database != null) {
                    database.close();
                }
            }
            attempt++;
        }
        // Reached only when every attempt hit a locked database, which leaves the store enabled.
        Logger2 logger = this.getLogger();
        String message = StringTable.get(3343);
        logger.info.log(message);
        return false;
    }

    /**
     * Deletes all rows of one table without a transaction or retry; an SQLiteException is logged
     * but, unlike the write paths, does not disable the store.
     */
    public final void clearTable() {
        this.checkThread();

        try {
            SQLiteDatabase database = this.openDatabase();
            if(database == null) {
                return;
            }
            int deletedRows = database.delete(StringTable.get(3344), null, null);
            int count = deletedRows + 0;
            if(count > 0) {
                ErrorLogger infoLogger = this.getLogger().info;
                String message = StringTable.get(3345);
                infoLogger.logArg(count, message);
            }

        } catch (SQLiteException e) {
            Logger2 logger = this.getLogger();
            String message = StringTable.get(3346);
            logger.error.logArg(e, message);
        }
    }

    /**
     * Returns false without opening anything when the store is disabled or the database file named
     * by StringTable does not exist.
     */
    public final boolean deleteExpired() {
        String message = StringTable.get(3347);
        this.checkThread();
        if(this.databaseDisabled) {
            return false;
        }
        if(!this.getContext().getDatabasePath(StringTable.get(3348)).exists()) {
            return false;
        }
        // retry up to five times, backing off while the database is locked
        int delay = 5;
        for(int attempt = 0; attempt < 5; attempt++) {
            SQLiteDatabase database = null;
            try {
                database = this.openDatabase();
                if(database == null) {
                    this.databaseDisabled = true;
                    return false;
                }
                database.beginTransaction();
                // The delete uses a selection from StringTable with "3" as its single argument.
                database.delete(StringTable.get(3349), StringTable.get(3350), new String[]{Integer.toString(3)});
                database.setTransactionSuccessful();
                database.endTransaction();
                return true;
            } catch (SQLiteFullException e) {
                // Full and general SQLite errors share one message and both disable the store.
                this.getLogger().error.logArg(e, message);
                this.databaseDisabled = true;
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep(delay);
                delay += 20;
            } catch (SQLiteException e) {
                if(database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                this.getLogger().error.logArg(e, message);
                this.databaseDisabled = true;
            } finally {
                if(database != null) {
                    database.close();
                }
            }
        }
        Logger2 logger = this.getLogger();
        String failure = StringTable.get(3351);
        logger.warning.log(failure);
        return false;
    }

    /**
     * A null from the helper also disables the store, so the helper is not asked again.
     */
    public final SQLiteDatabase openDatabase() {
        if(this.databaseDisabled) {
            return null;
        } else {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            if(database == null) {
                this.databaseDisabled = true;
                database = null;
            }

            return database;
        }
    }
}
