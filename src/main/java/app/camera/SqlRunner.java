/*
 * Runs its stored SQL on the database passed to execute, then a second fixed statement from the
 * string table, compiling and closing each in turn, and returns null. A failure in the first
 * statement skips the second.
 */
package app.camera;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.proxy.StringTable;

import storage.DbHolder;
import storage.SqlTask;

import sync.DbLock;

public final class SqlRunner implements SqlTask {
    public final String sql;

    public SqlRunner(String str) {
        this.sql = str;
    }

    @Override // storage.SqlTask
    public final Object execute(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        DbLock dbLock = DbHolder.lock;
        try (SQLiteStatement statement = database.compileStatement(this.sql)) {
            statement.execute();
        }
        try (SQLiteStatement second = database.compileStatement(StringTable.get(4235))) {
            second.execute();
        }
        return null;
    }
}
