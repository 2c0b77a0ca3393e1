/*
 * Models a vendor that is parsed from JSON, stored as an ObjectBox entity and shown as a timeline
 * item. Nested objects and lists go into single string columns through the converters. The primary
 * key is assigned by the app, not the database. getRelationId derives that key from slug and
 * writes it into dbId, so it must run after slug is set; until then dbId stays at 0.
 */
package com.syvarex.android.model.social

import com.google.gson.annotations.SerializedName
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.RelationId
import com.syvarex.android.social.converters.SocialCountersConverter
import com.syvarex.android.social.converters.SocialCuisineConverter
import com.syvarex.android.social.converters.SocialSchedulesConverter
import com.syvarex.android.social.converters.SocialVendorInfoConverter
import com.syvarex.android.social.converters.SocialVendorLocationConverter
import com.syvarex.android.social.converters.SocialVendorStaticsConverter
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import java.util.ArrayList

@Entity
class SocialVendor : RelationId,BaseTimelineItem{

    /**
     * assignable lets the slug-derived value in dbId act as the row key.
     */
    @Id(assignable = true)
    var dbId: Long = 0

    // The database id is derived from the slug so the same vendor always maps to the same row
    override fun getRelationId(): Long {
        // Besides returning the id, this overwrites dbId, so changing slug later changes the key
        // on the next call.
        dbId = computePositiveLongIdFromInt(slug.hashCode())
        return dbId
    }

    /**
     * Returns null when counters is missing; otherwise it converts rate to Float.
     */
    fun getRate(): Float? {
        counters?.let {
            return it.rate.toFloat()
        }
        return null
    }

    fun getCuisinesListText(): String {
        var cuisinesText=""
        // An empty list skips the loop, so the substring below never runs on an empty string and
        // the result stays empty.
        if (ValidatorHelper.listSize(cuisines) > 0) {
            for (cuisine in cuisines) {
                // Each title is followed by the Arabic comma and a space.
                cuisinesText += cuisine.title.toString() + "\u060c "
            }
            cuisinesText= cuisinesText.substring(0, cuisinesText.length - 2)
        }
        return cuisinesText
    }

    @SerializedName("_id")
    @Index
    var id: String = ""

    var slug: String = ""
    var title: String = ""
    var desc: String = ""

    /**
     * Each converter stores its nested value as a String column.
     */
    @Convert(converter = SocialVendorInfoConverter::class, dbType = String::class)
    var info: Info? = null

    @Convert(converter = SocialVendorStaticsConverter::class, dbType = String::class)
    var statics: SocialVendorStatics? = null

    @Convert(converter = SocialVendorLocationConverter::class, dbType = String::class)
    var location: Location? = null

    @SerializedName("origin_id")
    var originId: Int = 0

    @Convert(converter = SocialCuisineConverter::class, dbType = String::class)
    var cuisines: ArrayList<SocialCuisine> = arrayListOf()

    @Convert(converter = SocialCountersConverter::class, dbType = String::class)
    var counters: Counters? = null

    @Convert(converter = SocialSchedulesConverter::class, dbType = String::class)
    var schedules: ArrayList<SocialSchedule>? = null

    @SerializedName("static_logo")
    var staticLogo: String = ""

    /**
     * A vendor counts as open unless the payload says otherwise.
     */
    var isOpen: Boolean = true

    var liked: Boolean? = false
    var checked_in: Boolean? = false
    var updatedAt: Long? = 0

    /**
     * Returns the checked-in type for every vendor, whatever checked_in holds.
     */
    override val timelineType: Int
        get() =TimelineTypes.TIMELINE_CHECKED_IN

}
