/*
 * Writes ZooketSearchQuery entities through the ObjectBox native cursor. The nested factory builds
 * a cursor for a transaction. getId reads the id through the getter shared with
 * ZooketSearchQuery_. put packs the entity's one string property into a single collect call and
 * writes the resulting id back onto the entity.
 */
package com.syvarex.android.zooket.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ZooketSearchQuery" entity.
 */
public final class ZooketSearchQueryCursor extends Cursor<ZooketSearchQuery> {
    private final static ZooketSearchQuery_.SearchQueryIdGetter ID_GETTER = ZooketSearchQuery_.__ID_GETTER;

    @Internal
    public final static class ZooketSearchQueryCursorFactory implements CursorFactory<ZooketSearchQuery> {
        @Override
        public Cursor<ZooketSearchQuery> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ZooketSearchQueryCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Cached property id of query, which is 2 as declared in ZooketSearchQuery_; put sends it
     * along with the string.
     */
    private final static int __ID_query = ZooketSearchQuery_.query.id;

    public ZooketSearchQueryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ZooketSearchQuery_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ZooketSearchQuery entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the entity into its database table and assigns the returned ID to it.
     */
    @Override
    public final long put(ZooketSearchQuery entity) {
        String query = entity.getQuery();
        // A null query is passed with property id 0 instead of 2. For example, "cats" goes out as
        // the pair (2, "cats"), while null goes out as (0, null).
        int __id2 = query != null ? __ID_query : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, query, 0, null, 0, null, 0, null, 0, 0L,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the returned id on the entity means later puts of the same object refer to the
        // stored row rather than creating another one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
