/*
 * Stores a searchable cuisine as an ObjectBox entity with an assignable numeric id. Equality and
 * hashing use only the _id string, so two objects with different numeric ids can still be equal.
 * The picture field is Transient and is not stored.
 */
package com.syvarex.android.model.social

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

@Entity
data class SocialSearchCuisine(
        @Id(assignable = true) var id: Long,
        var _id: String,
        @Transient var picture: SocialFile,
        var visible: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (other is SocialSearchCuisine) {
            return _id == other._id
        }
        return false
    }

    override fun hashCode(): Int {
        return _id.hashCode()
    }
}
