/*
 * Stand-in for the payment SDK's synced data row (the SDK is not served by any registry): its
 * database id, its kind and its language.
 */
package com.cyvirel.sdk.payment.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvirel.sdk.base.db.phoenix.Table;

public class SyncableData {
    private Long databaseId;
    private final SyncType syncType;
    private final String language;

    public SyncableData(SyncType syncType, String language) {
        this.syncType = syncType;
        this.language = language;
    }

    public Long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(Long databaseId) {
        this.databaseId = databaseId;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public String getLanguage() {
        return language;
    }

    public static class SyncTable extends Table<Long, SyncableData> {
        public static final Table.Column COLUMN_TYPE_ID = new Table.Column("type_id");
        public static final Table.Column COLUMN_SUB_TYPE = new Table.Column("sub_type");
        public static final Table.Column COLUMN_VAR_TYPE = new Table.Column("var_type");
        public static final Table.Column COLUMN_LANGUAGE = new Table.Column("language");

        @Override
        public String getName() {
            return "sync_data";
        }

        @Override
        public String getCreateSql() {
            return "CREATE TABLE IF NOT EXISTS `sync_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`type_id` INTEGER, `sub_type` INTEGER, `var_type` INTEGER, `language` TEXT)";
        }

        @Override
        public ContentValues toValues(SyncableData object) {
            ContentValues values = new ContentValues();
            values.put("_id", object.getDatabaseId());
            values.put("type_id", object.getSyncType().getType());
            values.put("sub_type", object.getSyncType().getSubType());
            values.put("var_type", object.getSyncType().getVarType());
            values.put("language", object.getLanguage());
            return values;
        }

        @Override
        public SyncableData fromCursor(Cursor cursor) {
            SyncableData data = new SyncableData(new SyncType(
                    cursor.getInt(cursor.getColumnIndexOrThrow("type_id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("sub_type")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("var_type"))),
                    cursor.getString(cursor.getColumnIndexOrThrow("language")));
            data.setDatabaseId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            return data;
        }

        @Override
        public void setId(SyncableData object, long id) {
            object.setDatabaseId(id);
        }
    }
}
