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
        SQLiteStatement statement = database.compileStatement(this.sql);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
        SQLiteStatement second = database.compileStatement(StringTable.get(4235));
        try {
            second.execute();
        } finally {
            second.close();
        }
        return null;
    }
}
