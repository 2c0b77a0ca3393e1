/*
 * Writes BasketItem entities to the store. put first saves a Food target that still needs saving,
 * then stores count and the food's id in one collect call, and copies the assigned id back into
 * the entity.
 */
package com.syvarex.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for accessing and putting {@link BasketItem} instances to the box.
 */
public final class BasketItemCursor extends Cursor<BasketItem> {

    @Internal
    public static final class BasketItemCursorFactory implements CursorFactory<BasketItem> {
        @Override
        public Cursor<BasketItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BasketItemCursor(tx, cursor, boxStore);
        }
    }

    private final static BasketItem_.BasketItemIdGetter ID_GETTER = BasketItem_.__ID_GETTER;
    private final static int __ID_count = BasketItem_.count.id;
    private final static int __ID_foodId = BasketItem_.foodId.id;

    public BasketItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BasketItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attaches the box store to the entity so its relations can be resolved.
     */
    private void attachEntity(BasketItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(BasketItem entity) {
        ToOne<Food> food = entity.food;
        // The target must be stored first so that getTargetId below returns its assigned id; the
        // Food cursor is closed in finally even if that put throws.
        if (food != null && food.internalRequiresPutTarget()) {
            Cursor<Food> targetCursor = getRelationTargetCursor(Food.class);
            try {
                food.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Flag 3 both opens and completes the put in this single call; only foodId and count carry
        // ids, and the rest are empty slots.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                0, null, 0, null, 0, null, 0, null,
                __ID_foodId, entity.food.getTargetId(),
                __ID_count, entity.getCount(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);

        // Attaching the box store lets the entity's ToOne load its Food later.
        attachEntity(entity);

        return __assignedId;
    }

}
