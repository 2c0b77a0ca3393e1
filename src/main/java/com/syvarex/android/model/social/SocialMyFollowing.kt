/*
 * ObjectBox entity storing a nullable follow status and update time per indexed username.
 */
package com.syvarex.android.model.social

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
class SocialMyFollowing(
        @Index var username:String,
        var followStatus:Boolean?,
        var updatedAt:Long,
        @Id var id:Long = 0) {
    /**
     * Equality and hashCode use username alone, so records with one username but different status
     * or id match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SocialMyFollowing){
            return username ==other.username
        }
        return false
    }
    override fun hashCode(): Int {
        return username.hashCode()
    }
}
