package app.camera;

import android.database.sqlite.SQLiteDatabase;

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
        database.compileStatement(this.sql).execute();
        database.compileStatement(StringTable.get(4235)).execute();
        return null;
    }
}
