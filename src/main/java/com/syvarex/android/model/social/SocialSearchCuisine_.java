/*
 * Describes the SocialSearchCuisine entity to ObjectBox: its name, entity id 6, cursor factory, id
 * getter and three properties, id, _id and visible. The EntityInfo methods return these static
 * fields unchanged. SocialSearchCuisineCursor reads its property ids and its id getter from here,
 * so renumbering a property changes which slot the cursor writes.
 */
package com.syvarex.android.model.social;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SocialSearchCuisine".
 */
public final class SocialSearchCuisine_ implements EntityInfo<SocialSearchCuisine> {

    // Constants for class and entity IDs
    public static final String __DB_NAME = "SocialSearchCuisine";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SocialSearchCuisine";
    public static final Class<SocialSearchCuisine> __ENTITY_CLASS = SocialSearchCuisine.class;
    public static final CursorFactory<SocialSearchCuisine> __CURSOR_FACTORY = new SocialSearchCuisineCursor.CuisineCursorFactory();

    @Internal
    final static CuisineIdGetter __ID_GETTER = new CuisineIdGetter();

    /**
     * Declared above the properties, which receive it as their entity during static
     * initialization; placed below them, they would get null.
     */
    public final static SocialSearchCuisine_ __INSTANCE = new SocialSearchCuisine_();

    /**
     * The true flag makes id the id property; its value comes from the entity's getId through
     * CuisineIdGetter.
     */
    public final static Property<SocialSearchCuisine> id = new Property<SocialSearchCuisine>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SocialSearchCuisine> _id = new Property<SocialSearchCuisine>(__INSTANCE, 1, 2, String.class, "_id");
    /**
     * A primitive boolean; the cursor stores it in a long slot, 1 for true and 0 for false.
     */
    public final static Property<SocialSearchCuisine> visible = new Property<SocialSearchCuisine>(__INSTANCE, 2, 3, boolean.class, "visible");


    /**
     * Order follows the ordinals 0 to 2, and each entry must be declared above this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SocialSearchCuisine>[] __ALL_PROPERTIES = new Property[]{
            id,
            _id,
            visible
    };
    public final static Property<SocialSearchCuisine> __ID_PROPERTY = id;


    @Override
    public Class<SocialSearchCuisine> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<SocialSearchCuisine> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public Property<SocialSearchCuisine>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }



    @Override
    public Property<SocialSearchCuisine> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<SocialSearchCuisine> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    final static class CuisineIdGetter implements IdGetter<SocialSearchCuisine> {
        @Override
        public long getId(SocialSearchCuisine object) {
            return cuisineId(object);
        }

        /**
         * SocialSearchCuisineCursor calls this method directly through its ID_GETTER, and getId
         * here delegates to it.
         */
        public long cuisineId(SocialSearchCuisine cuisine) {
            return cuisine.getId();
        }
    }

}
