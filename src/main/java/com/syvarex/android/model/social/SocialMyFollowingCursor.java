/*
 * Writes SocialMyFollowing objects into ObjectBox in a single native collect call whose slots are
 * keyed by property ids from SocialMyFollowing_. It then writes the returned id back into the
 * entity.
 */
package com.syvarex.android.model.social;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properly provides getId() implementation to obtain key IDs of the object.
 */
public final class SocialMyFollowingCursor extends Cursor<SocialMyFollowing> {

    private static final SocialMyFollowing_.SocialMyFollowingIdGetter ID_GETTER = SocialMyFollowing_.__ID_GETTER;

    private final static int __ID_username = SocialMyFollowing_.username.id;
    private final static int __ID_followStatus = SocialMyFollowing_.followStatus.id;
    private final static int __ID_updatedAt = SocialMyFollowing_.updatedAt.id;

    public SocialMyFollowingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SocialMyFollowing_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SocialMyFollowing entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SocialMyFollowing entity) {
        String username = entity.getUsername();
        // Id 0 makes the collect call skip the slot, so a null username or followStatus is left
        // unwritten.
        int __id = username != null ? __ID_username : 0;

        Boolean followStatus = entity.getFollowStatus();
        int __id2 = followStatus != null ? __ID_followStatus : 0;

        // Flag 3 means first and complete at once (1 | 2), because all the fields fit in one call.
        // updatedAt is a primitive long, so it is always written. followStatus becomes 1 or 0 and
        // is unboxed only when it is non-null.
        long id = collect313311(cursor, entity.getId(), 3,
                __id, username, 0, null, 0, null, 0, null,
                __ID_updatedAt, entity.getUpdatedAt(), __id2, __id2 != 0 && followStatus ? 1L : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class SocialMyFollowingCursorFactory implements CursorFactory<SocialMyFollowing> {
        @Override
        public Cursor<SocialMyFollowing> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SocialMyFollowingCursor(tx, cursor, boxStore);
        }
    }
}
