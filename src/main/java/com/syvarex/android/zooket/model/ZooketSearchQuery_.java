/*
 * Describes the ZooketSearchQuery entity to ObjectBox through one shared instance. That instance
 * exposes the two properties, id and query, and marks id as the id property. It also gives the
 * entity name and entity id. It supplies the cursor factory and id getter that
 * ZooketSearchQueryCursor relies on when writing. The public Property constants can also be used
 * to build queries against the query field.
 */
package com.syvarex.android.zooket.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ZooketSearchQuery". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ZooketSearchQuery_ implements EntityInfo<ZooketSearchQuery> {

    /**
     * This must stay first among the statics. Static fields initialize in textual order, and id
     * and query pass __INSTANCE to their constructors, so moving it below them would hand them
     * null.
     */
    public static final ZooketSearchQuery_ __INSTANCE = new ZooketSearchQuery_();

    /**
     * Ordinal 0 and property id 1, flagged as the id property. query follows with ordinal 1 and
     * property id 2, the value ZooketSearchQueryCursor caches for put.
     */
    public static final Property<ZooketSearchQuery> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ZooketSearchQuery> query = new Property<>(__INSTANCE, 1, 2, String.class, "query");

    /**
     * The array order matches the ordinals 0 and 1 given to each property, so index and ordinal
     * agree.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ZooketSearchQuery>[] __ALL_PROPERTIES = new Property[]{
            id,
            query
    };

    public static final Property<ZooketSearchQuery> __ID_PROPERTY = id;

    @Override
    public Property<ZooketSearchQuery>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ZooketSearchQuery> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return "ZooketSearchQuery";
    }

    @Override
    public CursorFactory<ZooketSearchQuery> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ZooketSearchQuery> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ZooketSearchQuery> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final String __DB_NAME = "ZooketSearchQuery";

    /**
     * Entity id 11 identifies this entity in the store's model and is returned by getEntityId.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<ZooketSearchQuery> __ENTITY_CLASS = ZooketSearchQuery.class;

    public static final CursorFactory<ZooketSearchQuery> __CURSOR_FACTORY = new ZooketSearchQueryCursor.ZooketSearchQueryCursorFactory();

    @Internal
    public static final SearchQueryIdGetter __ID_GETTER = new SearchQueryIdGetter();


    /**
     * Shared id reader, returning the entity's own id unchanged; ZooketSearchQueryCursor holds the
     * same instance as ID_GETTER for its getId.
     */
    @Internal
    public static final class SearchQueryIdGetter implements IdGetter<ZooketSearchQuery> {
        @Override
        public long getId(ZooketSearchQuery entity) {
            return entity.getId();
        }
    }

}
