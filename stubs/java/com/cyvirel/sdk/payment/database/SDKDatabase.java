/*
 * Stand-in for the payment SDK's own SQLite database (the SDK is not served by any registry),
 * holding the synced data table.
 */
package com.cyvirel.sdk.payment.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvirel.sdk.payment.model.SyncableData;

public class SDKDatabase extends SQLiteOpenHelper {

    public SDKDatabase(Context context) {
        super(context, "payment_sdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(new SyncableData.SyncTable().getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
