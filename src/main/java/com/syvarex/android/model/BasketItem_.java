/*
 * Describes the BasketItem entity to ObjectBox: its name and entity id, the cursor factory, an id
 * getter, three properties and the food relation. That relation ties the foodId property to the
 * Food entity through a getter that returns the entity's ToOne. BasketItemCursor reads its
 * property ids and id getter from these static fields.
 */
package com.syvarex.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "BasketItem". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BasketItem_ implements EntityInfo<BasketItem> {
    public static final String __DB_NAME = "BasketItem";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "BasketItem";
    public static final Class<BasketItem> __ENTITY_CLASS = BasketItem.class;
    public static final CursorFactory<BasketItem> __CURSOR_FACTORY = new BasketItemCursor.BasketItemCursorFactory();
    @Internal
    public static final BasketItemIdGetter __ID_GETTER = new BasketItemIdGetter();
    /**
     * __INSTANCE must stay declared above the properties and the relation, because static fields
     * initialize in text order and each of them takes __INSTANCE; placed lower, they would receive
     * null.
     */
    public static final BasketItem_ __INSTANCE = new BasketItem_();
    /**
     * Arguments give the ordinal, then the property id; BasketItemCursor passes the count and
     * foodId ids to collect.
     */
    public static final Property<BasketItem> id = new Property<BasketItem>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketItem> count = new Property<BasketItem>(__INSTANCE, 1, 2, int.class, "count");
    public static final Property<BasketItem> foodId = new Property<BasketItem>(__INSTANCE, 2, 3, long.class, "foodId", true);
    public static final Property<BasketItem>[] __ALL_PROPERTIES = new Property[]{
            id,
            count,
            foodId
    };
    public static final Property<BasketItem> __ID_PROPERTY = id;
    /**
     * Links foodId to Food. The getter hands ObjectBox the entity's own ToOne, so BasketItem
     * creates that field in both constructors.
     */
    public static final RelationInfo<BasketItem, Food> food = new RelationInfo<>(__INSTANCE, Food_.__INSTANCE,
            BasketItem_.foodId, new ToOneGetter<BasketItem, Food>() {
        @Override
        public ToOne<Food> getToOne(BasketItem entity) {
            return entity.food;
        }
    });

    @Override
    public Property<BasketItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BasketItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BasketItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<BasketItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BasketItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class BasketItemIdGetter implements IdGetter<BasketItem> {
        /**
         * BasketItemCursor.getId reaches the entity's id through this getter.
         */
        @Override
        public long getId(BasketItem object) {
            return object.getId();
        }
    }

}
