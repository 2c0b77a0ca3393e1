/*
 * Describes the DeeplinkUrls entity to ObjectBox: its names, entity id, class, id accessor, cursor
 * factory and its two properties, url and id. MyObjectBox registers __INSTANCE with the store
 * builder, and DeeplinkUrlsCursor reads url's property id from here. For that reason the ids here
 * must match those in MyObjectBox's model.
 */
package com.syvarex.android.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeeplinkUrls".
 */
public final class DeeplinkUrls_ implements EntityInfo<DeeplinkUrls> {

    public static final String __ENTITY_NAME = "DeeplinkUrls";

    public static final String __DB_NAME = "DeeplinkUrls";

    /**
     * Must equal the entity id 17 given to the model in MyObjectBox.
     */
    public static final int __ENTITY_ID = 17;

    public static final Class<DeeplinkUrls> __ENTITY_CLASS = DeeplinkUrls.class;

    public static final CursorFactory<DeeplinkUrls> __CURSOR_FACTORY = new DeeplinkUrlsCursor.Factory();

    @Internal
    static final DeeplinkUrlsIdGetter __ID_GETTER = new DeeplinkUrlsIdGetter();

    public final static DeeplinkUrls_ __INSTANCE = new DeeplinkUrls_();

    /**
     * Ordinal 0 with property id 4, the same id MyObjectBox assigns to the url property.
     */
    public final static Property<DeeplinkUrls> url = new Property<>(__INSTANCE, 0, 4, String.class, "url");

    /**
     * Ordinal 1 with property id 2; the true argument marks it as the id property, which
     * getIdProperty also returns.
     */
    public final static Property<DeeplinkUrls> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public final static Property<DeeplinkUrls>[] __ALL_PROPERTIES = new Property[]{
            url,
            id
    };

    public final static Property<DeeplinkUrls> __ID_PROPERTY = id;

    @Override
    public Property<DeeplinkUrls>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeeplinkUrls> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeeplinkUrls> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeeplinkUrls> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DeeplinkUrls> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class DeeplinkUrlsIdGetter implements IdGetter<DeeplinkUrls> {
        @Override
        public long getId(DeeplinkUrls object) {
            // Reads the id through the entity's getter; DeeplinkUrlsCursor.getId delegates here.
            return object.getId();
        }
    }

}
