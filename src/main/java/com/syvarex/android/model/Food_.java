/*
 * Describes the Food entity to the ObjectBox database. It gives one Property object per stored
 * field, the id property, the entity and database names, a cursor factory and an id getter.
 * ObjectBox reads these through the EntityInfo methods, so the names, ordinals and property ids
 * here must stay in step with the Food class and its cursor.
 */
package com.syvarex.android.model;

import com.syvarex.android.social.converters.ToppingGroupListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class Food_ implements EntityInfo<Food> {
    public static final int __ENTITY_ID = 13;
    public final static Food_ __INSTANCE = new Food_();
    /**
     * In each Property constructor the second argument is the ordinal and the third is the
     * property id. The true flag marks dbId as the id property, so it has ordinal 0 but property
     * id 18.
     */
    public final static Property<Food> dbId = new Property<>(__INSTANCE,0,18,long.class,"dbId",true,"dbId");
    public final static Property<Food> id = new Property<>(__INSTANCE,1,1,int.class,"id");
    public final static Property<Food> productId = new Property<>(__INSTANCE,2,2,int.class,"productId");
    public final static Property<Food> title = new Property<>(__INSTANCE,3,3,String.class,"title");
    public final static Property<Food> rating = new Property<>(__INSTANCE,4,4,float.class,"rating");
    public final static Property<Food> description = new Property<>(__INSTANCE,5,5,String.class,"description");
    public final static Property<Food> price = new Property<>(__INSTANCE,6,6,int.class,"price");
    public final static Property<Food> capacity = new Property<>(__INSTANCE,7,7,int.class,"capacity");
    public final static Property<Food> vat = new Property<>(__INSTANCE,8,8,int.class,"vat");
    public final static Property<Food> disabledUntil = new Property<>(__INSTANCE,9,9,boolean.class,"disabledUntil");
    public final static Property<Food> containerPrice = new Property<>(__INSTANCE,10,10,int.class,"containerPrice");
    public final static Property<Food> discountRatio = new Property<>(__INSTANCE,11,11,float.class,"discountRatio");
    public final static Property<Food> discount = new Property<>(__INSTANCE,12,12,int.class,"discount");
    /**
     * Stored as a String column. ToppingGroupListConverter converts between that string and the
     * ArrayList held by Food.
     */
    public final static Property<Food> toppingGroups = new Property<>(__INSTANCE,13,13,String.class,"toppingGroups",false,"toppingGroups", ToppingGroupListConverter.class, ArrayList.class);
    public final static Property<Food> productTitle = new Property<>(__INSTANCE,14,14,String.class,"productTitle");
    public final static Property<Food> productVariationTitle = new Property<>(__INSTANCE,15,15,String.class,"productVariationTitle");
    public final static Property<Food> popularityBadgeName = new Property<>(__INSTANCE,16,16,String.class,"popularityBadgeName");
    public final static Property<Food> popularityBadgeURL = new Property<>(__INSTANCE,17,17,String.class,"popularityBadgeURL");
    /**
     * Order must follow the ordinals 0 to 17 given above, since each property's ordinal is its
     * position in this array.
     */
    public final static Property<Food>[] __ALL_PROPERTIES = new Property[]{dbId,id,productId,title,rating,description,price,capacity,vat,disabledUntil,containerPrice,discountRatio,discount,toppingGroups,productTitle,productVariationTitle,popularityBadgeName,popularityBadgeURL};
    public final static Property<Food> __ID_PROPERTY = dbId;
    @Override
    public Property<Food>[] getAllProperties() { return __ALL_PROPERTIES;}
    @Override
    public Property<Food> getIdProperty() { return __ID_PROPERTY;}
    @Override
    public java.lang.String getEntityName() { return __ENTITY_NAME;}
    @Override
    public java.lang.Class<Food> getEntityClass() {return __ENTITY_CLASS;}
    @Override
    public java.lang.String getDbName() {return __DB_NAME;}
    @Override
    public CursorFactory<Food> getCursorFactory() {return __CURSOR_FACTORY;}
    /**
     * These statics are declared after __INSTANCE and the properties. The getters read them only
     * when called, after class initialization has finished.
     */
    public static final java.lang.Class<Food> __ENTITY_CLASS = Food.class;
    public static final java.lang.String __DB_NAME = "Food";
    public static final java.lang.String __ENTITY_NAME = "Food";
    public static final CursorFactory<Food> __CURSOR_FACTORY = new FoodCursor.FoodCursorFactory();
    @Internal
    public static final FoodIdGetter __ID_GETTER = new FoodIdGetter();
    @Override
    public IdGetter<Food> getIdGetter() { return __ID_GETTER;}
    /**
     * Returns the same value as __ENTITY_ID.
     */
    @Override
    public int getEntityId() { return 13;}

    /** Internal use only. */
    @Internal
    public static final class FoodIdGetter implements IdGetter<Food> {
        @Override
        public long getId(Food object) {
            return object.getDbId();
        }
    }
}
