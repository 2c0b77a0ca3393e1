/*
 * ObjectBox entity tracking one image upload for a vendor, with mutable progress, status and
 * timestamp, and an id that ObjectBox assigns on first put while it is still 0.
 */
package com.syvarex.android.model.social

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class VendorUploadingImage(val vendorCode: String,
                                val uriString: String,
                                var path: String?,
                                var percentage: Float,
                                var status: Int,
                                var updatedAt: Long,
                                @Id var id: Long = 0){

    /**
     * Mixes every constructor property, id included, with the multiply-by-31 scheme, and a null
     * path adds 0. Since several fields are var, the hash changes when progress or status is
     * updated.
     */
    override fun hashCode(): Int {
        var result = vendorCode.hashCode()
        result = 31 * result + uriString.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + percentage.hashCode()
        result = 31 * result + status
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
