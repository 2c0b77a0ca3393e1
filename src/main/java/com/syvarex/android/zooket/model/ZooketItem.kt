package com.syvarex.android.zooket.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * One section of a zooket page. type selects the section kind and its view type in the adapter.
 */
@JsonAdapter(ZooketItem.Deserializer::class)
abstract class ZooketItem(val type: Int) {
    var id: Int = 0

    /**
     * Reads a section as the subclass its type code names; a section of another type reads as null.
     */
    class Deserializer : JsonDeserializer<ZooketItem?> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZooketItem? {
            return when (json.asJsonObject.get("type").asInt) {
                2 -> context.deserialize(json, ZooketItemSingleBanner::class.java)
                6 -> context.deserialize(json, ZooketItemBannerSlider::class.java)
                7 -> context.deserialize(json, ZooketItemBannerList::class.java)
                8 -> context.deserialize(json, ZooketItemProductList::class.java)
                10 -> context.deserialize(json, ZooketItemCategories::class.java)
                else -> null
            }
        }
    }
}
