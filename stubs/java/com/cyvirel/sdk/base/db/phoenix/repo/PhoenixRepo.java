/*
 * Stand-in for the payment SDK's repository base (the SDK is not served by any registry): rows of
 * one table of an SQLite database, written by key and read back by condition.
 */
package com.cyvirel.sdk.base.db.phoenix.repo;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvirel.sdk.base.db.phoenix.Table;

public abstract class PhoenixRepo<K, T> {

    private final SQLiteOpenHelper database;
    private final Table<K, T> table;

    protected PhoenixRepo(SQLiteOpenHelper database, Table<K, T> table) {
        this.database = database;
        this.table = table;
    }

    // A row with the same key is replaced; the object gets the key the row was stored under
    public void createOrUpdate(T object) throws SQLException {
        long id = database.getWritableDatabase().insertWithOnConflict(table.getName(), null,
                table.toValues(object), SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1)
            throw new SQLException("Could not store a row in " + table.getName());
        table.setId(object, id);
    }

    public SQLiteDatabase getReadableDatabase() {
        return database.getReadableDatabase();
    }

    public Query query() {
        return new Query();
    }

    public class Query {
        private Table.Condition condition;

        public Query where(Table.Condition condition) {
            this.condition = condition;
            return this;
        }

        // The first matching row, or null when none matches
        public T findFirst(SQLiteDatabase db) {
            try (Cursor cursor = db.query(table.getName(), null,
                    condition == null ? null : condition.getSql(),
                    condition == null ? null : condition.getArgs(), null, null, null, "1")) {
                return cursor.moveToFirst() ? table.fromCursor(cursor) : null;
            }
        }
    }
}
