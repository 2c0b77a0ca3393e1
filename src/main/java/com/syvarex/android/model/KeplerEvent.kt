/*
 * Models an analytics event as a flat string map, where KeplerEvent holds the event-level fields
 * and a Detail adds its own keys. params() writes the event fields, merges detail.toMap() into the
 * same map and returns it. Each Detail uses its own key prefix (event_, vendor_, product_), so
 * merged keys don't overwrite one another, and null fields become empty strings rather than being
 * dropped.
 */
package com.syvarex.android.model

import java.util.HashMap

class KeplerEvent(
    val source: String?,
    val related_info: String? = "",
    val detail: Detail,
    val action: String?,
    val position: String? = "-1",
    val rank: Int? = -1,
    val paramAction: String = ""
) {

    /**
     * Same as the primary constructor but with paramAction fixed to an empty string, so params()
     * still writes an "action" key.
     */
    constructor(
        source: String?,
        related_info: String? = "",
        detail: Detail,
        action: String?,
        position: String? = "-1",
        rank: Int? = -1
    ) : this(source, related_info, detail, action, position, rank, "")


    /**
     * Implementations return a new map, and params() copies its entries into the event's map.
     */
    interface Detail {
        fun toMap(): HashMap<String, String>
    }

    /**
     * Adds no keys, so params() yields only the event-level fields.
     */
    class NoDetail : Detail {
        override fun toMap() = HashMap<String, String>()
    }

    class StringDetail(val title: String) : Detail {
        override fun toMap(): HashMap<String, String> {
            return HashMap<String, String>().apply {
                put("event_title", title)
            }
        }
    }

    /**
     * The vendor's title, rating, delivery fee, coupon flag and discount.
     */
    class VendorDetail(
        val title: String?,
        val rating: Float,
        val deliveryFee: Int,
        val hasCoupon: Boolean,
        val discount: Double
    ) : Detail {
        constructor(vendor: Restaurant) : this(vendor.title, vendor.rating, vendor.deliveryFee, vendor.isHasCoupon, vendor.discount)

        override fun toMap(): HashMap<String, String> {
            return HashMap<String, String>().apply {
                put("vendor_title", title ?: "")
                put("vendor_rating", rating.toString())
                put("vendor_delivery_fee", deliveryFee.toString())
                put("vendor_has_coupon", hasCoupon.toString())
                put("vendor_discount", discount.toString())
            }
        }
    }

    /**
     * The product's id, title, rating, price, discount and description, and the delivery fee of its
     * vendor where the caller knows it.
     */
    class ProductDetail(
        val title: String?,
        val rating: Float,
        val deliveryFee: Int,
        val price: String?,
        val discount: String?,
        val description: String?
    ) : Detail {
        /**
         * Stays 0 unless set, and only the Food constructor sets it, so product_id is "0" for
         * details built from raw values.
         */
        var id: Int = 0

        /**
         * deliveryFee is always 0 on this path, so product_delivery_fee comes out as "0".
         */
        constructor(product: Food) : this(product.title, product.rating, 0, product.price.toString(), product.discount.toString(), product.description) {
            id = product.id
        }

        override fun toMap(): HashMap<String, String> {
            return HashMap<String, String>().apply {
                put("product_id", id.toString())
                put("product_title", title ?: "")
                put("product_rating", rating.toString())
                put("product_delivery_fee", deliveryFee.toString())
                put("product_price", price ?: "")
                put("product_discount", discount ?: "")
                put("product_description", description ?: "")
            }
        }
    }

    fun params(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("event_source", source ?: "")
            put("event_related_info", related_info ?: "")
            putAll(detail.toMap())
            put("event_action", action ?: "")
            put("event_position", position ?: "")
            // A null rank is written as the string "null", not as an empty string like the other
            // nullable fields.
            put("event_rank", rank.toString())
            put("action", paramAction)
        }
    }
}
