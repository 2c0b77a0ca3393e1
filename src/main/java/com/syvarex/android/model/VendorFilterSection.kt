/*
 * Base for named lists of VendorFilter; subclasses report TYPE_TOP_FILTER or TYPE_SECTION_FILTER
 * through type.
 */
package com.syvarex.android.model

abstract class VendorFilterSection (
    val section_name: String,
    val data: ArrayList<VendorFilter>
){
    companion object{
        val TYPE_TOP_FILTER = 1
        val TYPE_SECTION_FILTER = 2
    }
    abstract val type : Int
}
