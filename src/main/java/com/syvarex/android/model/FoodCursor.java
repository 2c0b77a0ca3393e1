/*
 * Writes Food entities into an ObjectBox store by feeding their properties to the native cursor in
 * three calls that together make one put. The property ids are looked up once from the Food_
 * metadata, the topping groups are turned into a string by a converter owned by each cursor, and
 * the key the store assigns is written back into the entity's dbId. The nested factory lets the
 * store create a cursor for each transaction.
 */
package com.syvarex.android.model;

import com.syvarex.android.social.converters.ToppingGroupListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

/**
 * ObjectBox cursor to store Food entities.
 */
public final class FoodCursor extends Cursor<Food> {

    /**
     * Reads an entity's key; getId below delegates to it.
     */
    private static final Food_.FoodIdGetter ID_GETTER = Food_.__ID_GETTER;

    /**
     * One converter per cursor, used only when the topping groups are not null.
     */
    private final ToppingGroupListConverter toppingGroupsConverter = new ToppingGroupListConverter();

    /**
     * The id of each stored property, cached so put does not look it up on every call.
     */
    private static final int __ID_id = Food_.id.id;
    private static final int __ID_productId = Food_.productId.id;
    private static final int __ID_title = Food_.title.id;
    private static final int __ID_rating = Food_.rating.id;
    private static final int __ID_description = Food_.description.id;
    private static final int __ID_price = Food_.price.id;
    private static final int __ID_capacity = Food_.capacity.id;
    private static final int __ID_vat = Food_.vat.id;
    private static final int __ID_disabledUntil = Food_.disabledUntil.id;
    private static final int __ID_containerPrice = Food_.containerPrice.id;
    private static final int __ID_discountRatio = Food_.discountRatio.id;
    private static final int __ID_discount = Food_.discount.id;
    private static final int __ID_toppingGroups = Food_.toppingGroups.id;
    private static final int __ID_productTitle = Food_.productTitle.id;
    private static final int __ID_productVariationTitle = Food_.productVariationTitle.id;
    private static final int __ID_popularityBadgeName = Food_.popularityBadgeName.id;
    private static final int __ID_popularityBadgeURL = Food_.popularityBadgeURL.id;

    public FoodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Food_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Food entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(Food entity) {
        // A null string gets property id 0, which makes its slot empty so the value is left out.
        String title = entity.getTitle();
        int __id17 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id23 = description != null ? __ID_description : 0;
        ArrayList<ToppingGroup> toppingGroups = entity.getToppingGroups();
        int __id13 = toppingGroups != null ? __ID_toppingGroups : 0;

        String productTitle = entity.getProductTitle();
        int __id6 = productTitle != null ? __ID_productTitle : 0;

        // The first call opens the put with PUT_FLAG_FIRST and carries four strings, with the
        // topping groups already converted to text.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id17, title, __id23, description,
                __id13, __id13 != 0 ? toppingGroupsConverter.convertToDatabaseValue(toppingGroups) : null, __id6, productTitle);

        String productVariationTitle = entity.getProductVariationTitle();
        int __id4 = productVariationTitle != null ? __ID_productVariationTitle : 0;
        // The getter substitutes "none" for rejected badge names, so that text, not the raw field,
        // is stored.
        String popularityBadgeName = entity.getPopularityBadgeName();
        int __id5 = popularityBadgeName != null ? __ID_popularityBadgeName : 0;
        String popularityBadgeURL = entity.getPopularityBadgeURL();
        int __id25 = popularityBadgeURL != null ? __ID_popularityBadgeURL : 0;

        // The middle call adds three strings, six ints and the rating float; the pairs with id 0
        // fill unused slots.
        collect313311(cursor, 0, 0, __id4, productVariationTitle, __id5, popularityBadgeName, __id25, popularityBadgeURL, 0, null,
                __ID_id, entity.getId(), __ID_productId, entity.getProductId(), __ID_price, entity.getPrice(),
                __ID_capacity, entity.getCapacity(), __ID_vat, entity.getVat(), __ID_containerPrice, entity.getContainerPrice(),
                __ID_rating, entity.getRating(), 0, 0.0);

        // The last call closes the put with PUT_FLAG_COMPLETE and the current dbId, adds discount,
        // the flag as 1 or 0, and discountRatio, and returns the key the store used.
        long __assignedId = collect313311(cursor, entity.getDbId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_discount, entity.getDiscount(),
                __ID_disabledUntil, entity.isDisabledUntil() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
                __ID_discountRatio, entity.getDiscountRatio(), 0, 0.0);
        // A later put of the same object then passes this key again instead of the earlier value.
        entity.setDbId(__assignedId);

        return __assignedId;
    }

    /**
     * Lets the store build a FoodCursor for a given transaction and native cursor handle.
     */
    @Internal
    public static final class FoodCursorFactory implements CursorFactory<Food> {
        @Override
        public Cursor<Food> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FoodCursor(tx, cursor, boxStore);
        }
    }
}
