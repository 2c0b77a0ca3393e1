/*
 * Writes SocialSearchCuisine entities into the store: put packs the _id string and the visible
 * flag into a single native collect call, and the nested factory creates this cursor for a
 * transaction.
 */
package com.syvarex.android.model.social;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SocialSearchCuisineCursor extends Cursor<SocialSearchCuisine> {
    private final static SocialSearchCuisine_.CuisineIdGetter ID_GETTER = SocialSearchCuisine_.__ID_GETTER;

    /**
     * Property ids are read once from SocialSearchCuisine_ when this class loads.
     */
    private final static int __ID__id = SocialSearchCuisine_._id.id;
    private final static int __ID_visible = SocialSearchCuisine_.visible.id;


    public SocialSearchCuisineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SocialSearchCuisine_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SocialSearchCuisine entity) {
        return ID_GETTER.cuisineId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(SocialSearchCuisine entity) {
        String _id = entity.get_id();
        // A null _id is sent with property id 0 so the collect call skips that slot; the local
        // name shadows the static field, hence the class prefix.
        int __ID__id = _id != null ? SocialSearchCuisineCursor.__ID__id : 0;

        long visible = entity.getVisible() ? 1 : 0;

        // Flags 3 mark this call as both the first and last part of the put. When the entity's id
        // is 0 the store assigns a new one, which setId writes back.
        long id = collect313311(cursor, entity.getId(),
                3,
                __ID__id, _id, 0, null, 0, null, 0, null,

                __ID_visible, visible, 0, 0L, 0, 0L,

                0, 0, 0, 0, 0, 0,

                0, 0.0F,
                0, 0.0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class CuisineCursorFactory implements CursorFactory<SocialSearchCuisine> {
        @Override
        public Cursor<SocialSearchCuisine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SocialSearchCuisineCursor(tx, cursor, boxStore);
        }
    }
}
