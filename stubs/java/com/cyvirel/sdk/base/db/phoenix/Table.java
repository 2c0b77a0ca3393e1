/*
 * Stand-in for the payment SDK's table description (the SDK is not served by any registry): a
 * table's name, its key column, and how a row maps to an object and back.
 */
package com.cyvirel.sdk.base.db.phoenix;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class Table<K, T> {

    public abstract String getName();

    public abstract String getCreateSql();

    public abstract ContentValues toValues(T object);

    public abstract T fromCursor(Cursor cursor);

    public abstract void setId(T object, long id);

    public static class Column {
        private final String name;

        public Column(String name) {
            this.name = name;
        }

        public Condition isEqualTo(Object value) {
            return new Condition("`" + name + "` = ?", new String[]{String.valueOf(value)});
        }
    }

    // A WHERE clause with its arguments, always passed as parameters
    public static class Condition {
        final String sql;
        final String[] args;

        Condition(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }

        public Condition and(Condition other) {
            String[] all = new String[args.length + other.args.length];
            System.arraycopy(args, 0, all, 0, args.length);
            System.arraycopy(other.args, 0, all, args.length, other.args.length);
            return new Condition("(" + sql + ") AND (" + other.sql + ")", all);
        }

        public String getSql() {
            return sql;
        }

        public String[] getArgs() {
            return args;
        }
    }
}
