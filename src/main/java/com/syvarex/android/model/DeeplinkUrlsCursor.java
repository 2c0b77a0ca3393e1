/*
 * Writes DeeplinkUrls entities into an ObjectBox store through a cursor bound to one transaction.
 * The Factory lets the store create these cursors, and property ids come from DeeplinkUrls_. put
 * passes the entity's id and its single url field to the store, then copies the id the store
 * returns back into the entity.
 */
package com.syvarex.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeeplinkUrlsCursor extends Cursor<DeeplinkUrls> {
    private static final DeeplinkUrls_.DeeplinkUrlsIdGetter ID_GETTER = DeeplinkUrls_.__ID_GETTER;

    public static final class Factory implements CursorFactory<DeeplinkUrls> {
        @Override
        public Cursor<DeeplinkUrls> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeeplinkUrlsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final int __ID_url = DeeplinkUrls_.url.id;

    public DeeplinkUrlsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeeplinkUrls_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeeplinkUrls entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(DeeplinkUrls entity) {
        String url = entity.url;
        // A null url sends property id 0, so no value is written for that field.
        int __id1 = url != null ? __ID_url : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, url, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

}
