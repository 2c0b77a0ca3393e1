/*
 * Writes Basket entities to the ObjectBox store. The factory makes one cursor per transaction. put
 * converts the vendor, coupon, address and pre-order objects to Strings and passes all fields in
 * two collect calls. It then writes the assigned id back and applies pending changes to the
 * basket's BasketItem list.
 */
package com.syvarex.android.model;

import com.syvarex.android.dbConverter.PreOrderDateGroupConverter;
import com.syvarex.android.dbConverter.PreOrderDateItemConverter;
import com.syvarex.android.social.converters.AddressConverter;
import com.syvarex.android.social.converters.CouponConverter;
import com.syvarex.android.social.converters.VendorConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing and putting {@link Basket} instances to the box.
 */
public final class BasketCursor extends Cursor<Basket> {
    /**
     * Created once per cursor and reused on each put; each turns its object into the String type
     * that Basket_ declares for that property.
     */
    private final VendorConverter vendorConverter = new VendorConverter();
    private final CouponConverter selectedCouponConverter = new CouponConverter();
    private final AddressConverter selectedAddressConverter = new AddressConverter();
    private final PreOrderDateGroupConverter preorderDateGroupConverter = new PreOrderDateGroupConverter();
    private final PreOrderDateItemConverter preorderDateItemConverter = new PreOrderDateItemConverter();
    @Internal
    public static final class BasketCursorFactory implements CursorFactory<Basket> {
        @Override
        public Cursor<Basket> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BasketCursor(tx, cursor, boxStore);
        }
    }

    private final static Basket_.BasketIdGetter ID_GETTER = Basket_.__ID_GETTER;

    /**
     * Property ids are copied once from Basket_; put passes 0 instead of one of these so that
     * collect skips that slot.
     */
    private final static int __ID_basketCode = Basket_.basketCode.id;
    private final static int __ID_vendor = Basket_.vendor.id;
    private final static int __ID_selectedCoupon = Basket_.selectedCoupon.id;
    private final static int __ID_selectedAddress = Basket_.selectedAddress.id;
    private final static int __ID_createdAt = Basket_.createdAt.id;
    private final static int __ID_preorderDateGroup = Basket_.preorderDateGroup.id;
    private final static int __ID_preorderDateItem = Basket_.preorderDateItem.id;
    private final static int __ID_orderDescription = Basket_.orderDescription.id;

    public BasketCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Basket_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Basket entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Attaches the box store to the entity so its relations can be resolved.
     */
    private void attachEntity(Basket entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(Basket entity) {

        String basketCode = entity.getBasketCode();
        // A null field gets id 0, so its slot is left unwritten; the same test guards each
        // nullable field below.
        int __id2 = basketCode != null ? __ID_basketCode : 0;
        Restaurant vendor = entity.getVendor();
        int __id3 = vendor != null ? __ID_vendor : 0;
        Coupon selectedCoupon = entity.getSelectedCoupon();
        int __id4 = selectedCoupon != null ? __ID_selectedCoupon : 0;
        Address selectedAddress = entity.getSelectedAddress();
        int __id5 = selectedAddress != null ? __ID_selectedAddress : 0;

        // First call: object id 0 and flag 1 open the put with four string slots. Each converter
        // runs only when its id is non-zero, so nulls never reach it.
        collect400000(cursor, 0, 1,
                __id2, basketCode, __id3, __id3 != 0 ? vendorConverter.convertToDatabaseValue(vendor) : null, __id4, __id4 != 0 ? selectedCouponConverter.convertToDatabaseValue(selectedCoupon) : null, __id5, __id5 != 0 ? selectedAddressConverter.convertToDatabaseValue(selectedAddress) : null);

        PreOrderDateGroup preorderDateGroup = entity.getPreorderDateGroup();
        int __id8 = preorderDateGroup != null ? __ID_preorderDateGroup : 0;
        PreOrderDateItem preorderDateItem = entity.getPreorderDateItem();
        int __id9 = preorderDateItem != null ? __ID_preorderDateItem : 0;
        String orderDescription = entity.getOrderDescription();
        int __id10 = orderDescription != null ? __ID_orderDescription : 0;

        // Second call: the entity's id and flag 2 finish the put and return the id the store kept.
        // createdAt, a primitive long, is always written, and the trailing zero pairs are unused
        // slots.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id8, __id8 != 0 ? preorderDateGroupConverter.convertToDatabaseValue(preorderDateGroup) : null, __id9, __id9 != 0 ? preorderDateItemConverter.convertToDatabaseValue(preorderDateItem) : null, __id10, orderDescription, 0, null, __ID_createdAt, entity.getCreatedAt(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id is set and the store attached before the item list is applied, so that list is
        // applied for a basket that already carries its id.
        entity.setId(__assignedId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.getItemsRelation(), BasketItem.class);
        return __assignedId;
    }

}
