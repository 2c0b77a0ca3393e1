/*
 * Stores SyncableData rows in the SDK database through the PhoenixRepo base, keyed by a Long id. A
 * row is identified by its sync type, sub type, var type and language together. createOrUpdate
 * looks that combination up first, so that a save of a matching object carries the stored row's id
 * into the base save.
 */
package com.cyvirel.sdk.payment.repo;

import android.content.Context;
import android.database.SQLException;
import androidx.annotation.NonNull;

import com.cyvirel.sdk.base.db.phoenix.repo.PhoenixRepo;
import com.cyvirel.sdk.payment.database.SDKDatabase;
import com.cyvirel.sdk.payment.model.SyncType;
import com.cyvirel.sdk.payment.model.SyncableData;

public final class SyncRepo extends PhoenixRepo<Long, SyncableData> {

    public SyncRepo(Context context) {
        super(new SDKDatabase(context), new SyncableData.SyncTable());
    }

    @Override
    public void createOrUpdate(@NonNull SyncableData object) throws SQLException {
        // The lookup uses the object's own sync type and language, so two objects that differ only
        // in language are kept as separate rows.
        SyncableData found = findByType(object.getSyncType(), object.getLanguage());
        if (found != null) {
            // Copying the found id onto the incoming object ties this save to the stored row;
            // without it the base save would get whatever id the object already carried.
            object.setDatabaseId(found.getDatabaseId());
        }
        super.createOrUpdate(object);
    }

    public SyncableData findByType(SyncType syncType, String lang) {
        // All four columns must match, and the first matching row is read through the readable
        // database; createOrUpdate treats a null result as no stored row.
        return query().where(
                SyncableData.SyncTable.COLUMN_TYPE_ID.isEqualTo(syncType.getType())
                .and(
                        SyncableData.SyncTable.COLUMN_SUB_TYPE.isEqualTo(syncType.getSubType())
                )
                .and(
                        SyncableData.SyncTable.COLUMN_VAR_TYPE.isEqualTo(syncType.getVarType())
                )
                .and(
                        SyncableData.SyncTable.COLUMN_LANGUAGE.isEqualTo(lang)
                )
        ).findFirst(getReadableDatabase());
    }
}
