// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

import java.util.ArrayList;

/** A to-many relation: the list of its targets; applying it puts the new targets (id 0). */
public class ToMany<TARGET> extends ArrayList<TARGET> {
    private final transient Object entity;
    private final transient RelationInfo<?, TARGET> relationInfo;

    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    @SuppressWarnings("unchecked")
    public void applyChangesToDb() {
        if (((EntityInfo<Object>) relationInfo.sourceInfo).getIdGetter().getId(entity) == 0) {
            throw new IllegalStateException("The source entity was not yet persisted (no ID), use box.put() on it instead");
        }
        BoxStore store;
        try {
            java.lang.reflect.Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            store = (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (store == null) throw new IllegalStateException("Cannot resolve relation for detached objects");
        internalApplyToDb(store.boxFor(relationInfo.targetInfo.getEntityClass()));
    }

    public void internalApplyToDb(Box<TARGET> targetBox) {
        for (TARGET target : new ArrayList<>(this)) {
            if (relationInfo.targetInfo.getIdGetter().getId(target) == 0) targetBox.put(target);
        }
    }
}
