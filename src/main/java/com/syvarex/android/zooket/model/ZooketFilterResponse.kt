/*
 * Holds filter groups and a fallback title, and turns the enabled filters into one short title.
 */
package com.syvarex.android.zooket.model

data class ZooketFilterResponse(
    val results: ArrayList<ZooketFilterGroup>?,
    val default_title:String
){
    fun getSelectedFilterText() : String{
        val filters = ArrayList<String>()
        results?.forEach { filterGroup -> filterGroup.filters.forEach {
            if(it.enabled)
                filters.add(it.translation?:"")
        } }

        // No enabled filter gives default_title, otherwise the first enabled translation, with an
        // empty string for a null one; three enabled adds the ellipsis suffix.
        var filterTitle = if(filters.isEmpty()) default_title else filters[0]
        if(filters.size > 1)
            filterTitle += "،..."
        return filterTitle
    }
}
