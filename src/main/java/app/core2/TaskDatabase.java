/*
 * The fields change meaning with the constructor. In the AppContext form, insertEntry writes one
 * entry row and a row per map key into SQLite inside a single transaction. Each field name and
 * value is encrypted through KeystoreCipher first. In the no-argument form, lock is a monitor and
 * taskQueue an ArrayDeque, and submit, runNext and dispatch run tasks one after another in
 * submission order. The casts tie each method to its form, so the database methods need the
 * AppContext constructor and the task methods need the other one.
 */
package app.core2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.books.DatabaseHelper;
import app.books.Label;

import app.proxy.StringTable;

import app.push.AppContext;

import app.secure.KeystoreCipher;

import app.token.MultiTypeHolder;

import app.errors.CryptoException;

import runnables.TaskRunnable;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDatabase {
    /**
     * In the database form, this caches the open SQLiteDatabase; in the task form, it is the
     * monitor that guards taskQueue and running.
     */
    public Object lock;
    public Object databaseRef;
    /**
     * In the database form, this is the DatabaseHelper; in the task form, it is the queue of
     * QueuedTask waiting their turn.
     */
    public Object taskQueue;
    /**
     * In the task form, this is true while a task holds the turn; in the database form, it gates
     * insertEntry.
     */
    public boolean running;

    public TaskDatabase(AppContext appContext) {
        this.lock = null;
        this.taskQueue = null;
        this.databaseRef = null;
        this.running = false;
        // These replace the nulls set just above. running stays false, so insertEntry writes
        // nothing until the flag becomes true.
        this.taskQueue = new DatabaseHelper(appContext);
        this.databaseRef = new KeystoreCipher(appContext);
        this.running = false;
    }

    public final SQLiteDatabase getDatabase() {
        SQLiteDatabase database = (SQLiteDatabase) this.lock;
        // The helper is reopened only when nothing is cached or the cached database was closed, so
        // repeated calls reuse one connection.
        if (database == null || !database.isOpen()) {
            this.lock = ((DatabaseHelper) this.taskQueue).getWritableDatabase();
        }
        return (SQLiteDatabase) this.lock;
    }

    public final long insertEntry(String primaryValue, String entryType, String sharedKey, String extraValue, HashMap map) throws CryptoException {
        // Stays -1 when running is false or when the entry insert fails, since insert also signals
        // failure with -1.
        long result = -1;
        if (this.running) {
            SQLiteDatabase database = getDatabase();
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put(StringTable.get(19474), primaryValue);
                values.put(StringTable.get(19475), entryType);
                // This column always gets the same fixed string, whatever the arguments.
                values.put(StringTable.get(19476), StringTable.get(19477));
                values.put(StringTable.get(19473), sharedKey);
                values.put(StringTable.get(19478), extraValue);
                long entryId = database.insert(StringTable.get(19479), null, values);
                // False for the five listed entry types, true for all others
                boolean protect = !StringTable.get(19480).equals(entryType) && !StringTable.get(19481).equals(entryType) && !StringTable.get(19482).equals(entryType) && !StringTable.get(19483).equals(entryType) && !StringTable.get(19484).equals(entryType);
                // Field rows are written only once the entry row exists, because each stores
                // entryId as its link. A null map gives an entry with no fields.
                if (entryId != -1 && map != null) {
                    for (String key : (Set<String>) map.keySet()) {
                        ContentValues fieldValues = new ContentValues();
                        fieldValues.put(StringTable.get(19485), Long.valueOf(entryId));
                        fieldValues.put(StringTable.get(19473), sharedKey);
                        // Keys are lowercased, so keys that differ only in case are stored under
                        // the same name.
                        fieldValues.put(StringTable.get(19486), key.toLowerCase());
                        // Each encrypted field comes back in three parts. The first two are stored
                        // as strings. The byte array is Base64-encoded without line breaks and
                        // stored only when it is non-null.
                        MultiTypeHolder nameParts = ((KeystoreCipher) this.databaseRef).encryptField(((Label) map.get(key)).name, protect);
                        fieldValues.put(StringTable.get(19487), (String) nameParts.first);
                        fieldValues.put(StringTable.get(19488), (String) nameParts.second);
                        if (((byte[]) nameParts.third) != null) {
                            fieldValues.put(StringTable.get(19489), Base64.encodeToString((byte[]) nameParts.third, Base64.NO_WRAP));
                        }
                        MultiTypeHolder valueParts = ((KeystoreCipher) this.databaseRef).encryptField(((Label) map.get(key)).value, protect);
                        fieldValues.put(StringTable.get(19490), (String) valueParts.first);
                        fieldValues.put(StringTable.get(19491), (String) valueParts.second);
                        if (((byte[]) valueParts.third) != null) {
                            fieldValues.put(StringTable.get(19492), Base64.encodeToString((byte[]) valueParts.third, Base64.NO_WRAP));
                        }
                        database.insert(StringTable.get(19493), null, fieldValues);
                    }
                }
                // Reached only if nothing above threw. A CryptoException skips this line, so
                // endTransaction rolls back the entry and all its field rows.
                database.setTransactionSuccessful();
                result = entryId;
            } finally {
                database.endTransaction();
            }
        }
        return result;
    }

    // Runs the submitted tasks one at a time, in submission order
    public final void submit(Runnable runnable, Executor executor) {
        // If a task holds the turn, the new one joins the queue. Otherwise this caller sets
        // running and dispatches outside the lock, so executor work never runs while holding it.
        synchronized (this.lock) {
            if (this.running) {
                ((Queue) this.taskQueue).add(new QueuedTask(executor, runnable));
                return;
            }
            this.running = true;
        }
        dispatch(runnable, executor);
    }

    /**
     * Passes the turn on. An empty queue clears running, so the next submit dispatches directly;
     * otherwise the oldest queued task goes to its own executor.
     */
    public final void runNext() {
        QueuedTask next;
        synchronized (this.lock) {
            if (((Queue) this.taskQueue).isEmpty()) {
                this.running = false;
                return;
            }
            next = (QueuedTask) ((Queue) this.taskQueue).remove();
        }
        Executor executor = next.executor;
        dispatch(next.runnable, executor);
    }

    public final void dispatch(Runnable runnable, Executor executor) {
        // The runnable is wrapped together with this object and the value 6, all passed unchanged
        // to TaskRunnable.
        TaskRunnable task = new TaskRunnable(this, runnable, 6);
        try {
            executor.execute(task);
            return;
        } catch (RejectedExecutionException e) {
            runNext();
            return;
        }
    }

    public TaskDatabase() {
        // This form sets up task queuing; databaseRef gets an empty AtomicReference, and running
        // keeps its default of false.
        this.lock = new Object();
        this.taskQueue = new ArrayDeque();
        this.databaseRef = new AtomicReference();
    }
}
