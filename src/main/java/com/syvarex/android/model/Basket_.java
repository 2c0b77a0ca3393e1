/*
 * Describes the Basket entity to ObjectBox: entity name and id, cursor factory, id getter, nine
 * properties and the to-many link to BasketItem. Five properties hold objects stored as Strings,
 * each naming its converter class and the object type it stands for. BasketCursor reads the
 * property ids from here and applies the matching converters in put.
 */
package com.syvarex.android.model;

import com.syvarex.android.dbConverter.PreOrderDateGroupConverter;
import com.syvarex.android.dbConverter.PreOrderDateItemConverter;
import com.syvarex.android.social.converters.AddressConverter;
import com.syvarex.android.social.converters.CouponConverter;
import com.syvarex.android.social.converters.VendorConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "Basket". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Basket_ implements EntityInfo<Basket> {

    public static final Class<Basket> __ENTITY_CLASS = Basket.class;
    public static final String __DB_NAME = "Basket";
    public static final int __ENTITY_ID = 16;
    public static final String __ENTITY_NAME = "Basket";
    public static final CursorFactory<Basket> __CURSOR_FACTORY = new BasketCursor.BasketCursorFactory();
    @Internal
    public static final BasketIdGetter __ID_GETTER = new BasketIdGetter();
    /**
     * Declared before every Property and the relation, since they take __INSTANCE and static
     * fields initialize in text order; placed later, they would get null.
     */
    public static final Basket_ __INSTANCE = new Basket_();
    /**
     * Each property gives its ordinal, then its property id; ids 2 to 9 are the ones BasketCursor
     * passes to its collect calls.
     */
    public static final Property<Basket> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Basket> basketCode = new Property<>(__INSTANCE, 1, 2, String.class, "basketCode");
    /**
     * For converted properties the stored type is String, and the class named after the converter
     * is the entity field's type; VendorConverter turns a Restaurant into that String.
     */
    public static final Property<Basket> vendor = new Property<>(__INSTANCE, 2, 3, String.class, "vendor", false, "vendor", VendorConverter.class, Restaurant.class);
    public static final Property<Basket> selectedCoupon = new Property<>(__INSTANCE, 3, 4, String.class, "selectedCoupon", false, "selectedCoupon", CouponConverter.class, Coupon.class);
    public static final Property<Basket> selectedAddress = new Property<>(__INSTANCE, 4, 5, String.class, "selectedAddress", false, "selectedAddress", AddressConverter.class, Address.class);
    public static final Property<Basket> createdAt = new Property<>(__INSTANCE, 5, 6, long.class, "createdAt");
    public static final Property<Basket> preorderDateGroup = new Property<>(__INSTANCE, 6, 7, String.class, "preorderDateGroup", false, "preorderDateGroup", PreOrderDateGroupConverter.class, PreOrderDateGroup.class);
    public static final Property<Basket> preorderDateItem = new Property<>(__INSTANCE, 7, 8, String.class, "preorderDateItem", false, "preorderDateItem", PreOrderDateItemConverter.class, PreOrderDateItem.class);
    public static final Property<Basket> orderDescription = new Property<>(__INSTANCE, 8, 9, String.class, "orderDescription");

    /**
     * Kept in ordinal order, with id first.
     */
    public static final Property<Basket>[] __ALL_PROPERTIES = new Property[]{
            id,
            basketCode,
            vendor,
            selectedCoupon,
            selectedAddress,
            createdAt,
            preorderDateGroup,
            preorderDateItem,
            orderDescription
    };

    public static final Property<Basket> __ID_PROPERTY = id;
    /**
     * To-many from Basket to BasketItem. The getter returns the basket's item list, which
     * BasketCursor applies after each put. The final argument is passed as the relation's id.
     */
    public static final RelationInfo<Basket, BasketItem> itemsRelation = new RelationInfo<>(__INSTANCE, BasketItem_.__INSTANCE,
            new ToManyGetter<Basket, BasketItem>() {
                @Override
                public List<BasketItem> getToMany(Basket entity) {
                    return entity.getItemsRelation();
                }
            }, 1);

    @Override
    public Property<Basket>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Basket> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Basket> getEntityClass() {
        return __ENTITY_CLASS;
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
    public CursorFactory<Basket> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Basket> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class BasketIdGetter implements IdGetter<Basket> {
        @Override
        public long getId(Basket entity) {
            return entity.getId();
        }
    }

}
