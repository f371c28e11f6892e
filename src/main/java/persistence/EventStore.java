package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.storage.Clock;

import eventstore.StoreFunction;

import events.EncodingName;

import java.util.concurrent.TimeUnit;

/**
 * The SQLite store of the event runtime's events.
 */
public final class EventStore {
    /**
     * The default payload encoding of stored events. It stays null; its only reader
     * (CodecRegistry.apply) does not use the value.
     */
    public static final EncodingName ENCODING = null;

    public SQLiteOpenHelper schema;

    /** The wall clock the clean-up of old rows reads. */
    public final Clock clock = new Clock() {};

    /** Rows older than seven days are cleaned up. */
    public final StoreConfig config = new StoreConfig(TimeUnit.DAYS.toMillis(7));

    public SQLiteDatabase getDatabase() {
        return schema.getWritableDatabase();
    }

    /**
     * Runs function over cursor and returns its result; the cursor is closed afterwards, also when
     * the function throws.
     */
    public static Object mapCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
